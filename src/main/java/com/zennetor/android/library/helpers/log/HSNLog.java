/*
 * Reads the installed versionName once, after HSNBase holds the application, and writes error and
 * debug lines to the Android log.
 */
package com.zennetor.android.library.helpers.log;

import android.content.pm.PackageManager;
import android.util.Log;

import com.zennetor.android.library.helpers.base.HSNBase;

/** Logging and the installed build number. */
public class HSNLog {

	/**
	 * Stays empty until init succeeds, and a failed package lookup leaves it empty.
	 */
	private static String _buildNumber = "";

	public static void init() {
		try {
			_buildNumber = HSNBase.getApp().getPackageManager()
					.getPackageInfo(HSNBase.getApp().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException ex) {
			logErrorMessage2("HSNLog", ex);
		}
	}

	/** The installed versionName, read once in init. */
	public static String getBuildNumber() {
		return _buildNumber;
	}

	public static void logErrorMessage2(String tag, Throwable ex) {
		// Passing the throwable makes Log.e print its stack trace after the message.
		Log.e(tag, ex.toString(), ex);
	}

	public static void logErrorMessage2(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void logDebugMessage2(String tag, String msg) {
		Log.d(tag, msg);
	}
}
