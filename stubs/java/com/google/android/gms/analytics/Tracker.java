package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Analytics' Tracker. It sends nothing; each sent hit is recorded with the
 * screen name set at the time (under "&cd", the key the real tracker uses).
 */
public class Tracker
{
	private final String _trackingId;
	private String _screenName;
	private final List<Map<String, String>> _hits = new ArrayList<Map<String, String>>();

	public Tracker(String trackingId)
	{
		_trackingId = trackingId;
	}

	public void setScreenName(String screenName)
	{
		_screenName = screenName;
	}

	public void send(Map<String, String> params)
	{
		Map<String, String> hit = new HashMap<String, String>(params);
		if (_screenName != null)
		{
			hit.put("&cd", _screenName);
		}
		_hits.add(hit);
	}

	public List<Map<String, String>> getHits()
	{
		return _hits;
	}
}
