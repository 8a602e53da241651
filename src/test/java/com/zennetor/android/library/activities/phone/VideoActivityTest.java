/*
 * Drives video playback through real activities under Robolectric. A tablet-sized video link is
 * handed to the link helper, and the activity it starts is built from that same intent. Its player
 * is then checked through pause, resume, a direct stop, the close control and destroy. A second
 * test launches the video activity flagged as a push and joins the push helper's log lines to find
 * the message id and send date.
 */
package com.zennetor.android.library.activities.phone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.akamai.media.VideoPlayerView;
import com.zennetor.android.library.akamai.media.AkamaiVideoPlayer;
import com.zennetor.android.library.constants.ids.WidgetIds;
import com.zennetor.android.library.enumerator.LinkType;
import com.zennetor.android.library.helpers.IntentHlpr;
import com.zennetor.android.library.helpers.link.LinkHlpr;
import com.zennetor.android.library.intents.BaseIntentHelper;
import com.zennetor.android.tablet.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

	/** Job 1 (tablet VideoLink), and the rule that a resume with no pause before it reloads nothing. */
	@Test
	@Config(qualifiers = "w600dp-h960dp")
	public void videoLinkPlaysStopsReloadsAndCloses() throws Exception {
		// The stub server's base URL plus this path is the exact URL the player must end up
		// holding.
		String url = TestServer.start() + "/m/video/demo.mp4";
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		LinkHlpr.processLink(host, LinkType.VideoLink, false, IntentHlpr.getVideoIntent(url));
		// processLink only asks the host to start an activity; the started intent is taken back
		// and its component class is loaded by name, so the real target runs with the same extras.
		Intent started = shadowOf(host).getNextStartedActivity();
		ActivityController<? extends Activity> ctl = Robolectric.buildActivity(
				Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup();
		assertEquals("TabletVideoFullScreenAct", ctl.get().getClass().getSimpleName());
		AkamaiVideoPlayer player = (AkamaiVideoPlayer) ctl.get().findViewById(WidgetIds.TABLETWATCHVIEWACTNEW_VIDEO_WIDGET_ID);
		assertEquals(337, player.getLayoutParams().height); // 16:9 at 600 px
		VideoPlayerView view = player._videoView;
		assertEquals(url, view.getUrl());
		assertTrue(view.isPlaying());
		// Each lifecycle step is run through the controller: the pause must stop playback and the
		// resume after it must start it again.
		ctl.pause();
		assertFalse(view.isPlaying());
		ctl.resume();
		assertTrue(view.isPlaying());
		// The view is stopped directly rather than through a pause, so the fragment's onResume
		// then runs without a preceding pause and playback must stay off.
		view.stop();
		ctl.get().getFragmentManager().findFragmentByTag("live_video").onResume();
		assertFalse(view.isPlaying());
		// The player's second child acts as the close control, and clicking it must finish the
		// activity.
		player.getChildAt(1).performClick();
		assertTrue(ctl.get().isFinishing());
		// Running the rest of the lifecycle must leave the video view destroyed.
		ctl.pause().stop().destroy();
		assertTrue(view.isDestroyed());
	}

	/** Job 5: a push launch is reported with its message id and send date. */
	@Test
	public void pushLaunchIsReported() throws Exception {
		Intent intent = new Intent();
		BaseIntentHelper helper = new BaseIntentHelper(intent);
		helper.setIsPush(true);
		helper.setPushMessageId("msg-42");
		helper.setPushSendDate("2015-03-01");
		Robolectric.buildActivity(VideoActivity.class, intent).setup();
		// Every message under the PushHlpr tag is joined, so the id and the date may come from one
		// line or from several.
		String logged = "";
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PushHlpr")) {
			logged += item.msg;
		}
		// The joined text is also the failure message, so a miss shows everything that was logged.
		assertTrue(logged, logged.contains("msg-42") && logged.contains("2015-03-01"));
	}
}
