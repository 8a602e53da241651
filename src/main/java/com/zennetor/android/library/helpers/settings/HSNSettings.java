package com.zennetor.android.library.helpers.settings;

import android.content.SharedPreferences;

import com.zennetor.android.library.helpers.UrlHlpr;
import com.zennetor.android.library.helpers.base.HSNBase;
import com.zennetor.android.library.helpers.log.HSNLog;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The server's settings (a flat JSON object of string values). The last copy fetched is cached in
 * SharedPreferences, so the app starts with it.
 */
public class HSNSettings {

	private static final String LOG_TAG = "HSNSettings";
	private static final String PREFS_NAME = "hsn_settings";
	private static final String KEY_SETTINGS_JSON = "settings_json";

	private static volatile JSONObject _settings = new JSONObject();

	private static SharedPreferences getPrefs() {
		return HSNBase.getApp().getSharedPreferences(PREFS_NAME, 0);
	}

	/** Loads the cached settings. */
	public static void init() {
		try {
			_settings = new JSONObject(getPrefs().getString(KEY_SETTINGS_JSON, "{}"));
		} catch (Exception ex) {
			HSNLog.logErrorMessage2(LOG_TAG, ex);
		}
	}

	/** Fetches the settings on a background thread; on success they replace the cached ones. */
	public static void refreshSettings2() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String json = download(UrlHlpr.addBaseHsnApiUrl("/settings"));
					_settings = new JSONObject(json);
					getPrefs().edit().putString(KEY_SETTINGS_JSON, json).commit();
				} catch (Exception ex) {
					HSNLog.logErrorMessage2(LOG_TAG, ex);
				}
			}
		}, LOG_TAG).start();
	}

	private static String download(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("Settings HTTP " + conn.getResponseCode() + ": " + url);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1; ) {
				out.write(buf, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	/** The value for key, or null when missing; logMissing logs a missing key. */
	public static String getSettingValue(String key, boolean logMissing) {
		JSONObject settings = _settings;
		if (settings.isNull(key)) {
			if (logMissing) {
				HSNLog.logDebugMessage2(LOG_TAG, "Missing setting: " + key);
			}
			return null;
		}
		return settings.optString(key);
	}

	/** The value for key, or defaultValue when missing. */
	public static String getSettingValue(String key, String defaultValue) {
		String value = getSettingValue(key, false);
		return value == null ? defaultValue : value;
	}
}
