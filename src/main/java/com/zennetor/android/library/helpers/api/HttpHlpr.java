package com.zennetor.android.library.helpers.api;

import com.zennetor.android.library.HSNShop;
import com.zennetor.android.library.helpers.log.HSNLog;

import java.util.HashMap;
import java.util.Map;

/** The native app headers sent with the app's own web pages. */
public class HttpHlpr {

	public static Map<String, String> getHeaders() {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("X-App-Device", HSNShop.getDeviceType().name());
		headers.put("X-App-Version", HSNLog.getBuildNumber());
		return headers;
	}
}
