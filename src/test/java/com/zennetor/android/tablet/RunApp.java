package com.zennetor.android.tablet;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennetor.android.library.activities.shared.HomePageActivity;
import com.zennetor.android.library.helpers.prefs.HSNPrefsUrl;
import com.zennetor.android.library.helpers.settings.HSNSettings;
import com.zennetor.stub.StubServer;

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
		StubServer server = StubServer.start(Integer.getInteger("stub.port", 0));
		pointAt(server.getBaseUrl());
		HomePageActivity act = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		View content = act.findViewById(android.R.id.content);
		for (int i = 0; i < 100 && texts(content).size() < 2; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("HomePageActivity, served from " + server.getBaseUrl() + ":");
		for (String text : texts(content)) {
			System.out.println("  " + text);
		}
		server.stop();
	}

	/** Points the app's four base URLs at a server and fetches its settings. */
	static void pointAt(String base) throws InterruptedException {
		HSNPrefsUrl.setMobileApiUrl(base + "/m");
		HSNPrefsUrl.setBrowseApiUrl(base + "/browse");
		HSNPrefsUrl.setImageServerUrl(base + "/images");
		HSNPrefsUrl.setHSNApiUrl(base + "/api");
		HSNSettings.refreshSettings2();
		for (int i = 0; i < 50 && HSNSettings.getSettingValue("AndroidTabletBrowseApiAppId", false) == null; i++) {
			Thread.sleep(100);
		}
	}

	static java.util.List<String> texts(View view) {
		java.util.List<String> out = new java.util.ArrayList<String>();
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out;
	}
}
