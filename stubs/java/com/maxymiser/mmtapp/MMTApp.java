package com.maxymiser.mmtapp;

import android.content.Context;

/**
 * Stand-in for Maxymiser's MMTApp (the SDK entry point), which no Maven registry serves. getApi
 * makes the default MMTApi; the log level is only recorded.
 */
public class MMTApp
{
	private static MMTApi _defaultApi;
	private static Logger.LogLevel _logLevel;

	public static synchronized MMTApi getApi(Context context, String appId)
	{
		_defaultApi = new MMTApi(context, appId);
		return _defaultApi;
	}

	public static MMTApi getDefaultApi()
	{
		return _defaultApi;
	}

	public static void setLogLevel(Logger.LogLevel level)
	{
		_logLevel = level;
	}
}
