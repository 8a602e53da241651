package com.zennetor.android.library.widgets.webview;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A web view whose page can be made untouchable: then a tap goes to the listener's onClick
 * instead of the page.
 */
public class HSNWebViewTouch extends WebView {
	private final boolean _disableInsideTouch;
	private HSNWebView2.HSNWebViewListener _listener;

	public HSNWebViewTouch(Context context, boolean disableInsideTouch, HSNWebView2.HSNWebViewListener listener) {
		super(context);
		_disableInsideTouch = disableInsideTouch;
		_listener = listener;
	}

	public void setListener(HSNWebView2.HSNWebViewListener listener) {
		_listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!_disableInsideTouch) {
			return super.onTouchEvent(event);
		}
		// the page never sees the touch; a finished tap is a click on the whole view
		if (event.getAction() == MotionEvent.ACTION_UP && _listener != null) {
			_listener.onClick(this);
		}
		return true;
	}
}
