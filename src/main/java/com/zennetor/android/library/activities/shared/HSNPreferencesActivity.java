/*
 * Builds the settings screen in code: onCreate makes an empty PreferenceScreen, adds four text
 * rows, two list rows and six check boxes through addText, addList and addCheck, then installs it.
 * All three helpers end in add, which sets the key, title and default, attaches the shared
 * _showValue listener and writes the first summary. The keys are mostly KEY constants from the
 * HSNPrefs classes; the two video keys are literal strings.
 */
package com.zennetor.android.library.activities.shared;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import com.zennetor.android.library.enumerator.Environment;
import com.zennetor.android.library.helpers.prefs.HSNPrefsEnv;
import com.zennetor.android.library.helpers.prefs.HSNPrefsUrl;
import com.zennetor.android.library.helpers.prefs.HSNPrefsVideo;
import com.zennetor.android.library.helpers.prefs.HSNPrefsWebView;

/**
 * The settings screen: the server urls, environment, video and web view switches that the
 * HSNPrefs classes read. Each shows its current value.
 */
public class HSNPreferencesActivity extends PreferenceActivity {

	/**
	 * Shared by every row. Returning true lets each change be stored. Text and list rows get the
	 * new value as their summary, so picking Development in the environment list makes its summary
	 * read Development. Check boxes are skipped, since add never gives them a summary either.
	 */
	private final Preference.OnPreferenceChangeListener _showValue = new Preference.OnPreferenceChangeListener() {
		@Override
		public boolean onPreferenceChange(Preference preference, Object newValue) {
			if (!(preference instanceof CheckBoxPreference)) {
				preference.setSummary(newValue.toString());
			}
			return true;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);

		addText(screen, HSNPrefsUrl.KEY_MOBILE_API, "Mobile API url", HSNPrefsUrl.getMobileApiUrl());
		addText(screen, HSNPrefsUrl.KEY_BROWSE_API, "Browse API url", HSNPrefsUrl.getBrowseApiUrl());
		addText(screen, HSNPrefsUrl.KEY_IMAGE_SERVER, "Image server url", HSNPrefsUrl.getImageServerUrl());
		addText(screen, HSNPrefsUrl.KEY_HSN_API, "HSN API url", HSNPrefsUrl.getHSNApiUrl());

		// Each list uses the same enum names as its labels and its stored values, so the saved
		// string is a constant name such as Production.
		String[] envs = { Environment.Production.name(), Environment.Development.name() };
		addList(screen, HSNPrefsEnv.KEY_MOBILE_API_ENV, "Mobile API environment", envs, HSNPrefsEnv.getMobileApiEnvrioment().name());
		String[] players = { HSNPrefsVideo.UserVideoPrefs.Native.name(), HSNPrefsVideo.UserVideoPrefs.Flash.name() };
		addList(screen, "pref_video_player", "Live video player", players, HSNPrefsVideo.getUserVideoPrefs().name());

		addCheck(screen, "pref_video_cc", "Video captions", HSNPrefsVideo.getIsVideoCCOn());
		addCheck(screen, HSNPrefsWebView.KEY_NEW_GRID_ENABLED, "New product grid", HSNPrefsWebView.getNewGridEnabled());
		addCheck(screen, HSNPrefsWebView.KEY_SHOW_PD_SWITCH, "Test product pages", HSNPrefsWebView.getShowPDSwitch());
		addCheck(screen, HSNPrefsWebView.KEY_WEBVIEW_LOGGING, "Web view logging", HSNPrefsWebView.getIsWebViewLogging());
		addCheck(screen, HSNPrefsWebView.KEY_CHROME_REMOTE_DEBUGGING, "Chrome remote debugging", HSNPrefsWebView.getIsChromeRemoteDebugging());
		addCheck(screen, HSNPrefsWebView.KEY_TWINPRIME_SWITCH, "TwinPrime sandbox", HSNPrefsWebView.getIsTwinPrimeSwitch());

		// Installed only after every row has been added.
		setPreferenceScreen(screen);
	}

	/** The default is the value in use, so the screen never changes a setting by opening. */
	private void add(PreferenceScreen screen, Preference pref, String key, String title, Object value) {
		pref.setKey(key);
		pref.setTitle(title);
		// Used only when the key has nothing stored yet.
		pref.setDefaultValue(value);
		pref.setOnPreferenceChangeListener(_showValue);
		// Text and list values show as the summary, such as the current mobile API url; booleans
		// don't, since the check box shows its own state.
		if (!(value instanceof Boolean)) {
			pref.setSummary(value.toString());
		}
		screen.addPreference(pref);
	}

	private void addText(PreferenceScreen screen, String key, String title, String value) {
		add(screen, new EditTextPreference(this), key, title, value);
	}

	private void addList(PreferenceScreen screen, String key, String title, String[] values, String value) {
		ListPreference pref = new ListPreference(this);
		pref.setEntries(values);
		pref.setEntryValues(values);
		add(screen, pref, key, title, value);
	}

	private void addCheck(PreferenceScreen screen, String key, String title, boolean value) {
		add(screen, new CheckBoxPreference(this), key, title, value);
	}
}
