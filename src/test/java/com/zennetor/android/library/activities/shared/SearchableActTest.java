/*
 * Tests product search end to end against the stub server. A refinement search lists its products,
 * and a query typed into the action bar's search view comes back through a new intent. That query
 * is saved as a recent suggestion, readable through the suggestion provider, and a grid tap opens
 * product detail. Other checks cover the home search view ignoring an empty query, ACTION_SEARCH
 * intents, recent suggestions filtered by prefix, and a browse API link listing products in the
 * simple product view. The shown helper waits for a heading of the form name (count) before
 * reading text.
 */
package com.zennetor.android.library.activities.shared;

import static com.zennetor.android.library.activities.shared.productgrid.ProductGridBaseFragmentTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.Menu;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.SearchView;

import com.zennetor.android.library.activities.shared.products.SimpleProdViewAct;
import com.zennetor.android.library.intents.*;
import com.zennetor.android.tablet.TestServer;
import com.zennetor.android.tablet.providers.SearchSuggestionProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class SearchableActTest {

	@Test
	public void searchShowsResultsSavesSuggestionAndOpensProduct() throws Exception {
		TestServer.start();
		Intent in = new Intent();
		new RefinementIntentHelper(in).setRefinement("kitchen");
		ActivityController<SearchableAct> c = Robolectric.buildActivity(SearchableAct.class, in).setup();
		Activity act = c.get();
		// shown waits for the heading, the refinement with its result count, before the list is
		// read.
		assertTrue(shown(act, "kitchen (3)").contains("High-Speed Blender"));
		Menu m = new RoboMenu(act);
		// A RoboMenu stands in for the action bar, so the search view made in onCreateOptionsMenu
		// can be driven directly.
		act.onCreateOptionsMenu(m);
		((SearchView) m.getItem(0).getActionView()).setQuery("pendant", true);
		// Submitting the query starts another search screen; handing that intent to newIntent
		// makes this same activity show the new search.
		c.newIntent(shadowOf(act).getNextStartedActivity());
		assertTrue(shown(act, "\"pendant\" (1)").contains("Sterling Silver Heart Pendant"));
		Uri u = Uri.parse("content://" + SearchSuggestionProvider.AUTHORITY + "/suggestions");
		// A one-slot array lets the lambda keep the cursor it queried, for the assertion after the
		// wait.
		Cursor[] cur = new Cursor[1];
		// The suggestion is saved asynchronously, so the provider is polled until a row exists.
		assertTrue(TestServer.waitFor(() -> (cur[0] = act.getContentResolver().query(u, null, null, null, null)).moveToFirst()));
		assertEquals("pendant", cur[0].getString(cur[0].getColumnIndex("query")));
		// Clicking position 0 with a null view opens the first product in the grid, identified by
		// its WebPID.
		find(act.findViewById(android.R.id.content), GridView.class).performItemClick(null, 0, 0);
		assertEquals(1001, new WebViewIntentHelper(shadowOf(act).getNextStartedActivity()).getWebPID());
	}

	/** The action bar's search: a typed query, an ACTION_SEARCH query, and recent searches as its suggestions. */
	@Test
	public void actionBarSearchAndRecentSuggestions() throws Exception {
		TestServer.start();
		Activity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		Menu m = new RoboMenu(home);
		home.onCreateOptionsMenu(m);
		SearchView sv = (SearchView) m.getItem(0).getActionView();
		// Submitting an empty query must start nothing.
		sv.setQuery("", true);
		assertNull(shadowOf(home).getNextStartedActivity());
		sv.setQuery("blender", true);
		// Used here only for its wait and assertion; the returned list is not needed.
		shown(Robolectric.buildActivity(SearchableAct.class, shadowOf(home).getNextStartedActivity()).setup().get(), "\"blender\" (1)");
		Intent search = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "pendant");
		assertTrue(shown(Robolectric.buildActivity(SearchableAct.class, search).setup().get(), "\"pendant\" (1)").contains("Sterling Silver Heart Pendant"));
		// the search view has SearchableAct's searchable info, which leads to the recent searches
		assertNotNull(find(sv, AutoCompleteTextView.class).getAdapter());
		SearchManager sm = home.getSystemService(SearchManager.class);
		SearchableInfo info = sm.getSearchableInfo(new ComponentName(home, SearchableAct.class));
		List<String> offered = new ArrayList<>();
		// The list is cleared on each poll, so rows from an earlier read do not linger.
		assertTrue(TestServer.waitFor(() -> {
			offered.clear();
			// With the prefix b, blender must be offered and pendant must not.
			for (Cursor c = sm.getSuggestions(info, "b"); c.moveToNext(); )
				offered.add(c.getString(c.getColumnIndex(SearchManager.SUGGEST_COLUMN_QUERY)));
			return offered.contains("blender");
		}));
		assertFalse(offered.contains("pendant"));
	}

	@Test
	public void browseApiLinkListsProductsInSimpleProdViewAct() throws Exception {
		TestServer.start();
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		// The refinement query is URL-encoded into one path segment so its slashes and ampersand
		// stay inside it; the last segment, Cooks, must become the heading.
		gap(act, "hsn://HSNWebView.BrowseApi/" + Uri.encode("/search?refinement=kitchen&sort=Name") + "/Cooks");
		Intent in = shadowOf(act).getNextStartedActivity();
		assertEquals(SimpleProdViewAct.class.getName(), in.getComponent().getClassName());
		String t = shown(Robolectric.buildActivity(SimpleProdViewAct.class, in).setup().get(), "Cooks (3)").toString();
		// The pattern requires the three products in name order (6-Quart, High-Speed, Nonstick),
		// matching sort=Name.
		assertTrue(t, t.matches(".*6-Quart.*High-Speed.*Nonstick.*"));
	}
}
