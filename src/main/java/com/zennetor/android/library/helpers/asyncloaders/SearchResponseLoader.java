package com.zennetor.android.library.helpers.asyncloaders;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.content.Intent;

import com.android.volley.toolbox.RequestFuture;
import com.zennetor.android.library.helpers.UrlEncodingHlpr;
import com.zennetor.android.library.helpers.UrlHlpr;
import com.zennetor.android.library.helpers.api.GenHlpr;
import com.zennetor.android.library.helpers.log.HSNLog;
import com.zennetor.android.library.helpers.volley.VolleyHelper;
import com.zennetor.android.library.helpers.volley.VolleySingleton;
import com.zennetor.android.library.intents.RefinementIntentHelper;
import com.zennetor.android.library.models.products.Products;
import com.zennetor.android.library.persistance.GsonRequest;

/**
 * Loads one page of search results for a refinement intent from the browse API: the intent's url
 * when it has one, else a search by term, refinement, sort and page. Gives null on a failure.
 */
public class SearchResponseLoader extends AsyncTaskLoader<Products> {

	private static final String LOG_TAG = "SearchResponseLoader";
	private static final String SEARCH_URL_FORMAT = "/search?term=%s&refinement=%s&sort=%s&page=%s";

	private final String _url;
	private Products _products = null;

	public SearchResponseLoader(Context context, Intent refinementIntent) {
		super(context);
		_url = getSearchUrl(new RefinementIntentHelper(refinementIntent));
	}

	private static String getSearchUrl(RefinementIntentHelper hlp) {
		String url = hlp.getUrl();
		if(GenHlpr.isStringEmpty(url)) {
			String refinement = hlp.getRefinement() == null ? "" : hlp.getRefinement();
			url = String.format(SEARCH_URL_FORMAT, UrlEncodingHlpr.addUrlEncoding(hlp.getSearchTermValue()),
					UrlEncodingHlpr.addUrlEncoding(refinement), hlp.getSort().name(), hlp.getCurrentPageNumber());
		}
		return UrlHlpr.addBaseBrowseApiUrl(url);
	}

	@Override
	protected void onStartLoading() {
		// A finished load is handed back at once, e.g. after a rotation.
		if(_products != null) {
			deliverResult(_products);
		} else {
			forceLoad();
		}
	}

	@Override
	public Products loadInBackground() {
		// Runs on the loader's thread, so it waits here for the Volley response.
		RequestFuture<Products> future = RequestFuture.newFuture();
		VolleySingleton.getInstance(getContext()).addToRequestQueue(
				new GsonRequest<Products>(_url, Products.class, VolleyHelper.getApiHeadersWithCookies(), future, future));
		try {
			return future.get();
		} catch(Exception ex) {
			HSNLog.logErrorMessage2(LOG_TAG, ex);
			return null;
		}
	}

	@Override
	public void deliverResult(Products products) {
		_products = products;
		super.deliverResult(products);
	}
}
