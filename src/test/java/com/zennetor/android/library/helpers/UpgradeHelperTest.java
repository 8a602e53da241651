/*
 * Robolectric tests of the upgrade prompt. settings writes a settings JSON into the "hsn_settings"
 * preferences and re-runs HSNSettings.init; each UpgradeHelper built afterwards compares the
 * version keys and may show an alert. alert reads and clears the latest alert, tapping a button
 * first when asked, while the listener appends one letter per callback to _calls.
 */
package com.zennetor.android.library.helpers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;

import com.zennetor.android.library.activities.shared.HomePageActivity;
import com.zennetor.android.library.helpers.settings.HSNSettings;
import com.zennetor.android.tablet.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class UpgradeHelperTest {
	/**
	 * Callbacks append "m", "u" or "n" in call order, so one string comparison checks both which
	 * callbacks ran and their order.
	 */
	private String _calls = "";
	private final UpgradeHelper.Listener _listener = new UpgradeHelper.Listener() {
		public void onGotoMarket() { _calls += "m"; }
		public void onUpgradeCancel() { _calls += "u"; }
		public void onNewVerCancel() { _calls += "n"; }
	};

	private static void settings(String json) {
		RuntimeEnvironment.getApplication().getSharedPreferences("hsn_settings", 0).edit().putString("settings_json", json).commit();
		HSNSettings.init();
	}

	/** The shown alert's title; button -1 taps OK, -2 Cancel. */
	private static String alert(int button) {
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		// Clearing the latest alert means a later null check sees only alerts shown after this
		// one.
		ShadowAlertDialog.reset();
		// Button 0 only reads the title; -1 and -2 click a button and run the main looper so its
		// handler completes.
		if (button != 0) {
			alert.getButton(button).performClick();
			ShadowLooper.idleMainLooper();
		}
		return shadowOf(alert).getTitle().toString();
	}

	@Test
	public void resumeFromBackgroundChecksVersion() throws Exception {
		TestServer.start();
		settings("{'ATabCurrentVersion':'8','ATabMinVersion':'7'}");
		var home = Robolectric.buildActivity(HomePageActivity.class).setup();
		assertEquals("Newer Version", alert(0));
		// Pausing and resuming the home page shows no second prompt, because the earlier one was
		// cleared by alert.
		home.pause().resume();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void promptsByMarketAndSettingsNeedListener() {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		settings("{'ATabCurrentVersion':'8','ATabMinVersion':'7','KindleTabletCurrentVersion':'8','KindleTabletMinVersion':'8'}");
		new UpgradeHelper(act, _listener);
		assertEquals("Newer Version", alert(-1));
		assertEquals("market://details?id=com.zennetor.android.tablet", shadowOf(act).getNextStartedActivity().getDataString());

		act.getPackageManager().setInstallerPackageName(act.getPackageName(), "com.amazon.venezia");
		new UpgradeHelper(act, _listener);
		assertEquals("Version Not Supported", alert(-2));
		assertEquals("amzn://apps/android?p=com.zennetor.android.tablet", MarketHlpr.getMarketIntent().getDataString());
		// "mu" means OK on "Newer Version" called onGotoMarket and Cancel on "Version Not
		// Supported" called onUpgradeCancel.
		assertEquals("mu", _calls);
		settings("{'KindleTabletCurrentVersion':'7.10.1','KindleTabletMinVersion':'7.10'}");
		new UpgradeHelper(act, _listener);
		assertEquals("Version Not Supported", alert(0));

		// With only a current version and no minimum version key, no alert is shown.
		settings("{'KindleTabletCurrentVersion':'8'}");
		new UpgradeHelper(act, _listener);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		try {
			// A null listener makes the constructor throw UnsupportedOperationException.
			new UpgradeHelper(act, null);
			fail();
		} catch (UnsupportedOperationException expected) {
		}
	}
}
