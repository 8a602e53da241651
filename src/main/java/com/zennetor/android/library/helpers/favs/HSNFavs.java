package com.zennetor.android.library.helpers.favs;

import android.content.Context;
import android.content.SharedPreferences;

import com.zennetor.android.library.enumerator.SortType;
import com.zennetor.android.library.helpers.base.HSNBase;

import java.util.HashSet;
import java.util.Set;

/**
 * Favourite (saved) searches, kept in their own SharedPreferences file. A search is stored as
 * "refinement|term|sort".
 */
public class HSNFavs {

	private static final String PREFS_NAME = "HSNFavs";
	private static final String KEY_SEARCHES = "FavSearches";

	private static SharedPreferences getPrefs() {
		return HSNBase.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Saves the search, or removes it when it is already saved. Returns true when it is now saved.
	 */
	public static boolean addRemoveSearch2(String refinement, String searchTerm, SortType sort) {
		String search = String.format("%s|%s|%s", refinement == null ? "" : refinement,
				searchTerm == null ? "" : searchTerm, sort.name());
		// The stored set must not be changed in place, so work on a copy.
		Set<String> searches = new HashSet<String>(getPrefs().getStringSet(KEY_SEARCHES, new HashSet<String>()));
		boolean saved = !searches.remove(search);
		if(saved) {
			searches.add(search);
		}
		getPrefs().edit().putStringSet(KEY_SEARCHES, searches).apply();
		return saved;
	}

	/**
	 * Forgets every saved favourite.
	 */
	public static void resetPersonalization2() {
		getPrefs().edit().clear().apply();
	}
}
