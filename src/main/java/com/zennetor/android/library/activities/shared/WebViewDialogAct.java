package com.zennetor.android.library.activities.shared;

import android.os.Bundle;

/**
 * The popup form of the web view screen: a dialog over the current screen.
 */
public class WebViewDialogAct extends WebViewAct {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(android.R.style.Theme_Holo_Light_Dialog_MinWidth);
		super.onCreate(savedInstanceState);
		setFinishOnTouchOutside(true);
	}
}
