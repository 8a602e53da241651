/*
 * Checks that starting the application sets up logging, the review prompt, the TwinPrime and
 * MMTApp SDKs and ACRA crash reporting, and that the TwinPrime preference switches MMTApp into
 * sandbox mode when onCreate runs again.
 */
package com.zennetor.android.library;

import static org.junit.Assert.*;

import android.preference.PreferenceManager;

import com.maxymiser.mmtapp.MMTApp;
import com.twinprime.TwinPrimeSDK.TwinPrimeSDK;
import com.zennetor.android.library.helpers.log.HSNLog;

import org.acra.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class HSNShopApp2Test {

	@Test
	public void startRunsHelpersSdksAndAcra() {
		HSNShopApp2 app = (HSNShopApp2) RuntimeEnvironment.getApplication();
		assertEquals("5.8.0", HSNLog.getBuildNumber());
		assertTrue(HSNShop.getReviewPromptAtStart());
		assertEquals("YOUR_TWINPRIME_APP_KEY", TwinPrimeSDK.getLast().getAppKey());
		assertEquals("NativeApp", MMTApp.getDefaultApi().getLocation());
		assertFalse(MMTApp.getDefaultApi().getSandbox());
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ErrorReporter);
		assertEquals(ReportingInteractionMode.NOTIFICATION, ACRA.getConfig().mode());

		// The sandbox flag is false after the first start; turning pref_twinprime_switch on and
		// rerunning onCreate must set it.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_twinprime_switch", true).commit();
		app.onCreate();
		assertTrue(MMTApp.getDefaultApi().getSandbox());
	}
}
