package com.zennetor.android.library.services;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.widget.RemoteViews;

import com.zennetor.android.library.R;
import com.zennetor.android.library.enumerator.NetworkCaller;
import com.zennetor.android.library.helpers.log.HSNLog;
import com.zennetor.android.library.intents.WidgetServiceIntentHelper;

/**
 * Base of the home-screen widget services. Each intent names the widget provider to update: the
 * subclass builds the views, they go to every widget of that provider, and a refresh of the
 * provider's widgets is scheduled REFRESH_INTERVAL later.
 */
public abstract class BaseAppWidgetIntentService extends IntentService
{
	private static final String LOG_TAG = "BaseAppWidgetIntentService";
	private static final long REFRESH_INTERVAL = AlarmManager.INTERVAL_FIFTEEN_MINUTES;

	public BaseAppWidgetIntentService(String name)
	{
		super(name);
	}

	// The widget's title, shown with the loading and error messages.
	protected abstract String getLoadingText();

	// The action of the refresh alarm's intent.
	protected abstract String getAlarmString();

	// Names this widget's network call in the log.
	protected abstract NetworkCaller getNetworkCaller();

	protected abstract RemoteViews getUpdatedRemoteViews(WidgetServiceIntentHelper widgetServiceIntent);

	@Override
	protected void onHandleIntent(Intent intent)
	{
		WidgetServiceIntentHelper widgetServiceIntent = new WidgetServiceIntentHelper(intent);
		HSNLog.logDebugMessage2(LOG_TAG, "Update " + getNetworkCaller());
		RemoteViews updateViews = getUpdatedRemoteViews(widgetServiceIntent);

		ComponentName provider = new ComponentName(this, widgetServiceIntent.getProviderClassName());
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
		appWidgetManager.updateAppWidget(provider, updateViews);

		// A later update replaces the pending alarm; with no widget left on the home screen none
		// is set, so the refreshes stop.
		if (appWidgetManager.getAppWidgetIds(provider).length > 0)
		{
			Intent refreshIntent = new Intent(getAlarmString(), null, this, getClass());
			new WidgetServiceIntentHelper(refreshIntent).setProviderClassName(widgetServiceIntent.getProviderClassName());
			PendingIntent refreshPI = PendingIntent.getService(this, 0, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
			alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + REFRESH_INTERVAL, refreshPI);
		}
	}

	protected RemoteViews getLoadingView()
	{
		return getMessageView(getString(R.string.appwidget_loading));
	}

	// Logs the error; a tap on the view runs the same intent again, bypassing caches.
	protected RemoteViews getErrorView(WidgetServiceIntentHelper widgetServiceIntent, Exception ex)
	{
		HSNLog.logErrorMessage2(getNetworkCaller().name(), ex);
		RemoteViews errorViews = getMessageView(getString(R.string.appwidget_error));

		Intent retryIntent = new Intent(widgetServiceIntent.getIntent());
		// A fresh data URI keeps this PendingIntent from matching an older one with other extras.
		retryIntent.setData(Uri.parse("hsn://" + SystemClock.elapsedRealtime()));
		new WidgetServiceIntentHelper(retryIntent).setClearCache(true);
		PendingIntent retryPI = PendingIntent.getService(this, 0, retryIntent, 0);
		errorViews.setOnClickPendingIntent(R.id.appwidget_message_layout, retryPI);
		return errorViews;
	}

	private RemoteViews getMessageView(String message)
	{
		RemoteViews messageViews = new RemoteViews(getPackageName(), R.layout.appwidget_message_layout);
		messageViews.setTextViewText(R.id.appwidget_message_layout_title, getLoadingText());
		messageViews.setTextViewText(R.id.appwidget_message_layout_text, message);
		return messageViews;
	}
}
