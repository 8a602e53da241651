/*
 * Reports whether the app has a connection and whether that connection is fast, using the active
 * network that ConnectivityManager reports. HSNBase must hold the application before either check
 * runs.
 */
package com.zennetor.android.library.helpers.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.zennetor.android.library.helpers.base.HSNBase;

/** The state of the active network, from ConnectivityManager. */
public class HSNNetwork {

	private static NetworkInfo getActiveNetwork() {
		ConnectivityManager cm = (ConnectivityManager) HSNBase.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
		// This is null when no network is active, and both checks read that as offline.
		return cm.getActiveNetworkInfo();
	}

	public static boolean hasNetwork() {
		NetworkInfo info = getActiveNetwork();
		return info != null && info.isConnected();
	}

	/** Connected, and not over a 2G mobile link. */
	public static boolean isHiSpeedNetwork() {
		NetworkInfo info = getActiveNetwork();
		if (info == null || !info.isConnected()) {
			return false;
		}
		// Any connected type that is not mobile, such as Wi-Fi, counts as fast without its subtype
		// being checked.
		if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
			return true;
		}
		// Only the five listed 2G subtypes are slow; UMTS, LTE and any unlisted subtype fall to
		// default and count as fast.
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return false;
		default:
			return true;
		}
	}
}
