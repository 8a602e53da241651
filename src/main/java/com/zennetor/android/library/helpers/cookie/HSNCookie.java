package com.zennetor.android.library.helpers.cookie;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;

/**
 * One cookie store for the API calls (the default CookieHandler, so HttpURLConnection uses it),
 * copied into the web view's cookies when a page of the same site loads.
 */
public class HSNCookie {

	private static CookieManager _cookieManager = null;

	public static void init() {
		_cookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
		CookieHandler.setDefault(_cookieManager);
	}

	public static CookieStore getCookieStore() {
		return _cookieManager.getCookieStore();
	}

	/** Copies the API cookies that match url into android.webkit.CookieManager for that url. */
	public static void updateUrlCookieStore(String url) {
		android.webkit.CookieManager webCookies = android.webkit.CookieManager.getInstance();
		for (HttpCookie cookie : getCookieStore().get(URI.create(url))) {
			webCookies.setCookie(url, cookie.getName() + "=" + cookie.getValue());
		}
	}
}
