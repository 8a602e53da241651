package com.zennetor.android.library.activities.shared;

import android.os.Bundle;

import com.zennetor.android.library.intents.VideoIntentHelper;
import com.zennetor.android.library.intents.WebViewIntentHelper;

/**
 * Plays the video link of its intent on its web page.
 */
public class YouTubeActivity extends WebViewAct {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		new WebViewIntentHelper(getIntent()).setUrl(new VideoIntentHelper(getIntent()).getUrl());
		super.onCreate(savedInstanceState);
	}
}
