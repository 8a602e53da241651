package com.zennetor.android.tablet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennetor.android.library.activities.shared.HomePageActivity;
import com.zennetor.android.library.helpers.prefs.HSNPrefsUrl;
import com.zennetor.android.library.helpers.settings.HSNSettings;
import com.zennetor.stub.StubServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper: one stub server a test class loader, the app pointed at it, and waits on the main looper. */
public class TestServer {
	private static StubServer _server;

	/** Starts the stub server once and points the app's four base URLs at it. */
	public static String start() throws Exception {
		if (_server == null) {
			_server = StubServer.start(Integer.getInteger("stub.port", 0));
		}
		String base = _server.getBaseUrl();
		HSNPrefsUrl.setMobileApiUrl(base);
		HSNPrefsUrl.setBrowseApiUrl(base + "/browse");
		HSNPrefsUrl.setImageServerUrl(base + "/images");
		HSNPrefsUrl.setHSNApiUrl(base + "/api");
		return base;
	}

	/** Starts the app on the stub server as the launcher does, waits for its settings and returns the home screen it opens. */
	public static HomePageActivity launch() throws Exception {
		start();
		Context app = RuntimeEnvironment.getApplication();
		Activity launcher = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return HSNSettings.getSettingValue("AndroidTabletBrowseApiAppId", false) != null;
			}
		});
		return Robolectric.buildActivity(HomePageActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
	}

	/** Sets up the activity that the intent names. */
	public static Activity open(Intent intent) throws Exception {
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
	}

	/** Runs the main looper until the condition holds (10 s at most); returns whether it did. */
	public static boolean waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return true;
			}
			Thread.sleep(100);
		}
		return false;
	}

	/** The texts of the shown TextViews under a view, in order. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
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
