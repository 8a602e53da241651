/*
 * Runs the live video flow under Robolectric: after TestServer.launch, handleLiveHSNVideo on a
 * plain host activity calls the listener once and starts the tablet watch screen. That screen is
 * then set up from the started intent, and its player is checked for the expected stream URL and
 * for playing.
 */
package com.zennetor.android.library.helpers.api;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zennetor.android.library.activities.tablet.TabletWatchViewActNew;
import com.zennetor.android.library.akamai.media.AkamaiVideoPlayer;
import com.zennetor.android.library.constants.ids.WidgetIds;
import com.zennetor.android.tablet.TestServer;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoHlprTest {

	/** Job 2: the live video opens the watch screen on the second network's tablet stream, then handled(). */
	@Test
	public void liveVideoOpensWatchScreen() throws Exception {
		TestServer.launch();
		assertTrue(VideoHlpr.newInstance().supportsLiveVideo());
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// AtomicInteger lets the anonymous listener count handled() calls from inside its
		// callback.
		final AtomicInteger handled = new AtomicInteger();
		VideoHlpr.handleLiveHSNVideo(host, new VideoHlpr.HandelLiveVideoListener() {
			public void handled() {
				handled.incrementAndGet();
			}
		}, false);
		// handled() has already run once by the time handleLiveHSNVideo returns.
		assertEquals(1, handled.get());
		Intent started = shadowOf(host).getNextStartedActivity();
		assertEquals(TabletWatchViewActNew.class.getName(), started.getComponent().getClassName());
		Activity watch = Robolectric.buildActivity(TabletWatchViewActNew.class, started).setup().get();
		AkamaiVideoPlayer player = (AkamaiVideoPlayer) watch.findViewById(WidgetIds.TABLETWATCHVIEWACTNEW_VIDEO_WIDGET_ID);
		// _videoView is read directly from the player; its URL is the second network's tablet
		// stream.
		assertEquals("http://video.acme.example/live/hsn2/tablet.m3u8", player._videoView.getUrl());
		assertTrue(player._videoView.isPlaying());
	}
}
