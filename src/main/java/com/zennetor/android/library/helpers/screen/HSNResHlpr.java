package com.zennetor.android.library.helpers.screen;

import com.zennetor.android.library.HSNShop;
import com.zennetor.android.library.enumerator.DeviceType;
import com.zennetor.android.library.enumerator.ScreenSize;

/**
 * Layout sizes: dp to pixels, optionally scaled by how much larger this screen is than the one a
 * view was designed for (by smallest width in dp).
 */
public class HSNResHlpr {

	/** This screen against the app's design size for its device type. */
	public static float getAppScreenSizeMultipler2() {
		return getDesignScreenSizeMultipler2(HSNShop.getDeviceType() == DeviceType.Tablet ? ScreenSize.TABLET_BASE : ScreenSize.PHONE_BASE);
	}

	/** This screen against the given design size. */
	public static float getDesignScreenSizeMultipler2(ScreenSize designSize) {
		return (float) HSNScreen.getSmallestWidthDp() / designSize.getWidthDp();
	}

	public static int getDensityOnlyLayoutDimenInt(int dp) {
		return Math.round(dp * HSNScreen.getDensity());
	}

	public static int getScreenSizeLayoutDimenInt(int dp, float screenSizeMultiplier) {
		return Math.round(dp * screenSizeMultiplier * HSNScreen.getDensity());
	}
}
