/*
 * Static entry point that sets up the library's shared helpers when the app starts and then holds
 * app-wide state. init runs the base, log, cookie, settings, screen and image helper setup in the
 * order shown and sets a one-shot review-prompt flag that callers read and then clear. It also
 * hands out a lazily built FileHlpr and the device type reported by the running application.
 */
package com.zennetor.android.library;

import android.app.Application;

import com.zennetor.android.library.enumerator.DeviceType;
import com.zennetor.android.library.helpers.api.FileHlpr;
import com.zennetor.android.library.helpers.base.HSNBase;
import com.zennetor.android.library.helpers.cookie.HSNCookie;
import com.zennetor.android.library.helpers.image.HSNImageHlpr;
import com.zennetor.android.library.helpers.log.HSNLog;
import com.zennetor.android.library.helpers.screen.HSNScreen;
import com.zennetor.android.library.helpers.settings.HSNSettings;

public class HSNShop extends HSNBase {

	private static final String LOG_TAG = "HSNShop";
	
	private static boolean	_reviewPromptAtStart = false;
	private static FileHlpr _fileHlpr = null;
	
	public static void init (Application app)
	{
		HSNBase.init(app);
		
		HSNLog.init();
		HSNCookie.init();
		HSNSettings.init();
		try
		{
			// Class.forName initialises AsyncTask, so its static setup runs on whichever thread
			// calls init.
			Class.forName("android.os.AsyncTask");
		} catch (ClassNotFoundException ex)
		{
			HSNLog.logErrorMessage2(LOG_TAG, ex);
		}
		HSNScreen.init();
		HSNImageHlpr.init();
		// Stays true until clearReviewPromptAtStart is called.
		_reviewPromptAtStart = true;
	}
	
	public static boolean getReviewPromptAtStart ()
	{
		return _reviewPromptAtStart;
	}

	public static void clearReviewPromptAtStart ()
	{
		_reviewPromptAtStart = false;
	}

	public static FileHlpr getFileHlpr ()
	{
		// Built from the application on the first call and reused by every later call.
		if (_fileHlpr == null)
		{
			_fileHlpr = FileHlpr.newInstance(getApp());
		}
		return _fileHlpr;
	}

	
	public static DeviceType getDeviceType()
	{
		// Needs getApp() to return an HSNShopApp2 subclass, or this cast throws
		// ClassCastException.
		return ((HSNShopApp2)getApp()).getDeviceType2();
	}
}
