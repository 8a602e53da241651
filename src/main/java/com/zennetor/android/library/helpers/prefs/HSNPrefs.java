package com.zennetor.android.library.helpers.prefs;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zennetor.android.library.enumerator.ReviewPrompt;
import com.zennetor.android.library.helpers.base.HSNBase;
import com.zennetor.android.library.helpers.log.HSNLog;

/** App preferences: the review prompt state and the upgrade step after an app update. */
public class HSNPrefs {

	public static final String KEY_REVIEW_PROMPT = "pref_review_prompt";
	public static final String KEY_PREFS_VERSION = "pref_prefs_version";

	private static SharedPreferences getPrefs() {
		return PreferenceManager.getDefaultSharedPreferences(HSNBase.getApp());
	}

	public static ReviewPrompt getReviewPrompt() {
		return ReviewPrompt.valueOf(getPrefs().getString(KEY_REVIEW_PROMPT, ReviewPrompt.Unknown.name()));
	}

	public static void setReviewPrompt(ReviewPrompt value) {
		getPrefs().edit().putString(KEY_REVIEW_PROMPT, value.name()).commit();
	}

	/**
	 * Run once the app is replaced: when the stored version differs from the installed one, the
	 * review prompt goes back to Unknown (so the new version may ask again) and the installed
	 * version is stored.
	 */
	public static void updgradePreferences() {
		String version = HSNLog.getBuildNumber();
		if (!version.equals(getPrefs().getString(KEY_PREFS_VERSION, ""))) {
			getPrefs().edit()
					.remove(KEY_REVIEW_PROMPT)
					.putString(KEY_PREFS_VERSION, version)
					.commit();
		}
	}
}
