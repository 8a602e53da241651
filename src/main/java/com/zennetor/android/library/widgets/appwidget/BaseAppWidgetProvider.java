package com.zennetor.android.library.widgets.appwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import com.zennetor.android.library.intents.WidgetServiceIntentHelper;

/**
 * A home-screen widget whose views its render service builds: every update of its widgets starts
 * that service for this provider.
 */
public abstract class BaseAppWidgetProvider extends AppWidgetProvider {

	protected abstract Class<?> getServiceClass();

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
	{
		Intent serviceIntent = new Intent(context, getServiceClass());
		new WidgetServiceIntentHelper(serviceIntent).setProviderClassName(getClass().getName());
		context.startService(serviceIntent);
	}
}
