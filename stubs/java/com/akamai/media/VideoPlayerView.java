package com.akamai.media;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Akamai media player view (the vendor's video SDK, which no package registry
 * serves). It plays nothing: it records the licence, the url and position it was asked to play,
 * and whether it was stopped or destroyed, so the app's player can be run and checked.
 */
public class VideoPlayerView extends View {
	private String _license;
	private String _url = null;
	private int _position = 0;
	private boolean _isPlaying = false;
	private boolean _isDestroyed = false;

	public VideoPlayerView(Context context, String license) {
		super(context);
		_license = license;
	}

	public void play(String url, int position) {
		_url = url;
		_position = position;
		_isPlaying = true;
	}

	public void stop() {
		_isPlaying = false;
	}

	public void onDestroy() {
		_isPlaying = false;
		_isDestroyed = true;
	}

	public String getUrl() { return _url; }
	public boolean isPlaying() { return _isPlaying; }
	public boolean isDestroyed() { return _isDestroyed; }
}
