package com.zennetor.android.library.helpers.screen;

import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.zennetor.android.library.helpers.base.HSNBase;

/** The screen's size and orientation, read at start and again after a configuration change. */
public class HSNScreen {

	private static int _usableDisplayWidth;
	private static int _smallestWidthDp;
	private static float _density;
	private static boolean _isLandScape;

	public static void init() {
		DisplayMetrics metrics = HSNBase.getApp().getResources().getDisplayMetrics();
		Configuration config = HSNBase.getApp().getResources().getConfiguration();
		_usableDisplayWidth = metrics.widthPixels;
		_density = metrics.density;
		_smallestWidthDp = config.smallestScreenWidthDp;
		_isLandScape = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	public static void onConfigurationChanged() {
		init();
	}

	public static boolean getIsLandScape() {
		return _isLandScape;
	}

	/** The display width in pixels for the current orientation. */
	public static int getUsableDisplayWidth2() {
		return _usableDisplayWidth;
	}

	public static float getDensity() {
		return _density;
	}

	public static int getSmallestWidthDp() {
		return _smallestWidthDp;
	}
}
