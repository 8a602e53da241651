/*
 * Robolectric tests of LinkHlpr, run against a plain activity launched in setUp after the test
 * server starts. widget builds a WidgetLayout from lenient JSON and passes it to
 * handleWidgetLayoutLink; processLink is called directly with link types and intents. Started
 * activities are then read in order through next or opened, using launch, name, web, page, phone,
 * alert and shown imported from other test classes.
 */
package com.zennetor.android.library.helpers.link;

import static com.zennetor.android.library.activities.shared.WebViewActTest.*;
import static com.zennetor.android.library.activities.shared.productgrid.ProductGridBaseFragmentTest.shown;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.akamai.media.VideoPlayerView;
import com.google.gson.Gson;
import com.zennetor.android.library.akamai.media.AkamaiVideoPlayer;
import com.zennetor.android.library.constants.ids.WidgetIds;
import com.zennetor.android.library.enumerator.LinkType;
import com.zennetor.android.library.intents.WebViewIntentHelper;
import com.zennetor.android.library.models.cms.WidgetLayout;
import com.zennetor.android.tablet.TestServer;

import java.util.Arrays;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class LinkHlprTest {
	private Activity _act;
	private String _base;

	@Before
	public void setUp() throws Exception {
		_base = TestServer.start();
		_act = launch(Activity.class, null);
	}

	private String next() {
		return name(shadowOf(_act).getNextStartedActivity());
	}

	private void widget(String type, String link) {
		// The link type is unquoted so that it parses as an enum name, while the link sits in
		// single quotes; the title repeats the type, and 3 is passed through.
		LinkHlpr.handleWidgetLayoutLink(_act, new Gson().fromJson("{LinkType:" + type + ",Link:'" + link + "',Title:'" + type + "'}", WidgetLayout.class), 3);
	}

	/** Opens the activity that the last link started. */
	private Activity opened() throws Exception {
		// Returns the activity built by TestServer.open from the last started intent, so its views
		// can be inspected.
		return TestServer.open(shadowOf(_act).getNextStartedActivity());
	}

	/** Inline video and web view links start the screens their intents name; deals list the catalogue's deals. */
	@Test
	public void inlineAndDealsLinks() throws Exception {
		widget("InlineVideo", _base + "/m/video/demo.mp4");
		VideoPlayerView video = ((AkamaiVideoPlayer) opened().findViewById(WidgetIds.TABLETWATCHVIEWACTNEW_VIDEO_WIDGET_ID))._videoView;
		assertEquals(_base + "/m/video/demo.mp4", video.getUrl());
		assertTrue(video.isPlaying());
		widget("InlineWebView", "/m/inline");
		assertEquals(_base + "/m/inline", web(opened()).getLastLoadedUrl());
		widget("DealsList", "");
		// The deals screen's list, read under the title "DealsList (3)", must contain the three
		// catalogue products.
		assertTrue(shown(opened(), "DealsList (3)").containsAll(Arrays.asList("Hydrating Night Cream", "Nonstick Skillet Set", "Leather Crossbody Bag")));
	}

	@Test
	public void processLink() {
		LinkHlpr.processLink(_act, LinkType.BrandsLink, true, new Intent());
		// With true, a link starts its target and then HomePageActivity, so two started activities
		// follow each other.
		assertEquals("BrandsListAct", next());
		assertEquals("HomePageActivity", next());
		LinkHlpr.processLink(_act, LinkType.SettingsLink, true, new Intent(), 7);
		// The extra argument 7 becomes the request code of the settings screen's
		// startActivityForResult.
		assertEquals(7, shadowOf(_act).getNextStartedActivityForResult().requestCode);
		assertEquals("HSNPreferencesActivity", next());
		// After the settings link no further activity was started.
		assertNull(next());
		LinkHlpr.processLink(_act, LinkType.GridPage, true, new Intent(), 7);
		assertEquals("PageLayoutOrGridActivity", next());
		LinkHlpr.processLink(_act, LinkType.InlineVideo, true, new Intent());
		// InlineVideo through processLink starts nothing and logs the message checked below.
		assertNull(next());
		assertEquals("No Activity to start for Link: InlineVideo", ShadowLog.getLogsForTag("LinkHlpr").get(0).msg);
	}

	@Test
	public void widgetLinks() {
		widget("WebViewPopup", "/pop");
		assertEquals("WebViewDialogAct", next());
		widget("Search", "ring");
		assertEquals("SearchableAct", next());
		// Depending on phone(true) or phone(false), a call link either starts a tel: intent or
		// shows an alert with the number.
		phone(true);
		widget("CallToOrder", "8005551234");
		assertEquals("tel:8005551234", shadowOf(_act).getNextStartedActivity().getDataString());
		phone(false);
		widget("CallToOrder", "8005551234");
		assertNull(next());
		assertEquals("8005551234", alert());
	}

	/** Ensemble before pd before popup; a popup skips home. */
	@Test
	public void webViewLinkChoice() {
		String[] urls = { "/product/1001/ensemble/set/678", "/product/1001", "/pop", "/plain" };
		String[] acts = { "TabletEnsembleAct", "TabletProductDetailAct", "WebViewDialogAct", "WebViewAct" };
		for (int i = 0; i < urls.length; i++) {
			Intent in = page(urls[i]);
			// The first three URLs are marked as popups; the ensemble and product paths still open
			// their own screens, so only "/pop" opens the dialog and is followed by no home page.
			new WebViewIntentHelper(in).setIsPopup(i < 3);
			LinkHlpr.processLink(_act, LinkType.WebViewLink, true, in);
			assertEquals(acts[i], next());
			assertEquals(i == 2 ? null : "HomePageActivity", next());
		}
	}
}
