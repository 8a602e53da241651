package com.zennetor.android.library.activities.shared;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zennetor.android.library.enumerator.LinkType;
import com.zennetor.android.library.helpers.link.LinkHlpr;
import com.zennetor.android.library.helpers.settings.HSNSettings;

/**
 * The launcher's loading screen: starts a settings refresh, then opens home and closes.
 */
public class SplashAct extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HSNSettings.refreshSettings2();
		LinkHlpr.processLink(this, LinkType.HomeLink, false, new Intent());
		finish();
	}
}
