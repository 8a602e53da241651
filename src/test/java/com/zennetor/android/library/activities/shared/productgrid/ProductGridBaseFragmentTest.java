/*
 * Tests the product grid screens and supplies static helpers that the search and grid tests
 * import. route starts the page-layout-or-grid router for a taxonomy and returns what it starts.
 * grid builds the tile activity and waits for a known product, and menu clicks a labelled control
 * and returns the popup it opens. Tests cover tiles, product taps, the list view being saved, and
 * sort and filter choices that start a search and are logged only with a referrer. Others cover
 * back closing an open menu first, menus hidden for the Recently Aired layout, and the favourite
 * toggle and reset.
 */
package com.zennetor.android.library.activities.shared.productgrid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.*;

import com.google.gson.Gson;
import com.zennetor.android.library.activities.shared.*;
import com.zennetor.android.library.activities.tablet.TabletProductDetailAct;
import com.zennetor.android.library.enumerator.ProductViewType;
import com.zennetor.android.library.helpers.IntentHlpr;
import com.zennetor.android.library.helpers.prefs.HSNPrefsRefinement;
import com.zennetor.android.library.helpers.base.HSNBase;
import com.zennetor.android.library.helpers.refinement.HSNRefinement;
import com.zennetor.android.library.intents.*;
import com.zennetor.android.library.models.pagelayout.PageLayout;
import com.zennetor.android.library.models.products.Products;
import com.zennetor.android.library.widgets.webview.HSNWebView2;
import com.zennetor.android.tablet.TestServer;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ProductGridBaseFragmentTest {

	/** The intent PageLayoutOrGridActivity starts for a taxonomy, from the stub server's layout. */
	public static Intent route(String taxonomy) throws Exception {
		// Starting the server here lets other test classes call route without their own setup.
		TestServer.start();
		Intent in = new Intent();
		new PageLayoutIntentHelper(in).setRefinement(taxonomy);
		// setup runs the full start, so the router's server request is under way before the wait.
		Activity router = Robolectric.buildActivity(PageLayoutOrGridActivity.class, in).setup().get();
		Intent[] next = new Intent[1];
		// The started intent is taken inside the wait; the time-out result is not checked, so null
		// comes back if nothing starts.
		TestServer.waitFor(() -> (next[0] = shadowOf(router).getNextStartedActivity()) != null);
		return next[0];
	}

	public static List<String> shown(Activity act, String text) throws Exception {
		View root = act.findViewById(android.R.id.content);
		// The expected text is the failure message, so a time-out names what never appeared; the
		// list returned is read again after the wait.
		assertTrue(text, TestServer.waitFor(() -> TestServer.texts(root).contains(text)));
		return TestServer.texts(root);
	}

	public static <T> T find(View v, Class<T> c) {
		// The starting view itself is checked first, then its children depth-first, returning the
		// first match in child order or null.
		if (c.isInstance(v)) return c.cast(v);
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T t = find(((ViewGroup) v).getChildAt(i), c);
			if (t != null) return t;
		}
		return null;
	}

	/** Opens a hsn: link in a web view, as a page's link tap does. */
	public static void gap(Activity act, String url) {
		// A page is loaded first, and the link is then passed straight to the view's client
		// through shouldOverrideUrlLoading, as a navigation would be.
		HSNWebView2 wv = new HSNWebView2(act, 100, false, null);
		wv.load(IntentHlpr.getWebViewIntent("/m/x", false));
		WebView w = find(wv, WebView.class);
		// The return value is ignored; callers check the activity start or preference change the
		// client makes.
		shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, url);
	}

	/**
	 * Controller of the latest grid, kept so a test can deliver a new intent to that same
	 * activity.
	 */
	private ActivityController<ProductGridTileActivity> c;

	private Activity grid(Intent in) throws Exception {
		Activity act = (c = Robolectric.buildActivity(ProductGridTileActivity.class, in).setup()).get();
		// grid waits for this product's text, so every layout passed to it must include that
		// product.
		shown(act, "Sterling Silver Heart Pendant");
		return act;
	}

	private ListPopupWindow menu(Activity act, String item) {
		// The label's parent is the clickable control; a missing label makes byText return null
		// and the click throw.
		View root = act.findViewById(android.R.id.content);
		((View) byText(root, item).getParent()).performClick();
		return ShadowListPopupWindow.getLatestListPopupWindow();
	}

	private static TextView byText(View v, String text) {
		// Only an exact match of the whole text counts, so SORT does not match SORT: Featured.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			TextView t = byText(((ViewGroup) v).getChildAt(i), text);
			if (t != null) return t;
		}
		return null;
	}

	@Test
	public void defaultgridShowsTiles() throws Exception {
		Intent in = route("jewelry");
		assertEquals(ProductGridTileActivity.class.getName(), in.getComponent().getClassName());
		assertTrue(shown(grid(in), "Pearl Drop Earrings").containsAll(Arrays.asList("$29.95", "FILTER", "SORT: Featured")));
	}

	@Test
	public void tapOpensProduct() throws Exception {
		Activity act = grid(route("jewelry"));
		GridView g = find(act.findViewById(android.R.id.content), GridView.class);
		// Position 2 is the third tile, expected to be the product with WebPID 1003.
		g.performItemClick(g.getChildAt(2), 2, 2);
		Intent pd = shadowOf(act).getNextStartedActivity();
		assertEquals(TabletProductDetailAct.class.getName(), pd.getComponent().getClassName());
		assertEquals(1003, new WebViewIntentHelper(pd).getWebPID());
	}

	@Test
	public void listGridShowsProductsAndSavesProductView() throws Exception {
		// The routed intent is aimed at the list activity while keeping its extras.
		Intent in = route("kitchen").setClass(HSNBase.getApp(), ProductGridListActivity.class);
		new RefinementIntentHelper(in).setProductView(ProductViewType.List);
		shown(Robolectric.buildActivity(ProductGridListActivity.class, in).setup().get(), "Nonstick Skillet Set");
		// Showing the list must save the chosen view type in the refinement preferences.
		assertEquals(ProductViewType.List, HSNPrefsRefinement.getProductView());
	}

	@Test
	public void sortAndFilterMenusChangeRefinement() throws Exception {
		Intent in = route("jewelry");
		// The referrer and store id make the sort choice get logged; page 3 lets the test see the
		// sort reset paging.
		RefinementIntentHelper h = new RefinementIntentHelper(in);
		h.setReferrer("home");
		h.setStoreId("S1");
		h.setRefinement("jewelry");
		h.setCurrentPageNumber(3);
		// An empty cached search response is attached so the test can check that sorting clears
		// it.
		HSNRefinement.addSearchResponse(new Products(), in);
		Activity act = grid(in);
		// Logs are cleared after loading, so index 0 below is the sort's own record.
		ShadowLog.clear();
		// Item 3 of the sort popup is expected to be Top Rated.
		menu(act, "SORT: Featured").performItemClick(3);
		Intent next = shadowOf(act).getNextStartedActivity();
		assertEquals(SearchableAct.class.getName(), next.getComponent().getClassName());
		assertEquals("TopRated", new RefinementIntentHelper(next).getSort().name());
		assertNull(HSNRefinement.getSearchResponse(in));
		// The page number is read back from in itself and must now be 1 after being set to 3.
		assertEquals(1, h.getCurrentPageNumber());
		// The record must name store S1 and refinement jewelry, with the grid sort and TopRated in
		// its link part.
		assertTrue(ShadowLog.getLogsForTag("CoreMetrics").get(0).msg.matches("ManualLink pi=S1 cg=jewelry .*GridSort-_-TopRated-_-NA.*"));

		// the menus show the new intent's choice
		Intent shownIntent = new Intent(in);
		new RefinementIntentHelper(shownIntent).setFilter2("Joan Boyce");
		c.newIntent(shownIntent);
		assertTrue(shown(act, "FILTER: Joan Boyce").contains("SORT: Top Rated"));

		// no referrer: nothing recorded
		Activity plain = grid(route("jewelry"));
		ShadowLog.clear();
		menu(plain, "SORT: Featured").performItemClick(1);
		assertTrue(ShadowLog.getLogsForTag("CoreMetrics").isEmpty());
	}

	/** FILTER offers the server's groups for the grid's refinement; a choice shows that group; no groups, no FILTER. */
	@Test
	public void filterOffersTheServersGroups() throws Exception {
		Intent in = route("jewelry");
		RefinementIntentHelper h = new RefinementIntentHelper(in);
		h.setReferrer("home");
		// Filter1 names the group whose values the FILTER menu offers.
		h.setFilter1("Brand");
		Activity act = grid(in);
		// The search response that carries the groups arrives after the grid shows, so the menu is
		// opened only once it is cached.
		assertTrue(TestServer.waitFor(() -> HSNRefinement.getSearchResponse(in) != null));
		ListPopupWindow filter = menu(act, "FILTER");
		ListAdapter options = filter.getListView().getAdapter();
		// Two options are expected, in server order, each shown as group, colon and value.
		assertEquals(2, options.getCount());
		assertEquals("Brand: Joan Boyce", options.getItem(0));
		assertEquals("Brand: Heritage Gems", options.getItem(1));
		ShadowLog.clear();
		filter.performItemClick(1);
		assertTrue(ShadowLog.getLogsForTag("CoreMetrics").get(0).msg.contains("GridFilter-_-Brand-_-Heritage Gems"));
		// The started search is launched to check its results: the heading joins refinement and
		// chosen value with a bar, and only that brand's two products appear.
		List<String> texts = shown(Robolectric.buildActivity(SearchableAct.class, shadowOf(act).getNextStartedActivity()).setup().get(), "jewelry|Heritage Gems (2)");
		assertTrue(texts.containsAll(Arrays.asList("Pearl Drop Earrings", "Gemstone Stack Ring Set")));
		assertFalse(texts.contains("Sterling Silver Heart Pendant"));

		Intent none = new Intent();
		new RefinementIntentHelper(none).setRefinement("nothing");
		// The jewelry layout is reused under the refinement nothing, so the grid loads, but with
		// no groups FILTER must vanish while SORT stays.
		HSNRefinement.addPageLayoutResponse(HSNRefinement.getPageLayoutResponse(in), none);
		View root = grid(none).findViewById(android.R.id.content);
		assertTrue(TestServer.waitFor(() -> HSNRefinement.getSearchResponse(none) != null));
		assertFalse(TestServer.texts(root).contains("FILTER"));
		assertTrue(TestServer.texts(root).contains("SORT: Featured"));
	}

	@Test
	public void backClosesOpenMenuFirstAndMenusHideForRecentlyAired() throws Exception {
		Activity act = grid(route("jewelry"));
		ListPopupWindow popup = menu(act, "SORT: Featured");
		assertTrue(popup.isShowing());
		// With the popup open, a single back key down only closes it.
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(popup.isShowing());
		assertFalse(act.isFinishing());
		// With no popup open, a full down and up pair must finish the activity.
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(act.isFinishing());

		Intent in = new Intent();
		// Gson accepts the single-quoted JSON; this hand-built Recently Aired layout with one
		// product must show neither FILTER nor SORT.
		HSNRefinement.addPageLayoutResponse(new Gson().fromJson("{'Layout':{'Id':'defaultgrid','TaxonomyName':'Recently Aired',"
				+ "'Cells':[{'Type':'Grid','Widget':{'Products':[{'Identity':1001,'TopLine':'Sterling Silver Heart Pendant',"
				+ "'ImageLink':{'Link':'1001_a.jpg'},'Pricing':{'Price':1}}]}}]}}", PageLayout.class), in);
		List<String> texts = shown(grid(in), "Sterling Silver Heart Pendant");
		assertFalse(texts.contains("FILTER") || texts.contains("SORT: Featured"));
	}

	@Test
	public void favouritesToggleAndReset() throws Exception {
		Activity act = grid(route("jewelry"));
		// The FAVORITE label's parent is the toggle.
		View fav = (View) byText(act.findViewById(android.R.id.content), "FAVORITE").getParent();
		SharedPreferences p = HSNBase.getApp().getSharedPreferences("HSNFavs", 0);
		fav.performClick();
		// A favourite is stored as jewelry||Featured: three bar-separated fields, the middle one
		// empty.
		assertEquals(Collections.singleton("jewelry||Featured"), p.getStringSet("FavSearches", null));
		fav.performClick();
		// A second tap removes it, leaving an empty set rather than no key.
		assertTrue(p.getStringSet("FavSearches", null).isEmpty());
		fav.performClick();
		// After a third tap adds it back, the reset link removes the whole key, so the lookup
		// falls back to null.
		gap(act, "hsn://HSNWebView.FavoritesReset");
		assertNull(p.getStringSet("FavSearches", null));
	}
}
