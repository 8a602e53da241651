package com.zennetor.android.library.activities.shared;

import android.content.Intent;
import android.os.Bundle;

import com.zennetor.android.library.R;
import com.zennetor.android.library.activities.BaseActivity;
import com.zennetor.android.library.activities.fragments.WebViewDisplayFragment;

/**
 * The web view screen: hosts WebViewDisplayFragment, which loads this activity's intent.
 */
public class WebViewAct extends BaseActivity {
	private static final String FRAGMENT_WEBVIEW = "webview";

	@Override
	protected void attachViews() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nav_drawer);

		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().replace(R.id.content_frame, WebViewDisplayFragment.newInstance(), FRAGMENT_WEBVIEW).commit();
		}
	}

	private WebViewDisplayFragment getWebViewFragment() {
		return (WebViewDisplayFragment) getFragmentManager().findFragmentById(R.id.content_frame);
	}

	/**
	 * The fragment reloads from the activity's intent, so the new one replaces it first.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		getWebViewFragment().onHandleNewIntent(intent);
	}

	/**
	 * Results of screens this activity started go on to the fragment's back-result chain.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		getWebViewFragment().onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Back steps through the page's history before leaving the screen.
	 */
	@Override
	public void onBackPressed() {
		if (!getWebViewFragment().goBack()) {
			super.onBackPressed();
		}
	}
}
