/*
 * Covers the no-connection screen, with connectivity faked through the shadow ConnectivityManager.
 * A network error on the home screen shows an alert while online but starts this screen once the
 * active network is cleared. On the screen itself, a plain pause sends the user home with a
 * close-app extra and finishes. A touch or a restored connection closes it first, so the later
 * pause starts nothing.
 */
package com.zennetor.android.library.activities.shared;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.net.*;
import android.view.MotionEvent;

import com.zennetor.android.tablet.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NoConnectionActTest {
	private final Context _app = RuntimeEnvironment.getApplication();
	private final ConnectivityManager _cm = _app.getSystemService(ConnectivityManager.class);
	/**
	 * The network info present at construction is kept so the last case can restore the online
	 * state after it has been cleared.
	 */
	private final NetworkInfo _online = _cm.getActiveNetworkInfo();

	@Test
	public void networkErrorOpensItOnlyWhenOffline() throws Exception {
		TestServer.start();
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		home.handleNetworkError();
		assertEquals("Connection Problem", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// Clearing the active network makes the device look offline for the rest of this test.
		shadowOf(_cm).setActiveNetworkInfo(null);
		home.handleNetworkError();
		assertEquals(NoConnectionAct.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void touchOrConnectionClosesItLeavingSendsHome() throws Exception {
		TestServer.start();
		shadowOf(_cm).setActiveNetworkInfo(null);
		var c = Robolectric.buildActivity(NoConnectionAct.class).setup();
		// Pausing without any touch is what must send the user home with the close-app extra set.
		Intent home = shadowOf(c.pause().get()).getNextStartedActivity();
		assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(home.getBooleanExtra("INTENT_BOOLEAN_CLOSE_APP", false) && c.get().isFinishing());

		c = Robolectric.buildActivity(NoConnectionAct.class).setup();
		// A touch with action 0, ACTION_DOWN, at (1,1) must close the screen without the following
		// pause launching home.
		c.get().onTouchEvent(MotionEvent.obtain(0, 0, 0, 1, 1, 0));
		assertNull(shadowOf(c.pause().get()).getNextStartedActivity());

		c = Robolectric.buildActivity(NoConnectionAct.class).setup();
		shadowOf(_cm).setActiveNetworkInfo(_online);
		// With the network restored, the connectivity broadcast alone must make the screen finish.
		_app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		TestServer.waitFor(() -> true);
		assertTrue(c.get().isFinishing());
		assertNull(shadowOf(c.pause().get()).getNextStartedActivity());
	}
}
