package com.zennetor.android.library.widgets.product.altimages;

import android.content.Context;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.zennetor.android.library.helpers.log.HSNLog;
import com.zennetor.android.library.helpers.prefs.HSNPrefsUrl;
import com.zennetor.android.library.helpers.volley.VolleySingleton;
import com.zennetor.android.library.models.products.ProductDetailImage;

import java.util.ArrayList;

/**
 * Zoomed product images, one page each; a tap flips to the next image. Images come from the image
 * server in the size (recipe) that the last ChangeImageSize link made the default, or the zoom size.
 */
public class AltImgZoomFlipperWithVideoWidget extends ViewFlipper {

	private static final String LOG_TAG = "AltImgZoomFlipperWithVideoWidget";
	private static final String DEFAULT_IMAGE_SIZE = "zoom";
	private static final String KEY_IMAGE_SIZE = "pref_zoom_image_size";
	private static final int IMAGE_PADDING = 10;

	private final String _imageSize;
	private ArrayList<ProductDetailImage> _images = null;

	public AltImgZoomFlipperWithVideoWidget(Context context, double screenSizeMultiplier) {
		super(context);

		_imageSize = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_IMAGE_SIZE, DEFAULT_IMAGE_SIZE);

		int padding = (int) (IMAGE_PADDING * screenSizeMultiplier);
		setPadding(padding, padding, padding, padding);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showNext();
			}
		});
	}

	/**
	 * Makes the size the one later zooms load their images in.
	 */
	public static void setDefaultImageSize(Context context, String imageSize) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_IMAGE_SIZE, imageSize).commit();
	}

	/**
	 * One page per image, each loaded at most the screen's size.
	 */
	public void populate(ArrayList<ProductDetailImage> images) {
		_images = images;
		removeAllViews();

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		for (ProductDetailImage image : images) {
			final ImageView imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

			String url = String.format("%s/%s/%s", HSNPrefsUrl.getImageServerUrl(), _imageSize, image.getImageName());
			VolleySingleton.getInstance(getContext()).addToRequestQueue(new ImageRequest(url,
					new Response.Listener<Bitmap>() {
						@Override
						public void onResponse(Bitmap bitmap) {
							imageView.setImageBitmap(bitmap);
						}
					}, metrics.widthPixels, metrics.heightPixels, Bitmap.Config.RGB_565,
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							HSNLog.logErrorMessage2(LOG_TAG, error);
						}
					}));
		}
	}

	/**
	 * Reloads the images for the new screen size, staying on the shown image.
	 */
	public void onRotation() {
		if (_images != null) {
			int shown = getDisplayedChild();
			populate(_images);
			setDisplayedChild(shown);
		}
	}
}
