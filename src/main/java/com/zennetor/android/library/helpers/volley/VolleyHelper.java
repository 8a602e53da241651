package com.zennetor.android.library.helpers.volley;

import android.text.TextUtils;

import com.zennetor.android.library.helpers.api.HttpHlpr;
import com.zennetor.android.library.helpers.cookie.HSNCookie;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.Map;

/**
 * Headers for the app's API requests.
 */
public class VolleyHelper {

	/**
	 * The app headers plus a Cookie header holding the API cookie store's cookies (none when the
	 * store is empty).
	 */
	public static Map<String, String> getApiHeadersWithCookies() {
		Map<String, String> headers = HttpHlpr.getHeaders();
		ArrayList<String> cookies = new ArrayList<String>();
		for (HttpCookie cookie : HSNCookie.getCookieStore().getCookies()) {
			cookies.add(cookie.getName() + "=" + cookie.getValue());
		}
		if (cookies.size() > 0) {
			headers.put("Cookie", TextUtils.join("; ", cookies));
		}
		return headers;
	}
}
