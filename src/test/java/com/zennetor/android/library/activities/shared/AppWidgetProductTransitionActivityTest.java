/*
 * Launches the app-widget transition activity with a WebPID extra, runs only create, and expects
 * the product screen for that id to be started and the activity to be finishing already.
 */
package com.zennetor.android.library.activities.shared;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zennetor.android.library.intents.WebViewIntentHelper;
import com.zennetor.android.tablet.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppWidgetProductTransitionActivityTest {

	@Test
	public void opensTheProductOfItsWebPidAndFinishes() throws Exception {
		TestServer.start();
		// The started intent must carry the same id, and its URL must be built from it, ending in
		// /m/product/1008.
		Intent intent = new Intent().putExtra("WebPID", 1008).putExtra("AppWidget", "TS");
		Activity act = Robolectric.buildActivity(AppWidgetProductTransitionActivity.class, intent).create().get();
		WebViewIntentHelper opened = new WebViewIntentHelper(shadowOf(act).getNextStartedActivity());
		assertEquals(1008, opened.getWebPID());
		assertTrue(opened.getUrl(), opened.getUrl().endsWith("/m/product/1008"));
		assertTrue(act.isFinishing());
	}
}
