package com.maxymiser.mmtapp;

/**
 * Stand-in for Maxymiser's Logger (the log levels MMTApp.setLogLevel takes).
 */
public class Logger
{
	public enum LogLevel
	{
		DEBUG
	}
}
