/*
 * Reads on/off switches from the default preferences by their public keys. Each getter goes
 * through getSwitch with its own default, and this class writes none of them.
 */
package com.zennetor.android.library.helpers.prefs;

import android.preference.PreferenceManager;

import com.zennetor.android.library.helpers.base.HSNBase;

/** Debug and feature switches (the settings screen's check boxes); only the new grid is on by default. */
public class HSNPrefsWebView {

	public static final String KEY_CHROME_REMOTE_DEBUGGING = "pref_webview_chrome_remote_debugging";
	public static final String KEY_TWINPRIME_SWITCH = "pref_twinprime_switch";
	public static final String KEY_WEBVIEW_LOGGING = "pref_webview_logging";
	public static final String KEY_NEW_GRID_ENABLED = "pref_new_grid_enabled";
	public static final String KEY_SHOW_PD_SWITCH = "pref_show_pd_switch";

	/**
	 * If a key holds a value of another type, getBoolean throws ClassCastException, so whatever
	 * writes these keys must store booleans.
	 */
	private static boolean getSwitch(String key, boolean defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(HSNBase.getApp()).getBoolean(key, defaultValue);
	}

	public static boolean getIsChromeRemoteDebugging() {
		return getSwitch(KEY_CHROME_REMOTE_DEBUGGING, false);
	}

	public static boolean getIsTwinPrimeSwitch() {
		return getSwitch(KEY_TWINPRIME_SWITCH, false);
	}

	public static boolean getIsWebViewLogging() {
		return getSwitch(KEY_WEBVIEW_LOGGING, false);
	}

	/**
	 * This is the only switch that reads true when unset, so the new grid stays on until the
	 * stored value turns it off.
	 */
	public static boolean getNewGridEnabled() {
		return getSwitch(KEY_NEW_GRID_ENABLED, true);
	}

	/** True loads product pages from their /test/ path. */
	public static boolean getShowPDSwitch() {
		return getSwitch(KEY_SHOW_PD_SWITCH, false);
	}
}
