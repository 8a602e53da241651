package com.zennetor.android.library.helpers.prefs;

import android.preference.PreferenceManager;

import com.zennetor.android.library.enumerator.Environment;
import com.zennetor.android.library.helpers.base.HSNBase;

/** The server environment, kept in the default preferences by its enum name. */
public class HSNPrefsEnv {

	public static final String KEY_MOBILE_API_ENV = "pref_env_mobile_api";

	public static Environment getMobileApiEnvrioment() {
		String name = PreferenceManager.getDefaultSharedPreferences(HSNBase.getApp())
				.getString(KEY_MOBILE_API_ENV, Environment.Production.name());
		return Environment.valueOf(name);
	}
}
