package com.maxymiser.mmtapp;

import android.content.Context;

/**
 * Stand-in for Maxymiser's MMTApi. It calls no server: fetchExperiences records the location,
 * makes the (empty) Experiences available and calls the handler at once. Before a fetch
 * getExperiences gives null.
 */
public class MMTApi
{
	public interface FetchExperiencesHandler
	{
		void onExperiencesFetched();
	}

	private final Context _context;
	private boolean _sandbox;
	private String _location;
	private Experiences _experiences;

	MMTApi(Context context, String appId)
	{
		_context = context;
	}

	public void setSandbox(boolean sandbox)
	{
		_sandbox = sandbox;
	}

	public void fetchExperiences(FetchExperiencesHandler handler, String location)
	{
		_location = location;
		if (_experiences == null)
		{
			_experiences = new Experiences();
		}
		handler.onExperiencesFetched();
	}

	public Experiences getExperiences()
	{
		return _experiences;
	}

	public boolean getSandbox()
	{
		return _sandbox;
	}

	public String getLocation()
	{
		return _location;
	}
}
