/*
 * Robolectric tests of VideoIntentHelper's live video intents. live wraps the intent from
 * getLiveVideoIntent for a network and player setting; type reads the video type of a native
 * player intent. The tests vary the caption preference, the player setting, the SDK level together
 * with the active network, and the device type through PhoneApp, and check the chosen type or
 * stream URL.
 */
package com.zennetor.android.library.intents;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.zennetor.android.library.enumerator.DeviceType;
import com.zennetor.android.library.enumerator.VideoType;
import com.zennetor.android.library.helpers.prefs.HSNPrefsVideo.UserVideoPrefs;
import com.zennetor.android.tablet.HSNShopAppTablet;
import com.zennetor.android.tablet.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VideoIntentHelperTest {
	/**
	 * Common prefix of the live stream URLs that the test server's settings supply.
	 */
	private static final String LIVE = "http://video.acme.example/live/";

	public static class PhoneApp extends HSNShopAppTablet {
		@Override
		public DeviceType getDeviceType2() {
			return DeviceType.Phone;
		}
	}

	private static VideoIntentHelper live(String network, UserVideoPrefs pref) {
		return new VideoIntentHelper(VideoIntentHelper.getLiveVideoIntent(network, pref));
	}

	private static VideoType type(String network) {
		return live(network, UserVideoPrefs.Native).getVideoType();
	}

	private static void speed(int type, int subtype) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Replaces the active network with a connected one of the given type and subtype, which
		// drives the SD or HD choice.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED));
	}

	/** Job 3: the caption setting picks the captioned stream; changeToCCType switches back and forth. */
	@Test
	public void captionsSettingAndSwitch() throws Exception {
		TestServer.launch();
		// With the caption preference on, the first URL is already the captioned stream.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("pref_video_cc", true).commit();
		VideoIntentHelper helper = live("1", UserVideoPrefs.Native);
		assertEquals(LIVE + "hsn/tablet_cc.m3u8", helper.getUrl());
		// Each changeToCCType call toggles captions: off here, back on at the second call.
		helper.changeToCCType();
		assertEquals(LIVE + "hsn/tablet.m3u8", helper.getUrl());
		helper.changeToCCType();
		assertEquals(VideoType.HSNLiveHLSCC, helper.getVideoType());
		// type("2") builds a new intent, which also starts captioned while the preference is on.
		assertEquals(VideoType.HSN2LiveHLSCC, type("2"));
	}

	/** The live type for each network, player setting and (without HLS) network speed. */
	@Test
	public void liveTypeByNetworkPlayerAndSpeed() {
		assertEquals(VideoType.HSNLiveHLS, type("1"));
		assertEquals(VideoType.HSN2LiveHLS, type("2"));
		VideoIntentHelper flash = live("1", UserVideoPrefs.Flash);
		assertEquals(VideoType.HSNLiveFlash, flash.getVideoType());
		// For a Flash player changeToCCType leaves the type unchanged.
		flash.changeToCCType();
		assertEquals(VideoType.HSNLiveFlash, flash.getVideoType());
		int sdk = Build.VERSION.SDK_INT;
		// Forcing SDK_INT to 12 takes the path without HLS, so the type comes from network speed:
		// Wi-Fi gives HD and EDGE mobile gives SD.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 12);
		try {
			speed(ConnectivityManager.TYPE_WIFI, 0);
			assertEquals(VideoType.HSNLiveRTSPHD, type("1"));
			assertEquals(VideoType.HSN2LiveRTSPHD, type("2"));
			speed(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE);
			assertEquals(VideoType.HSNLiveRTSPSD, type("1"));
			assertEquals(VideoType.HSN2LiveRTSPSD, type("2"));
		} finally {
			// Restoring the real SDK_INT in finally keeps other tests from seeing the forced
			// value, even when an assertion fails.
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
	}

	/** getUrl reads the phone keys on a phone (the tablet keys are checked above). */
	@Test
	@Config(application = PhoneApp.class)
	public void phoneKeys() throws Exception {
		TestServer.launch();
		assertEquals(LIVE + "hsn/phone.m3u8", live("1", UserVideoPrefs.Native).getUrl());
		VideoIntentHelper hsn2 = live("2", UserVideoPrefs.Native);
		assertEquals(LIVE + "hsn2/phone.m3u8", hsn2.getUrl());
		hsn2.changeToCCType();
		// On a phone the second network's captioned stream is phone_cc.m3u8.
		assertEquals(LIVE + "hsn2/phone_cc.m3u8", hsn2.getUrl());
	}
}
