package com.zennetor.android.library.helpers;

import com.zennetor.android.library.helpers.log.HSNLog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/** UTF-8 url encoding; on a failure the value is returned unchanged. */
public class UrlEncodingHlpr {

	private static final String LOG_TAG = "UrlEncodingHlpr";
	private static final String UTF8 = "UTF-8";

	public static String addUrlEncoding(String value) {
		try {
			return URLEncoder.encode(value, UTF8);
		} catch (UnsupportedEncodingException ex) {
			HSNLog.logErrorMessage2(LOG_TAG, ex);
			return value;
		}
	}

	public static String removeUrlEncoding(String value) {
		try {
			return URLDecoder.decode(value, UTF8);
		} catch (Exception ex) {
			// also IllegalArgumentException for a stray '%'
			HSNLog.logErrorMessage2(LOG_TAG, ex);
			return value;
		}
	}
}
