package com.zennetor.android.library.activities.tablet;

import android.os.Bundle;

import com.zennetor.android.library.activities.shared.WebViewAct;
import com.zennetor.android.library.helpers.IntentHlpr;
import com.zennetor.android.library.intents.WebViewIntentHelper;

/**
 * The program guide page. Intents without a page of their own (the widget, hsn: links,
 * reminders) show the whole guide.
 */
public class TabletProgGuideAct extends WebViewAct {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (!new WebViewIntentHelper(getIntent()).getIsWebViewIntent()) {
			getIntent().putExtras(IntentHlpr.getProgramGuideWebViewIntent());
		}
		super.onCreate(savedInstanceState);
	}
}
