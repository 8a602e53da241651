/*
 * Checks that HSNSettings first reads values from the JSON cached in the "hsn_settings"
 * preferences, then that refreshSettings2 replaces that cache with the test server's settings once
 * init is run again.
 */
package com.zennetor.android.library.helpers.settings;

import static org.junit.Assert.*;

import android.content.SharedPreferences;

import com.zennetor.android.tablet.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class HSNSettingsTest {

	@Test
	public void cachedThenRefreshedFromServer() throws Exception {
		SharedPreferences cache = RuntimeEnvironment.getApplication().getSharedPreferences("hsn_settings", 0);
		// commit writes synchronously, so init sees the cached JSON.
		cache.edit().putString("settings_json", "{'K':'v'}").commit();
		HSNSettings.init();
		assertEquals("v", HSNSettings.getSettingValue("K", true));
		assertNull(HSNSettings.getSettingValue("None", true));
		// The two-argument overload returns the given default for a missing key.
		assertEquals("d", HSNSettings.getSettingValue("None", "d"));

		TestServer.start();
		HSNSettings.refreshSettings2();
		// The refresh runs in the background; the test waits until the cache holds a server key
		// before reloading.
		assertTrue(TestServer.waitFor(() -> cache.getString("settings_json", "").contains("ATabMinVersion")));
		HSNSettings.init();
		// The old key "K" is gone after the reload, so the cache is replaced rather than merged.
		assertNull(HSNSettings.getSettingValue("K", false));
		assertEquals("7.0.0", HSNSettings.getSettingValue("ATabMinVersion", false));
	}
}
