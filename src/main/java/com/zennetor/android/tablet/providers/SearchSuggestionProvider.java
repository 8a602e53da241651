package com.zennetor.android.tablet.providers;

import android.content.SearchRecentSuggestionsProvider;

/** Recent search queries, offered as suggestions in the search view. */
public class SearchSuggestionProvider extends SearchRecentSuggestionsProvider {

	public static final String AUTHORITY = "com.zennetor.android.tablet.providers.SearchSuggestionProvider";
	public static final int MODE = DATABASE_MODE_QUERIES;

	public SearchSuggestionProvider() {
		setupSuggestions(AUTHORITY, MODE);
	}
}
