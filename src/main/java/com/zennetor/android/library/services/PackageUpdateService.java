/*
 * Handles package broadcasts forwarded to this IntentService on its worker thread. Only a
 * package-replaced action does work: it clears WebView cookies, upgrades stored preferences and
 * clears both the current file cache and the BASE_01 cache. The added and removed branches do
 * nothing. Any exception, including a null action, is logged rather than rethrown.
 */
package com.zennetor.android.library.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;
import android.webkit.CookieManager;

import com.zennetor.android.library.helpers.api.API_BASE_01.Api_BASE_01_FileHlpr;
import com.zennetor.android.library.helpers.api.FileHlpr;
import com.zennetor.android.library.helpers.log.HSNLog;
import com.zennetor.android.library.helpers.prefs.HSNPrefs;

public class PackageUpdateService extends IntentService {

	private static final String THREAD_NAME = "PackageUpdateService";
	
	public PackageUpdateService() {
		super(THREAD_NAME);		
	}

	@Override
	protected void onHandleIntent(Intent intent) 
	{	
		try
		{
			if (intent.getAction().equalsIgnoreCase(Intent.ACTION_PACKAGE_ADDED)) 
			{
				
			} 
			else if (intent.getAction().equalsIgnoreCase(Intent.ACTION_PACKAGE_REPLACED))
			{		
				//clear cookies
				CookieManager.getInstance().removeAllCookie();

				// Preferences are upgraded before the caches are cleared.
				HSNPrefs.updgradePreferences();
				
				// This ensures that infrequently used files residing in the cache get cleared.
				FileHlpr cacheHlpr = FileHlpr.newInstance(getApplicationContext());
				cacheHlpr.clearCache();
				
				// Clears data left in the old BASE_01 cache.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
				{
					Api_BASE_01_FileHlpr oldCache = new Api_BASE_01_FileHlpr(getApplicationContext());
					oldCache.clearCache();
				}
			} 
			else if (intent.getAction().equalsIgnoreCase(Intent.ACTION_PACKAGE_REMOVED))
			{
				
			}
		}
		catch(Exception ex)
		{
			// Errors are logged under the thread name and the broadcast is otherwise ignored.
			HSNLog.logErrorMessage2(THREAD_NAME, ex);
		}
	}

}
