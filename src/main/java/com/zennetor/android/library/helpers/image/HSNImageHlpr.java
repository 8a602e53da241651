package com.zennetor.android.library.helpers.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.widget.RemoteViews;

import com.zennetor.android.library.enumerator.ImageRecipe;
import com.zennetor.android.library.helpers.UrlHlpr;
import com.zennetor.android.library.helpers.api.GenHlpr;
import com.zennetor.android.library.helpers.log.HSNLog;
import com.zennetor.android.library.helpers.prefs.HSNPrefsUrl;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Product images from the image server, kept in a small memory cache keyed by recipe and product. */
public class HSNImageHlpr {

	private static final String LOG_TAG = "HSNImageHlpr";

	private static LruCache<String, Bitmap> _cache = null;

	/** Sets up the memory cache: an eighth of the heap, counted in KB. */
	public static void init() {
		int cacheKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
		_cache = new LruCache<String, Bitmap>(cacheKb) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getByteCount() / 1024;
			}
		};
	}

	/**
	 * Puts the product's image, in the size of the recipe, into the RemoteViews image view.
	 * The image is fetched on the calling thread: the widget services call this from their
	 * worker thread, before the views are pushed to the widget. The url is
	 * image server + "/" + recipe + "/" + imageName, or imageUrl when there is no name. On a failure
	 * the layout's own image stays.
	 */
	public static void loadLazyImageUrlById_5_8_0(RemoteViews views, int viewId, ImageRecipe recipe,
			String imageUrl, String imageName, int webPID) {
		String key = recipe.name() + "/" + webPID;
		Bitmap bitmap = _cache.get(key);
		try {
			if (bitmap == null) {
				String url = GenHlpr.isStringEmpty(imageName)
						? UrlHlpr.addBaseImageServerUrl(imageUrl)
						: HSNPrefsUrl.getImageServerUrl() + "/" + recipe.name() + "/" + imageName;
				bitmap = download(url);
				_cache.put(key, bitmap);
			}
			views.setImageViewBitmap(viewId, bitmap);
		} catch (Exception ex) {
			HSNLog.logErrorMessage2(LOG_TAG, ex);
		}
	}

	private static Bitmap download(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			InputStream in = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			if (bitmap == null) {
				throw new Exception("Not an image: " + url);
			}
			return bitmap;
		} finally {
			conn.disconnect();
		}
	}
}
