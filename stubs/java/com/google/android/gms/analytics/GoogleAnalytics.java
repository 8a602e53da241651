package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Analytics' GoogleAnalytics (Google Play services), which no Maven registry
 * serves. It sends nothing; it records the context and the trackers made from it.
 */
public class GoogleAnalytics
{
	private static GoogleAnalytics _instance;

	private Context _context;
	private final List<Tracker> _trackers = new ArrayList<Tracker>();

	public static synchronized GoogleAnalytics getInstance(Context context)
	{
		if (_instance == null)
		{
			_instance = new GoogleAnalytics();
		}
		_instance._context = context;
		return _instance;
	}

	public Tracker newTracker(String trackingId)
	{
		Tracker tracker = new Tracker(trackingId);
		_trackers.add(tracker);
		return tracker;
	}
}
