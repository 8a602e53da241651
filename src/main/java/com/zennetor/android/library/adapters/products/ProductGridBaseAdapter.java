/*
 * Binds a list of ProductWidget entries to items built in code: a LinearLayout holding a square
 * image and a column with the name and the formatted price. getView builds an item only when no
 * recycled view is given, and keeps its child views in an ItemHolder tag. It then fills the text
 * and starts an image request on the shared Volley queue. Each ImageView's tag holds the url last
 * asked for it, and a failed request marks the product so later binds skip the network.
 */
package com.zennetor.android.library.adapters.products;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.zennetor.android.library.enumerator.ImageRecipe;
import com.zennetor.android.library.helpers.prefs.HSNPrefsUrl;
import com.zennetor.android.library.helpers.screen.HSNResHlpr;
import com.zennetor.android.library.helpers.volley.VolleySingleton;
import com.zennetor.android.library.models.pagelayout.ProductWidget;
import com.zennetor.android.library.widgets.text.SansTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Product tiles: the image (in the given recipe, from the image server) over the name and price.
 * Subclasses change the item's orientation.
 */
public class ProductGridBaseAdapter extends BaseAdapter {

	/**
	 * Prints a dollar sign and exactly two decimals, e.g. 19.5 becomes $19.50.
	 */
	private static final DecimalFormat PRICE_FORMAT = new DecimalFormat("$0.00");

	private Context _context;
	private ArrayList<ProductWidget> _products;
	private ImageRecipe _imageRecipe;
	private float _screenSizeMultiplier;

	public ProductGridBaseAdapter(Context context, ArrayList<ProductWidget> products, ImageRecipe imageRecipe, float screenSizeMultiplier) {
		_context = context;
		_products = products;
		_imageRecipe = imageRecipe;
		_screenSizeMultiplier = screenSizeMultiplier;
	}

	@Override
	public int getCount() {
		return _products.size();
	}

	@Override
	public ProductWidget getItem(int position) {
		return _products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * LinearLayout.VERTICAL for tiles.
	 */
	protected int getItemOrientation() {
		return LinearLayout.VERTICAL;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			convertView = newItemView();
		}
		// Every view built here carries an ItemHolder tag, so this cast holds for any convertView
		// that came from this adapter.
		ItemHolder holder = (ItemHolder) convertView.getTag();
		ProductWidget product = getItem(position);
		holder.name.setText(product.getTopLine());
		holder.price.setText(PRICE_FORMAT.format(product.getPrice().getPrice()));
		loadImage(holder.image, product);
		return convertView;
	}

	private View newItemView() {
		int padding = HSNResHlpr.getScreenSizeLayoutDimenInt(8, _screenSizeMultiplier);
		LinearLayout item = new LinearLayout(_context);
		item.setOrientation(getItemOrientation());
		// Centres the children across the main axis: horizontally in a vertical tile, vertically
		// in a horizontal row.
		item.setGravity(getItemOrientation() == LinearLayout.VERTICAL ? Gravity.CENTER_HORIZONTAL : Gravity.CENTER_VERTICAL);
		item.setBackgroundColor(Color.WHITE);
		item.setPadding(padding, padding, padding, padding);

		ItemHolder holder = new ItemHolder();
		// The image box is square: the recipe's size, scaled by the same multiplier as the
		// padding.
		int imageSize = HSNResHlpr.getScreenSizeLayoutDimenInt(_imageRecipe.getSize(), _screenSizeMultiplier);
		holder.image = new ImageView(_context);
		holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		item.addView(holder.image, new LinearLayout.LayoutParams(imageSize, imageSize));

		LinearLayout text = new LinearLayout(_context);
		text.setOrientation(LinearLayout.VERTICAL);
		text.setPadding(padding, padding, padding, 0);
		holder.name = new SansTextView(_context, false, _screenSizeMultiplier);
		holder.name.setTextSize(14);
		holder.name.setTextColor(-13421773);
		holder.name.setMaxLines(2);
		text.addView(holder.name);
		holder.price = new SansTextView(_context, true, _screenSizeMultiplier);
		holder.price.setTextSize(14);
		holder.price.setTextColor(Color.BLACK);
		text.addView(holder.price);
		item.addView(text);

		item.setTag(holder);
		return item;
	}

	/**
	 * Fetches image server/recipe/image name into the view, unless this product's image already
	 * failed three times. A view reused for another product before the image arrives keeps the
	 * other product's image.
	 */
	private void loadImage(final ImageView image, final ProductWidget product) {
		// Joins the image server base, the recipe name and the image link with slashes, e.g.
		// base/icn180/link.
		final String url = HSNPrefsUrl.getImageServerUrl() + "/" + _imageRecipe.name() + "/" + product.getImageLink().getLink();
		// Cleared first, so a reused view stays blank until this product's bitmap arrives.
		image.setImageDrawable(null);
		image.setTag(url);
		// A product whose request failed before gets no new request and stays blank.
		if(product.getImageFailedLoad()) {
			return;
		}
		// Volley decodes the bitmap to fit within the recipe size on both sides, in RGB_565 at two
		// bytes a pixel.
		ImageRequest request = new ImageRequest(url, new Response.Listener<Bitmap>() {
			@Override
			public void onResponse(Bitmap bitmap) {
				// If the view was bound to another product since this request started, its tag
				// holds a different url and this late bitmap is dropped.
				if(url.equals(image.getTag())) {
					image.setImageBitmap(bitmap);
				}
			}
		}, _imageRecipe.getSize(), _imageRecipe.getSize(), ImageView.ScaleType.FIT_CENTER, Bitmap.Config.RGB_565, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// The flag is set on the ProductWidget itself, so later binds of the same product
				// skip the request.
				product.setImageFailedLoad();
			}
		});
		VolleySingleton.getInstance(_context).addToRequestQueue(request);
	}

	/**
	 * Keeps a tile's three child views, so binding does not search the layout.
	 */
	private static class ItemHolder {
		ImageView image;
		SansTextView name;
		SansTextView price;
	}
}
