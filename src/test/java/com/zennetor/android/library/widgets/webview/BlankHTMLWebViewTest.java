/*
 * Drives the web view client's link handling on WebViewAct, served by the stub server. Each link
 * is either taken by the app, which opens an activity, loads in place or shows an alert, or left
 * to the web view. Phone mode changes what a tel: link does.
 */
package com.zennetor.android.library.widgets.webview;

import static com.zennetor.android.library.activities.shared.WebViewActTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zennetor.android.library.activities.shared.WebViewAct;
import com.zennetor.android.library.activities.tablet.TabletEnsembleAct;
import com.zennetor.android.tablet.TestServer;

import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class BlankHTMLWebViewTest {
	private WebViewAct _act;
	private ShadowWebView _web;

	/**
	 * Asks the client of the shown web view whether it takes over the url.
	 */
	private boolean handled(String url) {
		return _web.getWebViewClient().shouldOverrideUrlLoading(find(_act.findViewById(android.R.id.content)), url);
	}

	/**
	 * A link must be taken; the result is the name of the next started activity, which the tests
	 * expect to be null when a link starts none.
	 */
	private String open(String url) {
		assertTrue(url, handled(url));
		return name(shadowOf(_act).getNextStartedActivity());
	}

	private void start(boolean on) throws Exception {
		TestServer.start();
		phone(on);
		_act = launch(WebViewAct.class, page("/one"));
		_web = web(_act);
	}

	@Test
	public void hsnTelAndSiteLinks() throws Exception {
		start(true);
		// The loaded url less its path, so m + "/three" is a link on the same site.
		String m = _web.getLastLoadedUrl().replace("/one", "");
		assertEquals("WebViewAct", open("hsn://HSNWebView.PushUrl/%2Ftwo"));
		assertEquals(Intent.ACTION_DIAL, open("tel:8005551234"));
		assertNull(open(m + "/three"));
		assertEquals(m + "/three", _web.getLastLoadedUrl());
		// This host is also loaded in place, with extra HTTP headers, while the host below is left
		// to the web view.
		assertNull(open("http://www.shop.example/four"));
		assertNotNull(_web.getLastAdditionalHttpHeaders());
		assertFalse(handled("http://other.example/five"));
		// Outside phone mode a tel: link starts nothing and shows the number in an alert.
		start(false);
		assertNull(open("tel:8005551234"));
		assertEquals("8005551234", alert());
	}

	@Test
	public void ensembleLinkOpensTheServersEnsemblePage() throws Exception {
		start(false);
		assertTrue(handled("hsn://HSNWebView.Ensemble/t/678"));
		String url = web(launch(TabletEnsembleAct.class, shadowOf(_act).getNextStartedActivity())).getLastLoadedUrl();
		assertTrue(url, new Scanner(new URL(url).openStream()).useDelimiter("\\A").next().contains("<h1>Ensemble 678</h1>"));
	}

	/** Grouped by what they open, each with a short link. */
	@Test
	public void hsnMethodGroups() throws Exception {
		start(false);
		// Null means handled with no activity started, as for links that lack an argument, such as
		// "Goto/x" or "PDVideo/a.mp4".
		String[][] cases = { { "PopOverWithUrl/%2Ftwo", "WebViewAct" }, { "Ensemble/t/678", "TabletEnsembleAct" }, { "PushUrl/", null },
				{ "Goto/x/%2Fproduct%2F1001", "TabletProductDetailAct" }, { "Product/x/1001", "TabletProductDetailAct" },
				{ "Goto/x", null }, { "ProductZoom/1001", "TabletProductDetailAct" }, { "Image/x/", null },
				{ "Search/jewelry", "PageLayoutOrGridActivity" }, { "BrowseApi/%2Fsearch", "SimpleProdViewAct" },
				{ "BrowseApi", null }, { "PDVideo/a.mp4/b.mp4", "TabletVideoFullScreenAct" }, { "PDVideo/a.mp4", null },
				{ "PopToRoot", "HomePageActivity" }, { "ContentPage/about", "ContentPageActivity" },
				{ "GotoNoGap/x/%2Fproduct%2F1001", "TabletProductDetailAct" }, { "NoSuchMethod/x", null }, { "Alert/", null } };
		for (String[] c : cases) {
			assertEquals(c[0], c[1], open("hsn://HSNWebView." + c[0]));
		}
		// No case, not even the empty Alert/, left an alert; one with text shows it decoded.
		assertNull(alert());
		open("hsn://HSNWebView.Alert/Sold%20out");
		assertEquals("Sold out", alert());
	}
}
