package com.zennetor.android.library.akamai.media;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.akamai.media.VideoPlayerView;
import com.zennetor.android.library.intents.VideoIntentHelper;

/**
 * The app's video player: the Akamai player view filling the box, with a full-screen button over
 * its bottom right corner. The url comes from a VideoIntentHelper intent.
 */
public class AkamaiVideoPlayer extends RelativeLayout {

	public interface AkamaiVideoPlayerListener {
		public void onFullScreenBtnClick(boolean enableFullScreen);
	}

	public VideoPlayerView _videoView;
	private AkamaiVideoPlayerListener _listener;
	private String _url = null;
	private boolean _isFullScreen = false;

	public AkamaiVideoPlayer(Context context, String license, AkamaiVideoPlayerListener listener) {
		super(context);
		_listener = listener;

		_videoView = new VideoPlayerView(context, license);
		addView(_videoView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		ImageButton fullScreenBtn = new ImageButton(context);
		fullScreenBtn.setImageResource(android.R.drawable.ic_menu_zoom);
		fullScreenBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each press asks for the other state.
				_isFullScreen = !_isFullScreen;
				_listener.onFullScreenBtnClick(_isFullScreen);
			}
		});
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		addView(fullScreenBtn, lp);
	}

	// Live types resolve their url from the settings, other types from the intent's url extra.
	public void loadVideo(Intent intent) {
		_url = new VideoIntentHelper(intent).getUrl();
		loadVideo(0);
	}

	// Plays the last loaded url again from the given position.
	public void loadVideo(int position) {
		_videoView.play(_url, position);
	}
}
