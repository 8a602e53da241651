/*
 * Sets an activity's requested orientation from the app's device type.
 */
package com.zennetor.android.library.helpers;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.zennetor.android.library.HSNShop;
import com.zennetor.android.library.enumerator.DeviceType;

public class UIHelper {

	// Phones stay in portrait; tablets turn with the device.
	public static void setScreenOrientation(Activity act) {
		// Any device type other than Phone, Tablet included, follows the sensor.
		if (HSNShop.getDeviceType() == DeviceType.Phone) {
			act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}
	}
}
