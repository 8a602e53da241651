/*
 * Exercises the router that turns a refinement into the next screen. A taxonomy with a layout
 * opens the page layout activity, a grid layout opens the product grid, and a single-product
 * result opens product detail. With the new-grid preference off, it opens the search screen with
 * the refinement fields copied. A layout without an Id logs the JSON error and shows a connection
 * alert while the router stays open. Each route call builds a fresh router and keeps it in the
 * fields.
 */
package com.zennetor.android.library.activities.shared;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.zennetor.android.library.activities.fragments.HomePageLayoutFragmentTest;
import com.zennetor.android.library.enumerator.SortType;
import com.zennetor.android.library.helpers.refinement.HSNRefinement;
import com.zennetor.android.library.intents.*;
import com.zennetor.android.tablet.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class PageLayoutOrGridActivityTest {

	/**
	 * Shadow of the router built by the latest route call, kept so a test can check that nothing
	 * more was started.
	 */
	private ShadowActivity _a;
	private PageLayoutOrGridActivity _act;

	/** Launches it for the intent and returns the last screen it starts (null after 10 s). */
	private Intent route(Intent i) throws Exception {
		// Only create runs; the router starts its target from there, possibly after a server
		// reply, hence the wait.
		final ShadowActivity a = _a = shadowOf(_act = Robolectric.buildActivity(PageLayoutOrGridActivity.class, i).create().get());
		// The wait also ends when an alert appears, which is how a failed route shows; otherwise
		// it gives up after ten seconds.
		TestServer.waitFor(() -> a.peekNextStartedActivity() != null || ShadowAlertDialog.getLatestAlertDialog() != null);
		return a.getNextStartedActivity();
	}

	private Intent route(String refinement) throws Exception {
		Intent i = new Intent();
		new RefinementIntentHelper(i).setRefinement(refinement);
		return route(i);
	}

	private static String name(Intent i) {
		// Strips everything up to the last dot, so .tablet.TabletProductDetailAct becomes
		// TabletProductDetailAct.
		return i.getComponent().getShortClassName().replaceAll(".*\\.", "");
	}

	@Test
	public void taxonomyLayoutShowsAndRecordsIt() throws Exception {
		TestServer.start();
		Intent i = route("Beauty");
		assertEquals("PageLayoutActivity", name(i));
		PageLayoutActivity act = Robolectric.buildActivity(PageLayoutActivity.class, i).setup().get();
		assertTrue(TestServer.texts(act.findViewById(android.R.id.content)).containsAll(java.util.Arrays.asList(
				"The Glow Up Event", "Shop All Beauty", "Vitamin C Brightening Serum  $24.95", "Glow Lab")));
		// The newest hit's &cd value is the screen name recorded for the layout: the app prefix
		// and the taxonomy joined by a bar.
		assertEquals("TABLETAPP|Beauty", HomePageLayoutFragmentTest.hits().get(HomePageLayoutFragmentTest.hits().size() - 1).get("&cd"));
		// The ALL refinement routes to the home layout, whose JSON travels in the started intent.
		assertTrue(new PageLayoutIntentHelper(route("ALL")).getPageLayoutJSON().contains("\"Id\":\"home\""));
	}

	@Test
	public void gridOnOffSingleProductAndMissingId() throws Exception {
		TestServer.start();
		Intent i = route("Kitchen");
		assertEquals("ProductGridTileActivity", name(i));
		assertEquals(3, HSNRefinement.getPageLayoutResponse(i).getProductCount());

		i = route("t4one");
		assertEquals("TabletProductDetailAct", name(i));
		assertEquals(1001, new WebViewIntentHelper(i).getWebPID());
		// A single-product route starts exactly one screen.
		assertNull(_a.getNextStartedActivity());

		// commit writes synchronously, so the router built next already sees the new grid turned
		// off.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("pref_new_grid_enabled", false).commit();
		i = new Intent();
		RefinementIntentHelper h = new RefinementIntentHelper(i);
		h.setRefinement("Kitchen");
		h.setSort(SortType.PriceLow);
		h.setSearchTerm("pan");
		h.setForget(true);
		h.setUrl("/x");
		h = new RefinementIntentHelper(i = route(i));
		assertEquals("SearchableAct", name(i));
		// Joining with bars lets one assertion cover refinement, sort, search term value and
		// forget flag; the search term value is expected to read /x, the URL set above, not the
		// term pan.
		assertEquals("Kitchen|PriceLow|/x|true", h.getRefinement() + "|" + h.getSort() + "|" + h.getSearchTermValue() + "|" + h.getForget());

		// With no Id in the layout nothing is started, the error is the first message under the
		// router's tag, and the router must not finish.
		assertNull(route("t4noid"));
		assertTrue(ShadowLog.getLogsForTag("PageLayoutOrGrid").get(0).msg.contains("No value for Id"));
		assertEquals("Connection Problem", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertFalse(_act.isFinishing());
	}
}
