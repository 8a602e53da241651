package com.zennetor.android.library.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennetor.android.library.R;
import com.zennetor.android.library.enumerator.LinkType;
import com.zennetor.android.library.enumerator.PdHideOption;
import com.zennetor.android.library.enumerator.RefinementTitleType;
import com.zennetor.android.library.enumerator.SortType;
import com.zennetor.android.library.helpers.api.GenHlpr;
import com.zennetor.android.library.helpers.link.LinkHlpr;
import com.zennetor.android.library.helpers.volley.VolleyHelper;
import com.zennetor.android.library.helpers.volley.VolleySingleton;
import com.zennetor.android.library.intents.RefinementIntentHelper;
import com.zennetor.android.library.intents.WebViewIntentHelper;
import com.zennetor.android.library.interfaces.ErrorCallback;
import com.zennetor.android.library.models.pagelayout.ProductWidget;
import com.zennetor.android.library.models.products.ProductDetail;
import com.zennetor.android.library.models.products.ProductDetailImage;
import com.zennetor.android.library.persistance.GsonRequest;

import java.util.ArrayList;

/**
 * Product pages, product detail and product list links. Also used under the name ProductHelper.
 */
public class ProductHlpr {

	/**
	 * The product detail request in flight, cancelled by onPause.
	 */
	private static Request<ProductDetail> _pendingRequest = null;

	public interface ProductDetailListener {
		public void onShowDataErrorDialog(ErrorCallback errorCallback, String description);
		public void onHandleNetworkError();
		public void onProductDetailDone(ProductDetail productDetail);
	}

	/**
	 * Fetches /product/<webPID> from the HSN API. An error status or an unreadable body goes to
	 * onShowDataErrorDialog (closing the dialog finishes an activity context), no response at
	 * all to onHandleNetworkError.
	 */
	public static void getProductDetail(final Context ctx, int webPID, final ProductDetailListener listener) {
		onPause();
		_pendingRequest = new GsonRequest<ProductDetail>(
				UrlHlpr.addBaseHsnApiUrl("/product/" + webPID),
				ProductDetail.class,
				VolleyHelper.getApiHeadersWithCookies(),
				new Response.Listener<ProductDetail>() {
					@Override
					public void onResponse(ProductDetail response) {
						_pendingRequest = null;
						listener.onProductDetailDone(response);
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						_pendingRequest = null;
						if (error.networkResponse != null || error instanceof ParseError) {
							listener.onShowDataErrorDialog(new ErrorCallback() {
								@Override
								public void onDialogClosed() {
									if (ctx instanceof Activity) {
										((Activity) ctx).finish();
									}
								}
							}, ctx.getString(R.string.product_detail_error));
						} else {
							listener.onHandleNetworkError();
						}
					}
				});
		VolleySingleton.getInstance(ctx).addToRequestQueue(_pendingRequest);
	}

	/**
	 * The images of a comma separated image list, with imageName (when given) first.
	 */
	public static ArrayList<ProductDetailImage> getProductImages(String imageList, String imageName, int webPID) {
		ArrayList<String> names = new ArrayList<String>();
		if (!GenHlpr.isStringEmpty(imageName)) {
			names.add(imageName);
		}
		for (String name : UrlEncodingHlpr.removeUrlEncoding(imageList).split(",")) {
			if (!GenHlpr.isStringEmpty(name.trim()) && !names.contains(name.trim())) {
				names.add(name.trim());
			}
		}

		ArrayList<ProductDetailImage> images = new ArrayList<ProductDetailImage>();
		for (String name : names) {
			ProductDetailImage image = new ProductDetailImage();
			image.setImageName(name);
			images.add(image);
		}
		return images;
	}

	/**
	 * Cancels the pending product detail request; its listener is not called.
	 */
	public static void onPause() {
		if (_pendingRequest != null) {
			_pendingRequest.cancel();
			_pendingRequest = null;
		}
	}

	/**
	 * Opens the product page (mobile site /m/product/<pid>) in the app's product detail activity.
	 * The hide options and taxonomy go to the page as query parameters.
	 */
	public static void goToProduct(Context ctx, ProductWidget productWidget, String imageName,
			PdHideOption[] hideOptions, String taxonomy) {
		String url = UrlHlpr.addBaseMobileApiUrl(String.format("/m/product/%s", productWidget.getIdentity()));
		String separator = "?";
		if (hideOptions != null && hideOptions.length > 0) {
			StringBuilder hide = new StringBuilder();
			for (PdHideOption option : hideOptions) {
				hide.append(hide.length() > 0 ? "," : "").append(option.name());
			}
			url += separator + "hide=" + UrlEncodingHlpr.addUrlEncoding(hide.toString());
			separator = "&";
		}
		if (!GenHlpr.isStringEmpty(taxonomy)) {
			url += separator + "taxonomy=" + UrlEncodingHlpr.addUrlEncoding(taxonomy);
		}

		Intent intent = getProductIntent(url);
		if (!GenHlpr.isStringEmpty(imageName)) {
			new WebViewIntentHelper(intent).setImageName(imageName);
		}
		LinkHlpr.processLink(ctx, LinkType.WebViewLink, false, intent);
	}

	/**
	 * Opens a product page url (one holding /product/<pid>) in the app's product detail activity.
	 */
	public static void goToProduct(Context ctx, String url) {
		LinkHlpr.processLink(ctx, LinkType.WebViewLink, false, getProductIntent(url));
	}

	// The PID makes processLink pick getPdWebViewAct().
	private static Intent getProductIntent(String url) {
		Intent intent = new Intent();
		WebViewIntentHelper webViewIntentHelper = new WebViewIntentHelper(intent);
		webViewIntentHelper.setUrl(url);
		webViewIntentHelper.setWebPID(UrlHlpr.getWebPID(url));
		return intent;
	}

	/**
	 * The ProductsViewLink intent for a product list, titled with the supplied title.
	 */
	public static Intent getProductListRefinement(String title, String searchTerm, String refinement,
			String url, String sort) {
		Intent intent = new Intent();
		RefinementIntentHelper hlp = new RefinementIntentHelper(intent);
		hlp.setLinkType(LinkType.ProductsViewLink);
		hlp.setTitle(title);
		hlp.setTitleType(RefinementTitleType.SuppliedTitle);
		hlp.setSearchTerm(searchTerm);
		hlp.setRefinement(refinement);
		hlp.setUrl(url);
		hlp.setSort(SortType.fromSort(sort));
		return intent;
	}
}
