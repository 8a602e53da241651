package com.zennetor.android.library.helpers.refinement;

import android.content.Intent;

import com.zennetor.android.library.models.pagelayout.PageLayout;
import com.zennetor.android.library.models.products.Products;

import java.util.HashMap;
import java.util.UUID;

/**
 * Keeps fetched responses in memory for the screen an intent opens. Each intent gets a key extra
 * on first use, and the responses are stored under that key, so they travel with the intent
 * without being parceled.
 */
public class HSNRefinement {
	private static final String INTENT_KEY = "HSNREFINEMENT::IC::KEY";

	private static final HashMap<String, PageLayout> _pageLayoutResponses = new HashMap<String, PageLayout>();
	private static final HashMap<String, Products> _searchResponses = new HashMap<String, Products>();

	private static String getKey(Intent intent) {
		String key = intent.getStringExtra(INTENT_KEY);
		if (key == null) {
			key = UUID.randomUUID().toString();
			intent.putExtra(INTENT_KEY, key);
		}
		return key;
	}

	public static synchronized void addPageLayoutResponse(PageLayout pageLayout, Intent intent) {
		_pageLayoutResponses.put(getKey(intent), pageLayout);
	}

	// Null when none was stored for the intent.
	public static synchronized PageLayout getPageLayoutResponse(Intent intent) {
		return _pageLayoutResponses.get(getKey(intent));
	}

	public static synchronized void addSearchResponse(Products products, Intent intent) {
		_searchResponses.put(getKey(intent), products);
	}

	// Null when none was stored for the intent.
	public static synchronized Products getSearchResponse(Intent intent) {
		return _searchResponses.get(getKey(intent));
	}

	public static synchronized void removeSearchResponse(Intent intent) {
		_searchResponses.remove(getKey(intent));
	}
}
