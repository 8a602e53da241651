package com.zennetor.android.library.helpers.api;

import android.content.Context;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zennetor.android.library.enumerator.LinkType;
import com.zennetor.android.library.helpers.IntentHlpr;
import com.zennetor.android.library.helpers.ProductHlpr;
import com.zennetor.android.library.helpers.UrlHlpr;
import com.zennetor.android.library.helpers.link.LinkHlpr;
import com.zennetor.android.library.helpers.log.HSNLog;
import com.zennetor.android.library.helpers.prefs.HSNPrefsUrl;

/**
 * Sets up and loads the app's web views, and opens natively the plain urls that have a native
 * screen.
 */
public class WebViewHlpr {
	private static final String LOG_TAG = "WebViewHlpr";
	private static final String TESTING_LOG_PREFIX = "HSN_TESTING_LOG:=";

	private final WebView _webView;

	private WebViewHlpr(WebView webView) {
		_webView = webView;
	}

	public static WebViewHlpr newInstance(WebView webView) {
		return new WebViewHlpr(webView);
	}

	public void setupWebSettings() {
		WebSettings settings = _webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
	}

	/**
	 * The testing-log page sends its html as an alert; it is logged instead of shown.
	 */
	public WebChromeClient getWebChromeClient() {
		return new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				if (message != null && message.startsWith(TESTING_LOG_PREFIX)) {
					HSNLog.logDebugMessage2(LOG_TAG, message.substring(TESTING_LOG_PREFIX.length()));
					result.confirm();
					return true;
				}
				return super.onJsAlert(view, url, message, result);
			}
		};
	}

	/** Loads the url with the app's own http headers. */
	public void loadUrl(String url) {
		_webView.loadUrl(url, HttpHlpr.getHeaders());
	}

	/**
	 * A plain mobile-site product link, where the page should have used the hsn: Goto gap, opens
	 * the native product screen.
	 */
	public static boolean isMissingGap(Context ctx, String url) {
		if (UrlHlpr.isMobileHSNLink(url) && UrlHlpr.getWebPID(url) > 0) {
			ProductHlpr.goToProduct(ctx, url);
			return true;
		}
		return false;
	}

	/**
	 * A Goto to the mobile home page goes home, and one to a market link opens the store.
	 */
	public static boolean isGotoOverride(Context ctx, String url) {
		if (url.toLowerCase().startsWith("market:")) {
			LinkHlpr.processLink(ctx, LinkType.AppStoreLink, false, IntentHlpr.getActionViewIntent(url));
			return true;
		}
		if (url.replaceAll("/+$", "").equalsIgnoreCase(HSNPrefsUrl.getMobileApiUrl())) {
			LinkHlpr.processLink(ctx, LinkType.HomeLink, false, new Intent());
			return true;
		}
		return false;
	}
}
