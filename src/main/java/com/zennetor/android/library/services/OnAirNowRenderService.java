/*
 * Builds the home-screen widget view for the product currently on air and hands it to
 * BaseAppWidgetIntentService, which calls these overrides. getUpdatedRemoteViews fetches one
 * product as JSON, fills in its name, price label, price or price range and image, and makes those
 * views open the product. When the device supports live video it also wires the live-TV button to
 * the full-screen video screen; otherwise that button is hidden. Any failure while building
 * replaces the whole view with the base class's error view.
 */
package com.zennetor.android.library.services;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Html;
import android.view.View;
import android.widget.RemoteViews;

import com.zennetor.android.library.HSNShop;
import com.zennetor.android.library.R;
import com.zennetor.android.library.activities.shared.AppWidgetProductTransitionActivity;
import com.zennetor.android.library.enumerator.ImageRecipe;
import com.zennetor.android.library.enumerator.NetworkCaller;
import com.zennetor.android.library.helpers.UrlHlpr;
import com.zennetor.android.library.helpers.act.HSNAct;
import com.zennetor.android.library.helpers.api.VideoHlpr;
import com.zennetor.android.library.helpers.image.HSNImageHlpr;
import com.zennetor.android.library.helpers.prefs.HSNPrefsVideo;
import com.zennetor.android.library.intents.VideoIntentHelper;
import com.zennetor.android.library.intents.WidgetServiceIntentHelper;
import com.zennetor.android.library.models.products.SimpleProduct;
import com.zennetor.android.library.persistance.OANJsonParser;

import java.text.DecimalFormat;

public class OnAirNowRenderService extends BaseAppWidgetIntentService
{	
	/**
	 * Layout inflated fresh on every update; every view id set below must exist in it.
	 */
	private final int DEFAULT_LAYOUT = R.layout.appwidget_onairnow_layout;
	private static final String THREAD_NAME = "OnAirNowAppWidget";
	
	public OnAirNowRenderService() 
	{
		super(THREAD_NAME);
	}
	
	@Override
	protected String getLoadingText()
	{
		return getApplicationContext().getString(R.string.appwidget_onairnow_title);
	}
	
	@Override
	protected String getAlarmString()
	{
		// Alarm action name returned to the base class for this widget's refresh.
		return "HSN_ALARM_OAN";
	}
	
	// OVERRIDE SUPER CLASS.
	@Override
	protected NetworkCaller getNetworkCaller()
	{
		NetworkCaller rtnCaller;
		// Only Tablet gets the tablet caller; every other device type falls through to the phone
		// caller.
		switch(HSNShop.getDeviceType())
		{
			  case Tablet:
			  {
				  rtnCaller = NetworkCaller.TABLET_WIDGET_OAN;
				  break;
			  }
			  default:
			  {
				  rtnCaller = NetworkCaller.PHONE_WIDGET_OAN;
				  break;
			  }
		  }
		
		return rtnCaller;
	}
	
	// OVERRIDE SUPER CLASS.
	@Override
	protected RemoteViews getUpdatedRemoteViews(WidgetServiceIntentHelper widgetServiceIntent)
	{
		// Created before the try so the catch block has something to replace and the method always
		// returns a view.
		RemoteViews updateViews = new RemoteViews(getPackageName(), DEFAULT_LAYOUT);	
				
		try
		{						
			VideoHlpr videoHelper = VideoHlpr.newInstance();
			// Hides the live-TV button up front; the same check below decides whether it also gets
			// a click handler.
			if (!videoHelper.supportsLiveVideo())
			{
				updateViews.setViewVisibility(R.id.appwidget_onairnow_layout_oan_live_tv, View.GONE);
			}
			
			OANJsonParser oanJsonParser = new OANJsonParser();
			// Downloads and parses the on-air product, passing the widget intent's clear-cache
			// flag into the URL builder.
			SimpleProduct product = oanJsonParser.parseJSON(new SimpleProduct(), 
											                oanJsonParser.buildUrl(UrlHlpr.addBaseBrowseApiUrl("/catalog/onair/1?format=json"), 
											                widgetServiceIntent.getClearCache()));
				
			// Turns HTML markup and entities in the name into plain text, since the widget shows
			// it as plain text.
			String productName = Html.fromHtml(product.getProductName()).toString();
			updateViews.setTextViewText(R.id.appwidget_onairnow_layout_item_name, productName);
			
			String priceLabel = product.getTier1().getLabel();
			updateViews.setTextViewText(R.id.appwidget_onairnow_layout_item_price_label, priceLabel);
			
			// Single price by default, for example 12.5 becomes "$12.50".
			String productPrice = new DecimalFormat("$0.00").format(product.getTier1().getPrice());				
			double minPrice = product.getTier1().getMinPrice();				
			double maxPrice = product.getTier1().getMaxPrice();
			
			// Only update UI for range price end point if we have data.
			if( minPrice > 0 && minPrice != maxPrice)
			{
				productPrice = new DecimalFormat("$0.00").format(minPrice) + " - " + new DecimalFormat("$0.00").format(maxPrice);
			}
			
			updateViews.setTextViewText(R.id.appwidget_onairnow_layout_item_price, productPrice);
			
			HSNImageHlpr.loadLazyImageUrlById_5_8_0(updateViews, 
									  		 R.id.appwidget_onairnow_layout_item_image,
									  		 ImageRecipe.icn80,
									  		 product.getDefaultImageUrl(),
                                             product.getDefaultImageName(),
									  		 product.getWebPID());
			
			//create product transition intent
			Intent productIntent = new Intent(this, AppWidgetProductTransitionActivity.class);
			// A data URI unique to this moment makes the intent differ from earlier ones, so
			// PendingIntent.getActivity with request code 0 does not hand back an older pending
			// intent still holding a previous product's extras.
			productIntent.setData(Uri.parse("hsn://" + SystemClock.elapsedRealtime()));
			productIntent.putExtra("WebPID", product.getWebPID());
			productIntent.putExtra("AppWidget", "OAN");
			productIntent.putExtra("ProductName", product.getProductName());
			// One pending intent is shared by the image, name, price and price label, so tapping
			// any of them opens the same product.
			PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, productIntent, 0);	
			updateViews.setOnClickPendingIntent(R.id.appwidget_onairnow_layout_item_image, pendingIntent);
			updateViews.setOnClickPendingIntent(R.id.appwidget_onairnow_layout_item_name, pendingIntent);
			updateViews.setOnClickPendingIntent(R.id.appwidget_onairnow_layout_item_price, pendingIntent);
			updateViews.setOnClickPendingIntent(R.id.appwidget_onairnow_layout_item_price_label, pendingIntent);
			
			if (videoHelper.supportsLiveVideo())
			{
				//create fullscreen video intent
				Intent videoIntent = new Intent(this, Class.forName(HSNAct.getFullScreenVideoActivtiyClassName()));
				VideoIntentHelper videoIntentHelper = new VideoIntentHelper(videoIntent);
				videoIntentHelper.setAppWidgetTag("OAN");
				HSNPrefsVideo.UserVideoPrefs videoPrefs = HSNPrefsVideo.getUserVideoPrefs();
				videoIntentHelper.setLiveVideoType("1", videoPrefs);					
				videoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// This intent has no unique data URI, so repeated updates may resolve to the same
				// pending intent.
				PendingIntent videoPendingIntent = PendingIntent.getActivity(this, 0, videoIntent, 0);
				updateViews.setOnClickPendingIntent(R.id.appwidget_onairnow_layout_oan_live_tv, videoPendingIntent);
			}
		}
		catch(Exception ex)
		{
			// Any exception, including a failed Class.forName or a missing tier or product field,
			// discards the partly built view.
			updateViews = getErrorView(widgetServiceIntent, ex);
		}
		
		return updateViews;
	}
}
