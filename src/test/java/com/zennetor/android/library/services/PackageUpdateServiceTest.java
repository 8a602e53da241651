/*
 * Checks that replacing the app's package clears its cached files, cookies and stored prompt
 * choice. The package-replaced broadcast leads to a started service, and the test runs that
 * service's intent itself.
 */
package com.zennetor.android.library.services;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.webkit.CookieManager;

import com.zennetor.android.library.enumerator.ReviewPrompt;
import com.zennetor.android.library.helpers.prefs.HSNPrefs;
import com.zennetor.android.tablet.TestServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class PackageUpdateServiceTest {

	@Test
	public void replacedAppClearsCookiesPrefsAndCaches() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		File cached = new File(app.getCacheDir(), "c");
		File oldCached = new File(app.getExternalCacheDir(), "o");
		assertTrue(cached.createNewFile() && oldCached.createNewFile());
		CookieManager.getInstance().setCookie("http://m.acme.example", "a=1");
		HSNPrefs.setReviewPrompt(ReviewPrompt.Prompt);

		app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
		// A condition that is already true idles the main looper once and returns, so the
		// broadcast is delivered before the started service is read.
		TestServer.waitFor(() -> true);
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// Robolectric only records started services, so the recorded intent is handed to
		// onHandleIntent directly; otherwise the clearing would never run.
		Robolectric.buildIntentService(PackageUpdateService.class, start).create().get().onHandleIntent(start);

		assertFalse(cached.exists() || oldCached.exists() || CookieManager.getInstance().hasCookies());
		assertEquals(ReviewPrompt.Unknown, HSNPrefs.getReviewPrompt());
	}
}
