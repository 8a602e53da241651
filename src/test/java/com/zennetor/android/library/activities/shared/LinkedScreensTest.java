/*
 * Smoke-tests screens that only hand off or load a single page. The splash screen forwards to home
 * and finishes, the preferences list shows the browse URL, and the program guide and video screens
 * load their URLs. Three list screens must each start the page layout activity carrying the
 * refinement they were given. The launch, name and web helpers come from WebViewActTest.
 */
package com.zennetor.android.library.activities.shared;

import static com.zennetor.android.library.activities.shared.WebViewActTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zennetor.android.library.activities.tablet.*;
import com.zennetor.android.library.intents.*;
import com.zennetor.android.tablet.TestServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LinkedScreensTest {
	/**
	 * Base URL of the stub server, set again before each test.
	 */
	private String _base;

	@Before
	public void setUp() throws Exception {
		_base = TestServer.start();
	}

	@Test
	public void splashPrefsGuideYouTube() {
		SplashAct splash = launch(SplashAct.class, null);
		assertEquals("HomePageActivity", name(shadowOf(splash).getNextStartedActivity()));
		assertTrue(splash.isFinishing());
		HSNPreferencesActivity prefs = launch(HSNPreferencesActivity.class, null);
		// The shadow builds the list's item views here, so the text search below can see their
		// rows.
		shadowOf(prefs.getListView()).populateItems();
		assertTrue(TestServer.texts(prefs.getListView()).contains(_base + "/browse"));
		assertTrue(web(launch(TabletProgGuideAct.class, null)).getLastLoadedUrl().endsWith("/m/programguide"));
		Intent in = new Intent();
		new VideoIntentHelper(in).setUrl("http://video.example/v/1");
		// The video URL is absolute, so it must load unchanged rather than be joined to the server
		// base.
		assertEquals("http://video.example/v/1", web(launch(YouTubeActivity.class, in)).getLastLoadedUrl());
	}

	@Test
	public void listScreensOpenPageLayout() throws Exception {
		for (Class<? extends Activity> c : new Class[] { BrandsListAct.class, TabletDeptsListAct.class, TabletStoreDepartmentAct.class }) {
			Intent in = new Intent();
			new PageLayoutIntentHelper(in).setRefinement("beauty");
			ShadowActivity act = shadowOf(launch(c, in));
			// These screens start the page layout activity only after a server reply, so the test
			// waits until a start is queued before taking it.
			assertTrue(TestServer.waitFor(() -> act.peekNextStartedActivity() != null));
			Intent page = act.getNextStartedActivity();
			assertEquals("PageLayoutActivity", name(page));
			assertEquals("beauty", new PageLayoutIntentHelper(page).getRefinement());
		}
	}
}
