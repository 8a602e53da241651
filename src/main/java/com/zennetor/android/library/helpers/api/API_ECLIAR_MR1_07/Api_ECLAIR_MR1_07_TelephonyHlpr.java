package com.zennetor.android.library.helpers.api.API_ECLIAR_MR1_07;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Telephony checks from API 7 (Eclair MR1) on.
 */
public class Api_ECLAIR_MR1_07_TelephonyHlpr {

	/** Whether the device can place calls. */
	public static boolean hasTelephony(Context ctx) {
		return ctx.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
	}
}
