package com.zennetor.android.library.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zennetor.android.library.services.PackageUpdateService;

/**
 * On ACTION_MY_PACKAGE_REPLACED (this app was updated) starts PackageUpdateService with the
 * ACTION_PACKAGE_REPLACED action it acts on.
 */
public class PackageReplacedReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction())) {
			Intent service = new Intent(context, PackageUpdateService.class);
			service.setAction(Intent.ACTION_PACKAGE_REPLACED);
			context.startService(service);
		}
	}
}
