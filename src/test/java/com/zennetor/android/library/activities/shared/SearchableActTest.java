package com.zennetor.android.library.activities.shared;

import static com.zennetor.android.library.activities.shared.productgrid.ProductGridBaseFragmentTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.Menu;
import android.widget.GridView;
import android.widget.SearchView;

import com.zennetor.android.library.activities.shared.products.SimpleProdViewAct;
import com.zennetor.android.library.intents.*;
import com.zennetor.android.tablet.TestServer;
import com.zennetor.android.tablet.providers.SearchSuggestionProvider;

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
		assertTrue(shown(act, "kitchen (3)").contains("High-Speed Blender"));
		Menu m = new RoboMenu(act);
		act.onCreateOptionsMenu(m);
		((SearchView) m.getItem(0).getActionView()).setQuery("pendant", true);
		c.newIntent(shadowOf(act).getNextStartedActivity());
		assertTrue(shown(act, "\"pendant\" (1)").contains("Sterling Silver Heart Pendant"));
		Uri u = Uri.parse("content://" + SearchSuggestionProvider.AUTHORITY + "/suggestions");
		Cursor[] cur = new Cursor[1];
		assertTrue(TestServer.waitFor(() -> (cur[0] = act.getContentResolver().query(u, null, null, null, null)).moveToFirst()));
		assertEquals("pendant", cur[0].getString(cur[0].getColumnIndex("query")));
		find(act.findViewById(android.R.id.content), GridView.class).performItemClick(null, 0, 0);
		assertEquals(1001, new WebViewIntentHelper(shadowOf(act).getNextStartedActivity()).getWebPID());
	}

	@Test
	public void browseApiLinkListsProductsInSimpleProdViewAct() throws Exception {
		TestServer.start();
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		gap(act, "hsn://HSNWebView.BrowseApi/" + Uri.encode("/search?refinement=kitchen&sort=Name") + "/Cooks");
		Intent in = shadowOf(act).getNextStartedActivity();
		assertEquals(SimpleProdViewAct.class.getName(), in.getComponent().getClassName());
		String t = shown(Robolectric.buildActivity(SimpleProdViewAct.class, in).setup().get(), "Cooks (3)").toString();
		assertTrue(t, t.matches(".*6-Quart.*High-Speed.*Nonstick.*"));
	}
}
