/*
 * Robolectric tests of UrlHlpr. The first test checks the built-in base URLs, then those taken
 * from the test server once TestServer.start and TestServer.launch have run, including the
 * expansion of the #uuid, #version and #device tokens. The second parses product and ensemble ids
 * from paths and checks which commerce page pairs keep history.
 */
package com.zennetor.android.library.helpers;

import static org.junit.Assert.*;

import android.preference.PreferenceManager;
import android.provider.Settings;

import com.zennetor.android.tablet.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class UrlHlprTest {

	@Test
	public void baseUrlsAndTokens() throws Exception {
		android.content.Context app = RuntimeEnvironment.getApplication();
		assertEquals("http://browse.acme.example/api/s?a&appid=3", UrlHlpr.addBaseBrowseApiUrl("/s?a"));
		assertEquals("https://m.acme.example/Crash/Log/", UrlHlpr.getHSNLogUrl());
		// Switching the mobile API environment preference to "Development" changes the crash log
		// host.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_env_mobile_api", "Development").commit();
		assertEquals("https://mqa2.acme.example/Crash/Log/", UrlHlpr.getHSNLogUrl());

		String base = TestServer.start();
		TestServer.launch();
		// After launch the appid in browse URLs is 5 rather than 3.
		assertEquals(base + "/browse/s?a&appid=5", UrlHlpr.addBaseBrowseApiUrl("/s?a"));
		assertEquals(base + "/api/p", UrlHlpr.addBaseHsnApiUrl("p"));
		assertEquals(base + "/images/i", UrlHlpr.addBaseImageServerUrl("/i"));
		// Setting ANDROID_ID lets the #uuid token's value "id7" be checked; the URL-encoded device
		// text is only checked by its prefix.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "id7");
		assertTrue(UrlHlpr.addBaseMobileApiUrl("p?#uuid&#version&#device").startsWith(base + "/p?id7&5.8.0&Android%2C+"));
	}

	@Test
	public void idsAndCommerceHistory() {
		assertEquals(123, UrlHlpr.getWebPID("http://m/Product/123/info"));
		assertEquals(77, UrlHlpr.getWebPID("/product/77?x"));
		// A null URL yields -1, as does a non-numeric ensemble id two lines below.
		assertEquals(-1, UrlHlpr.getWebPID(null));
		assertEquals(678, UrlHlpr.getEnsembleID("/Ensemble/set/678"));
		assertEquals(-1, UrlHlpr.getEnsembleID("/ensemble/set/x"));
		assertEquals(678, UrlHlpr.getEnsembleID("/ensemble/678?cm=1"));
		assertFalse(keep("/hsnrewards", "/"));
		assertFalse(keep("/commerce/a", "/commerce/b"));
		assertTrue(keep("/commerce/buy/", "/commerce/b"));
		assertTrue(keep("/commerce/a", "/commerce/orderstatus"));
		assertTrue(keep("/commerce/a", "/"));
	}

	private static boolean keep(String url, String from) {
		return UrlHlpr.getRememberHistoryForCommercePages(url, from);
	}
}
