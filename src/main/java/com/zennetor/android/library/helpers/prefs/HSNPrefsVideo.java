package com.zennetor.android.library.helpers.prefs;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zennetor.android.library.helpers.base.HSNBase;

/**
 * The user's video settings: which player to use for live TV and whether captions are on.
 */
public class HSNPrefsVideo {

	public enum UserVideoPrefs {
		Native,
		Flash
	}

	private static final String PREF_VIDEO_PLAYER = "pref_video_player";
	private static final String PREF_VIDEO_CC = "pref_video_cc";

	private static SharedPreferences getPrefs() {
		return PreferenceManager.getDefaultSharedPreferences(HSNBase.getApp());
	}

	// Stored as the enum name; Native when unset.
	public static UserVideoPrefs getUserVideoPrefs() {
		return UserVideoPrefs.valueOf(getPrefs().getString(PREF_VIDEO_PLAYER, UserVideoPrefs.Native.name()));
	}

	public static boolean getIsVideoCCOn() {
		return getPrefs().getBoolean(PREF_VIDEO_CC, false);
	}
}
