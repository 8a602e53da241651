package com.zennetor.android.library.widgets.webview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;

import com.zennetor.android.library.intents.WebViewIntentHelper;

/**
 * The full-width BlankHTMLWebView of the web view screens: loads a web view intent, and tells its
 * listener when there is nothing to show, when it goes back and when a disabled page is tapped.
 */
public class HSNWebView2 extends BlankHTMLWebView {

	public interface HSNWebViewListener {
		void onCloseWebView();

		boolean onClick(View v);

		void onGoBack(String url);
	}

	private final HSNWebViewListener _listener;

	public HSNWebView2(Context context, int height, boolean disableInsideTouch, HSNWebViewListener listener) {
		super(context, height, ViewGroup.LayoutParams.MATCH_PARENT, disableInsideTouch);
		_listener = listener;
		_webView.setListener(listener);
	}

	/**
	 * Loads the intent's url or html; an intent with neither (nor a product id) closes the view.
	 */
	public void load(Intent intent) {
		if (new WebViewIntentHelper(intent).getIsWebViewIntent()) {
			load(intent, true);
		} else {
			_listener.onCloseWebView();
		}
	}

	public void reloadCurrentUrl() {
		reloadUrl();
	}

	public boolean canGoBack() {
		return _webView.canGoBack();
	}

	public void goBack() {
		WebBackForwardList history = _webView.copyBackForwardList();
		String url = history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl();
		_webView.goBack();
		_listener.onGoBack(url);
	}

	public void onResume() {
		_webView.onResume();
	}

	public void onPause() {
		_webView.onPause();
	}
}
