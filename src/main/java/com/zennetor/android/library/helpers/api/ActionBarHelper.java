package com.zennetor.android.library.helpers.api;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SearchView;

import com.zennetor.android.library.activities.shared.SearchableAct;
import com.zennetor.android.library.intents.RefinementIntentHelper;

/**
 * The search view in an activity's action bar, with SearchableAct's searchable info (its recent
 * search suggestions). A submitted query opens SearchableAct with it as the search term.
 */
public class ActionBarHelper {
	private final Activity _activity;
	private SearchView _searchView;

	public ActionBarHelper(Activity activity) {
		_activity = activity;
	}

	/**
	 * Adds the search view to the options menu; called from onCreateOptionsMenu.
	 */
	public void addSearchView(Menu menu) {
		_searchView = new SearchView(_activity);
		_searchView.setQueryHint("Search");
		_searchView.setSearchableInfo(((SearchManager) _activity.getSystemService(Context.SEARCH_SERVICE))
				.getSearchableInfo(new ComponentName(_activity, SearchableAct.class)));
		_searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				Intent intent = new Intent(_activity, SearchableAct.class);
				new RefinementIntentHelper(intent).setSearchTerm(query);
				_activity.startActivity(intent);
				return true;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				return false;
			}
		});
		MenuItem item = menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "Search");
		item.setActionView(_searchView);
		item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
	}

	/**
	 * Empties the search view and drops its focus (no-op before the menu exists).
	 */
	public void clearSearchView() {
		if (_searchView != null) {
			_searchView.setQuery("", false);
			_searchView.clearFocus();
		}
	}
}
