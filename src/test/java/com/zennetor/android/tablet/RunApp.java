package com.zennetor.android.tablet;

import android.view.View;

import com.zennetor.android.library.activities.shared.HomePageActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, with Robolectric as its host (not a test; run with -Dtest=RunApp): starts the
 * stub server, points the URL settings at it, launches HomePageActivity and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	@Test
	public void run() throws Exception {
		String base = TestServer.start();
		HomePageActivity act = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		final View content = act.findViewById(android.R.id.content);
		TestServer.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return TestServer.texts(content).size() > 1;
			}
		});
		System.out.println("HomePageActivity, served from " + base + ":");
		for (String text : TestServer.texts(content)) {
			System.out.println("  " + text);
		}
	}
}
