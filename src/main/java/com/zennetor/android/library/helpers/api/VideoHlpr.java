package com.zennetor.android.library.helpers.api;

import android.content.Context;
import android.content.Intent;

import com.zennetor.android.library.helpers.act.HSNAct;
import com.zennetor.android.library.helpers.prefs.HSNPrefsVideo;
import com.zennetor.android.library.intents.VideoIntentHelper;
import com.zennetor.android.library.interfaces.ActListener;

public class VideoHlpr {

	public interface HandelLiveVideoListener {
		public void handled();
	}

	public static VideoHlpr newInstance() {
		return new VideoHlpr();
	}

	/**
	 * The device can play live TV when the settings hold a stream url for it (the keys differ for
	 * phones and tablets).
	 */
	public boolean supportsLiveVideo() {
		Intent liveIntent = VideoIntentHelper.getLiveVideoIntent("1", HSNPrefsVideo.getUserVideoPrefs());
		return !GenHlpr.isStringEmpty(new VideoIntentHelper(liveIntent).getUrl());
	}

	/**
	 * Opens the full-screen live video for the first or the second network. A context that is an
	 * ActListener gets the screen only while it is still running. The listener may be null.
	 */
	public static void handleLiveHSNVideo(Context context, HandelLiveVideoListener listener, boolean firstNetwork) {
		Intent videoIntent = VideoIntentHelper.getLiveVideoIntent(firstNetwork ? "1" : "2", HSNPrefsVideo.getUserVideoPrefs());
		videoIntent.setClassName(context, HSNAct.getFullScreenVideoActivtiyClassName());

		if (!(context instanceof ActListener) || ((ActListener) context).getIsActRunning()) {
			context.startActivity(videoIntent);
		}

		if (listener != null) {
			listener.handled();
		}
	}
}
