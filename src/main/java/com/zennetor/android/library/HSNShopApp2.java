/*
 * Abstract Application base that starts crash reporting, this library and the A/B testing SDK when
 * the process is created, and tracks whether the app went to the background between two points.
 * Subclasses supply the device type, activity class names, a search authority and a new-activity
 * listener. startActivityTransitionTimer arms a ten-second timer that sets the background flag,
 * and stopActivityTransitionTimer cancels it and clears the flag. So wasInBackground reads true
 * only when more than ten seconds pass between the two calls, or when stop has not yet been
 * called.
 */
package com.zennetor.android.library;

import android.app.Application;

import com.zennetor.android.library.enumerator.DeviceType;
import com.zennetor.android.library.helpers.act.HSNAct;
import com.zennetor.android.library.helpers.prefs.HSNPrefsWebView;
import com.maxymiser.mmtapp.Logger;
import com.maxymiser.mmtapp.MMTApi;
import com.maxymiser.mmtapp.MMTApp;
import com.twinprime.TwinPrimeSDK.TwinPrimeSDK;

import org.acra.ACRA;

import java.util.Timer;
import java.util.TimerTask;

public abstract class HSNShopApp2 extends Application {

	private Timer mActivityTransitionTimer;
	private TimerTask mActivityTransitionTimerTask;
	/**
	 * Starts true, so a check made before any stop call reports that the app was in the
	 * background.
	 */
	private volatile boolean _wasInBackground = true;
	private final long MAX_ACTIVITY_TRANSITION_TIME_MS = 10000;
	
	public abstract HSNAct.AppNewActivityListener getAppNewActivityListener2();
	public abstract DeviceType getDeviceType2();
	public abstract String getFullScreenVideoActivityClassName2();
	public abstract String getPGActivityClassName2();
	public abstract String getSearchSuggestionProviderAuthority2();

	public HSNShopApp2 ()
	{
		super();
	}
	
	@Override
	public void onCreate() 
	{
		super.onCreate();
		// ACRA is set up first, so failures in the library setup below can be reported.
		ACRA.init(this);
		HSNShop.init(this);

		TwinPrimeSDK twinPrimeSDK = new TwinPrimeSDK(getApplicationContext(), "YOUR_TWINPRIME_APP_KEY");
		MMTApi mmAPI = MMTApp.getApi(getApplicationContext(),"YOUR_MAXYMISER_APP_ID");
		// The sandbox setting follows the stored preference value read here.
		mmAPI.setSandbox(HSNPrefsWebView.getIsTwinPrimeSwitch());
		MMTApp.setLogLevel(Logger.LogLevel.DEBUG);
		// The fragments later read the fetched experiences through
		// getDefaultApi().getExperiences() and check the result for null.
		fetchExperience();
	}

	public void startActivityTransitionTimer()
	{
		// Each call makes a new Timer and task, and a stop call cancels only the most recent pair.
		this.mActivityTransitionTimer = new Timer();
		this.mActivityTransitionTimerTask = new TimerTask()
		{
			@Override
			public void run() 
			{
				_wasInBackground = true;
			}
		};

		this.mActivityTransitionTimer.schedule(mActivityTransitionTimerTask,MAX_ACTIVITY_TRANSITION_TIME_MS);
	}
	
	public void stopActivityTransitionTimer()
	{
		if(this.mActivityTransitionTimerTask != null)
		{
			this.mActivityTransitionTimerTask.cancel();
		}

		if(this.mActivityTransitionTimer != null)
		{
			this.mActivityTransitionTimer.cancel();
		}

		_wasInBackground = false;
	}
	
	public boolean wasInBackground()
	{
		return _wasInBackground;
	}

	public void fetchExperience() {
		MMTApp.getDefaultApi().fetchExperiences(new MMTApi.FetchExperiencesHandler() {
			@Override
			public void onExperiencesFetched() {}}, "NativeApp");
	}
}
