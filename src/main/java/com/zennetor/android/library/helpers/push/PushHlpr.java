package com.zennetor.android.library.helpers.push;

import com.zennetor.android.library.helpers.log.HSNLog;

/**
 * Push notifications.
 */
public class PushHlpr {
	private static final String LOG_TAG = "PushHlpr";

	/**
	 * Reports that the app was opened from a push notification.
	 */
	public static void NotificationReceived(String sendDate, String messageId) {
		HSNLog.logDebugMessage2(LOG_TAG, String.format("Notification received: id=%s sent=%s", messageId, sendDate));
	}
}
