package com.zennetor.android.library.helpers;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * Google Analytics trackers, one per TrackerName, made on first use and kept for the app's life.
 */
public class GoogleAnalyticsHelper {
	private static final String PROPERTY_ID = "UA-00000000-1";

	public enum TrackerName {
		APP_TRACKER
	}

	private static final HashMap<TrackerName, Tracker> _trackers = new HashMap<TrackerName, Tracker>();

	public static synchronized Tracker getTracker(TrackerName trackerId, Context ctx) {
		if (!_trackers.containsKey(trackerId)) {
			_trackers.put(trackerId, GoogleAnalytics.getInstance(ctx.getApplicationContext()).newTracker(PROPERTY_ID));
		}
		return _trackers.get(trackerId);
	}
}
