/*
 * Tests the web view activity and its dialog and ensemble variants against the stub server. It
 * also supplies static helpers that other tests import to build web-view-link intents, launch
 * activities, read intent names and dialog messages, and reach the first WebView inside a layout.
 * The tests cover loading, new intents and back through history. They also cover how activity
 * results reload the page, unwind a stack of screens, or load at the bottom of it.
 */
package com.zennetor.android.library.activities.shared;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.*;
import android.webkit.WebView;

import com.zennetor.android.library.activities.tablet.TabletEnsembleAct;
import com.zennetor.android.library.enumerator.LinkType;
import com.zennetor.android.library.intents.WebViewIntentHelper;
import com.zennetor.android.tablet.TestServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class WebViewActTest {
	/**
	 * Stub server base URL; relative paths given to page are expected to load under it.
	 */
	private String _m;

	@Before
	public void setUp() throws Exception {
		_m = TestServer.start();
	}

	public static Intent page(String url) {
		Intent i = new Intent();
		new WebViewIntentHelper(i).setUrl(url);
		// A second helper over the same intent writes into the same extras, so both the URL and
		// the link type stay set.
		new WebViewIntentHelper(i).setLinkType(LinkType.WebViewLink);
		return i;
	}

	public static String name(Intent i) {
		// Gives null for no intent and the action for an intent without a component; otherwise the
		// class name after its last dot.
		return i == null ? null : i.getComponent() == null ? i.getAction() : i.getComponent().getClassName().replaceAll(".*\\.", "");
	}

	public static <T extends Activity> T launch(Class<T> c, Intent i) {
		return Robolectric.buildActivity(c, i).setup().get();
	}

	public static void phone(boolean on) {
		// Changes a feature on the shared package manager, so it affects every later check in the
		// same test.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, on);
	}

	public static String alert() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Null when no dialog has been shown in this test.
		return d == null ? null : shadowOf(d).getMessage().toString();
	}

	public static ShadowWebView web(Activity act) {
		return shadowOf(find(act.findViewById(android.R.id.content)));
	}

	/**
	 * Depth-first search returning the first WebView in child order; a null or leaf view that is
	 * not a WebView yields null.
	 */
	public static WebView find(View v) {
		if (v instanceof WebView) return (WebView) v;
		// The ViewGroup test sits in the loop condition, so a leaf view skips the loop entirely.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			WebView w = find(((ViewGroup) v).getChildAt(i));
			if (w != null) return w;
		}
		return null;
	}

	@Test
	public void loadBackAndNewIntent() {
		ActivityController<WebViewAct> c = Robolectric.buildActivity(WebViewAct.class, page("/one")).setup();
		WebViewAct act = c.get();
		ShadowWebView web = web(act);
		assertEquals(_m + "/one", web.getLastLoadedUrl());
		c.newIntent(page("/two"));
		assertEquals(_m + "/two", web.getLastLoadedUrl());
		// The shadow WebView does not navigate by itself, so the history entries are pushed by
		// hand to give the first back press something to go back to.
		web.pushEntryToHistory(_m + "/one");
		web.pushEntryToHistory(_m + "/two");
		// The first back press must step back in the web history; the next one, with no earlier
		// entry left, finishes the activity.
		act.onBackPressed();
		assertEquals(1, web.getGoBackInvocations());
		assertFalse(act.isFinishing());
		act.onBackPressed();
		assertTrue(act.isFinishing());
	}

	@Test
	public void popupAndEnsemble() {
		WebViewDialogAct popup = launch(WebViewDialogAct.class, page("/pop"));
		assertEquals(_m + "/pop", web(popup).getLastLoadedUrl());
		// The dialog variant must use a floating window.
		assertTrue(popup.getWindow().isFloating());
		TabletEnsembleAct ens = launch(TabletEnsembleAct.class, page("/ensemble/set/678"));
		assertEquals(_m + "/ensemble/set/678", web(ens).getLastLoadedUrl());
		// The title must carry the set id, 678, from the URL.
		assertEquals("Ensemble 678", ens.getTitle().toString());
	}

	/** 5475 reloads; 5476 acts on 6400: go-back 1 loads, 2 passes 1 on or loads at the bottom. */
	@Test
	public void backResultCounts() {
		Intent mine = page("/one");
		// With a stack count set, a go-back count of 2 is passed on as 1; the bottom activity
		// launched later without one loads instead.
		new WebViewIntentHelper(mine).setStackCount(1);
		WebViewAct act = launch(WebViewAct.class, mine);
		ShadowWebView web = web(act);
		// Loading another URL by hand lets the reload check show that the current page is
		// reloaded, not the one from the intent.
		find(act.findViewById(android.R.id.content)).loadUrl(_m + "/moved");
		Intent back = page("/back");
		WebViewIntentHelper h = new WebViewIntentHelper(back);
		h.setStackGoBackCount(1);
		// With result code 0 this request does nothing, so no load with extra headers has happened
		// yet.
		act.onActivityResult(5476, 0, back);
		assertNull(web.getLastAdditionalHttpHeaders());
		act.onActivityResult(5475, 0, null);
		assertEquals(_m + "/moved", web.getLastLoadedUrl());
		// The reload sends extra HTTP headers, so a header map is recorded now.
		assertNotNull(web.getLastAdditionalHttpHeaders());
		act.onActivityResult(5476, 6400, back);
		assertEquals(_m + "/back", web.getLastLoadedUrl());
		h.setStackGoBackCount(2);
		act.onActivityResult(5476, 6400, back);
		// Passing on means finishing with the same result code, 6400, and a go-back count one
		// lower, 2 becoming 1.
		assertTrue(act.isFinishing());
		assertEquals(6400, shadowOf(act).getResultCode());
		assertEquals(1, new WebViewIntentHelper(shadowOf(act).getResultIntent()).getStackGoBackCount());
		WebViewAct bottom = launch(WebViewAct.class, page("/one"));
		h.setStackGoBackCount(2);
		bottom.onActivityResult(5476, 6400, back);
		assertEquals(_m + "/back", web(bottom).getLastLoadedUrl());
	}
}
