/*
 * Starts the app as a first-time tablet user and follows it from the settings fetch to the home
 * screen, all served by the stub server. It checks the state the application's start leaves, that
 * the launcher caches the server's settings, and that home shows products from the server's page
 * layout.
 */
package com.zennetor.android.tablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;

import com.maxymiser.mmtapp.MMTApp;
import com.zennetor.android.library.HSNShop;
import com.zennetor.android.library.activities.shared.HomePageActivity;
import com.zennetor.android.library.enumerator.DeviceType;
import com.zennetor.android.library.helpers.pagelayout.PageLayoutHelper;
import com.zennetor.android.library.helpers.settings.HSNSettings;
import com.twinprime.TwinPrimeSDK.TwinPrimeSDK;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void appStartsAndHomeShowsTheServersLayout() throws Exception {
		// HSNShopApp2.onCreate ran HSNShop.init and the SDK setup for the manifest's application
		assertTrue(HSNShop.getApp() instanceof HSNShopAppTablet);
		assertEquals(DeviceType.Tablet, HSNShop.getDeviceType());
		assertTrue(HSNShop.getReviewPromptAtStart());
		assertNotNull(TwinPrimeSDK.getLast());
		assertNotNull(MMTApp.getDefaultApi().getExperiences());

		// a new user: nothing cached; the launcher fetches the server's settings and caches them
		SharedPreferences cache = HSNShop.getApp().getSharedPreferences("hsn_settings", 0);
		// Empty before launch, so any settings found in the cache afterwards came from the server
		// through the launcher.
		assertNull(cache.getString("settings_json", null));
		HomePageActivity act = TestServer.launch();
		assertTrue(cache.getString("settings_json", "").contains("\"AndroidTabletBrowseApiAppId\":\"5\""));
		// Settings are loaded again before the home layout url is read; that url must end with the
		// app id 5 cached above.
		HSNSettings.init();
		assertTrue(PageLayoutHelper.getHomePagePageLayoutApiUrl().endsWith("/pagelayout?name=home&appid=5"));
		final View content = act.findViewById(android.R.id.content);
		// Home fills in only as the main looper runs, so the test waits, up to the helper's limit,
		// for the featured heading before it checks a product line.
		assertTrue(TestServer.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return TestServer.texts(content).contains("Featured Products");
			}
		}));
		assertTrue(TestServer.texts(content).contains("Sterling Silver Heart Pendant  $29.95"));
	}
}
