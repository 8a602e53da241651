package com.zennetor.android.library.activities.shared;

import android.app.Activity;
import android.os.Bundle;

import com.zennetor.android.library.helpers.ProductHlpr;
import com.zennetor.android.library.helpers.UrlHlpr;

/**
 * Opened from a home-screen widget: opens the product page of the WebPID extra and finishes, so it
 * never shows itself.
 */
public class AppWidgetProductTransitionActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		int webPID = getIntent().getIntExtra("WebPID", -1);
		ProductHlpr.goToProduct(this, UrlHlpr.addBaseMobileApiUrl(String.format("/m/product/%s", webPID)));
		finish();
	}
}
