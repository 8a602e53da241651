/*
 * Robolectric tests of the home page against the test server: one checks the page-view records
 * sent to CoreMetrics and the analytics tracker, and that tapping a banner and a product tile
 * starts the expected activities with the right refinement or url; the other checks that a failed
 * browse request ends in a Connection Problem alert.
 */
package com.zennetor.android.library.activities.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.maxymiser.mmtapp.MMTApp;
import com.zennetor.android.library.activities.shared.HomePageActivity;
import com.zennetor.android.library.helpers.GoogleAnalyticsHelper;
import com.zennetor.android.library.helpers.prefs.HSNPrefsUrl;
import com.zennetor.android.library.helpers.settings.HSNSettings;
import com.zennetor.android.library.intents.RefinementIntentHelper;
import com.zennetor.android.library.intents.WebViewIntentHelper;
import com.zennetor.android.tablet.TestServer;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class HomePageLayoutFragmentTest {

	/**
	 * Hits recorded so far by the app tracker; the tests read the last one.
	 */
	public static List<Map<String, String>> hits() {
		return GoogleAnalyticsHelper.getTracker(GoogleAnalyticsHelper.TrackerName.APP_TRACKER, RuntimeEnvironment.getApplication()).getHits();
	}

	/**
	 * Depth-first search for the first TextView whose text equals text exactly; performClick
	 * returns true only when that view had a click listener, so a label with no handler counts as
	 * a failed tap.
	 */
	public static boolean tap(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v.performClick();
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			if (tap(((ViewGroup) v).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void recordsPageViewWithAbLabelAndTapsOpenLinks() throws Exception {
		TestServer.start();
		// Stores settings with EnableMaxymiser on before HSNSettings.init reads them; the
		// TwinPrime variant set next is what makes the page view carry ab=TPEnabled.
		RuntimeEnvironment.getApplication().getSharedPreferences("hsn_settings", 0).edit()
				.putString("settings_json", "{\"EnableMaxymiser\":\"true\"}").commit();
		HSNSettings.init();
		MMTApp.getDefaultApi().getExperiences().putVariant("TwinPrime", "IsEnabled", "true");
		HomePageActivity act = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		List<ShadowLog.LogItem> cm = ShadowLog.getLogsForTag("CoreMetrics");
		assertEquals("PageView pi=TABLETAPP|Home Page cg= ab=TPEnabled", cm.get(cm.size() - 1).msg);
		assertEquals("TABLETAPP|Home Page", hits().get(hits().size() - 1).get("&cd"));

		final View content = act.findViewById(android.R.id.content);
		// Home content loads asynchronously, so the test waits for the banner text before tapping
		// it.
		assertTrue(TestServer.waitFor(() -> TestServer.texts(content).contains("Spring Savings")));
		assertTrue(tap(content, "Spring Savings"));
		Intent i = shadowOf(act).getNextStartedActivity();
		assertTrue(i.getComponent().getClassName().endsWith("SimpleProdViewAct"));
		assertEquals("jewelry", new RefinementIntentHelper(i).getRefinement());
		assertTrue(tap(content, "Sterling Silver Heart Pendant  $29.95"));
		i = shadowOf(act).getNextStartedActivity();
		assertTrue(i.getComponent().getClassName().endsWith("TabletProductDetailAct"));
		// The product url carries the hide list with its commas encoded as %2C and the taxonomy
		// with its space encoded as +.
		assertTrue(new WebViewIntentHelper(i).getUrl().endsWith("/m/product/1001?hide=share%2Cmore%2Cexpanddesc&taxonomy=Home+Page"));
	}

	@Test
	public void failedRequestGoesToHandleNetworkError() throws Exception {
		// Pointing the browse API at a path under /none on the test server makes the home page
		// request fail.
		HSNPrefsUrl.setBrowseApiUrl(TestServer.start() + "/none");
		Robolectric.buildActivity(HomePageActivity.class).setup();
		assertTrue(TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		assertEquals("Connection Problem", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}
}
