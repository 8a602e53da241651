/*
 * Reads and writes four base urls (mobile site, browse API, image server and API) in the default
 * preferences. Each getter falls back to a built-in host until a setter stores another url.
 * HSNBase must hold the application before any call.
 */
package com.zennetor.android.library.helpers.prefs;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zennetor.android.library.helpers.base.HSNBase;

/** The four base urls the app talks to, kept in the default preferences. */
public class HSNPrefsUrl {

	/**
	 * Renaming a key leaves the value stored under the old key unread, so the built-in default
	 * comes back.
	 */
	public static final String KEY_MOBILE_API = "pref_url_mobile_api";
	public static final String KEY_BROWSE_API = "pref_url_browse_api";
	public static final String KEY_IMAGE_SERVER = "pref_url_image_server";
	public static final String KEY_HSN_API = "pref_url_hsn_api";

	private static SharedPreferences getPrefs() {
		return PreferenceManager.getDefaultSharedPreferences(HSNBase.getApp());
	}

	/**
	 * isGotoOverride strips trailing slashes from a page url before comparing it with this value,
	 * so a value stored with a trailing slash never matches.
	 */
	public static String getMobileApiUrl() {
		return getPrefs().getString(KEY_MOBILE_API, "http://m.acme.example");
	}

	public static void setMobileApiUrl(String value) {
		// commit writes synchronously, so a getter called next sees the new url. Passing null
		// removes the key, and the getter then returns its default.
		getPrefs().edit().putString(KEY_MOBILE_API, value).commit();
	}

	public static String getBrowseApiUrl() {
		return getPrefs().getString(KEY_BROWSE_API, "http://browse.acme.example/api");
	}

	public static void setBrowseApiUrl(String value) {
		getPrefs().edit().putString(KEY_BROWSE_API, value).commit();
	}

	public static String getImageServerUrl() {
		return getPrefs().getString(KEY_IMAGE_SERVER, "http://images.acme.example");
	}

	public static void setImageServerUrl(String value) {
		getPrefs().edit().putString(KEY_IMAGE_SERVER, value).commit();
	}

	public static String getHSNApiUrl() {
		return getPrefs().getString(KEY_HSN_API, "http://api.acme.example");
	}

	public static void setHSNApiUrl(String value) {
		getPrefs().edit().putString(KEY_HSN_API, value).commit();
	}
}
