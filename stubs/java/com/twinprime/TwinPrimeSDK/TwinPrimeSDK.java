package com.twinprime.TwinPrimeSDK;

import android.content.Context;

/**
 * Stand-in for the TwinPrime SDK (network acceleration), which no Maven registry serves. It does
 * nothing but record the context and app key it was made with.
 */
public class TwinPrimeSDK
{
	private static TwinPrimeSDK _last;

	private final Context _context;
	private final String _appKey;

	public TwinPrimeSDK(Context context, String appKey)
	{
		_context = context;
		_appKey = appKey;
		_last = this;
	}

	public static TwinPrimeSDK getLast()
	{
		return _last;
	}

	public String getAppKey()
	{
		return _appKey;
	}
}
