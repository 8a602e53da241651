/*
 * Runs the alarm activity twice in one test, first with the default network and then with it
 * cleared, reading each run's started intent from its shadow. The order matters, because the
 * offline run depends on the network being cleared after the online one.
 */
package com.zennetor.android.library.activities.shared;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.zennetor.android.library.activities.tablet.TabletWatchViewActNew;
import com.zennetor.android.tablet.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PGAlarmHandleActivityTest {

	/** Job 4: online the alarm opens the live video and finishes; offline it opens NoConnectionAct and stays. */
	@Test
	public void alarmOpensLiveVideoOrNoConnection() throws Exception {
		TestServer.start();
		PGAlarmHandleActivity act = Robolectric.buildActivity(PGAlarmHandleActivity.class).setup().get();
		assertEquals(TabletWatchViewActNew.class.getName(),
				shadowOf(act).getNextStartedActivity().getComponent().getClassName());
		assertTrue(act.isFinishing());

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how the shadow connectivity manager reports no connection;
		// Robolectric resets it before the next test.
		shadowOf(cm).setActiveNetworkInfo(null);
		act = Robolectric.buildActivity(PGAlarmHandleActivity.class).setup().get();
		assertEquals(NoConnectionAct.class.getName(),
				shadowOf(act).getNextStartedActivity().getComponent().getClassName());
		assertFalse(act.isFinishing());
	}
}
