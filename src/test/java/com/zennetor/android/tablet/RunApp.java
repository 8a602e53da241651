package com.zennetor.android.tablet;

import android.view.View;

import com.zennetor.android.library.activities.shared.HomePageActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, with Robolectric as its host (not a test; run with -Dtest=RunApp): starts the
 * stub server, points the URL settings at it, launches the manifest's launcher (SplashAct, which
 * fetches the settings and opens HomePageActivity) and prints what home shows.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	@Test
	public void run() throws Exception {
		HomePageActivity act = TestServer.launch();
		final View content = act.findViewById(android.R.id.content);
		TestServer.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return TestServer.texts(content).size() > 1;
			}
		});
		System.out.println("HomePageActivity, served from " + TestServer.start() + ":");
		for (String text : TestServer.texts(content)) {
			System.out.println("  " + text);
		}
	}
}
