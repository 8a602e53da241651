/*
 * Builds the widget for today's special product. getUpdatedRemoteViews fetches one product as
 * JSON; if it has a special name, it sets a title chosen by the product's TdoFL flag, the name,
 * image, a price caption and the price or range, and makes all of these open the product. If the
 * product or its name is missing, it shows the loading view and broadcasts this widget's alarm
 * action to trigger another refresh. Any exception yields the error view instead.
 */
package com.zennetor.android.library.services;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Html;
import android.widget.RemoteViews;

import com.zennetor.android.library.HSNShop;
import com.zennetor.android.library.R;
import com.zennetor.android.library.activities.shared.AppWidgetProductTransitionActivity;
import com.zennetor.android.library.enumerator.ImageRecipe;
import com.zennetor.android.library.enumerator.NetworkCaller;
import com.zennetor.android.library.helpers.UrlHlpr;
import com.zennetor.android.library.helpers.api.GenHlpr;
import com.zennetor.android.library.helpers.image.HSNImageHlpr;
import com.zennetor.android.library.intents.WidgetServiceIntentHelper;
import com.zennetor.android.library.models.products.SimpleProduct;
import com.zennetor.android.library.persistance.TSJsonParser;

import java.text.DecimalFormat;

public class TodaysSpecialRenderService extends BaseAppWidgetIntentService
{	
	private final int DEFAULT_LAYOUT = R.layout.appwidget_todaysspecial_layout;
	private static final String THREAD_NAME = "TodaysSpecialAppWidget";	
	/**
	 * Not referenced anywhere in this class.
	 */
	private static final String LOG_TAG = "BaseAppWidgetIntentService";
	
	public TodaysSpecialRenderService() 
	{
		super(THREAD_NAME);		
	}
	
	@Override
	protected String getLoadingText()
	{
		return getApplicationContext().getString(R.string.appwidget_todaysspecial_title);
	}
	
	@Override
	protected String getAlarmString()
	{
		return "HSN_ALARM_TS";
	}

    // OVERRIDE SUPER CLASS.
  	@Override
  	protected NetworkCaller getNetworkCaller()
  	{
  		NetworkCaller rtnCaller;
  		switch(HSNShop.getDeviceType())
  		{
			  case Tablet:
			  {
				  rtnCaller = NetworkCaller.TABLET_WIDGET_TS;
				  break;
			  }
			  default:
			  {
				  rtnCaller = NetworkCaller.PHONE_WIDGET_TS;
				  break;
			  }
	  	}
	  		
	  	return rtnCaller;
  	}
	  
  	// OVERRIDE SUPER CLASS.
	@Override
	protected RemoteViews getUpdatedRemoteViews(WidgetServiceIntentHelper widgetServiceIntent)
	{
		RemoteViews updateViews = new RemoteViews(getPackageName(), DEFAULT_LAYOUT);
			
		try
		{
			TSJsonParser tsJsonParser = new TSJsonParser();	
			// The clear-cache flag from the widget intent is passed into the URL builder.
			SimpleProduct product = tsJsonParser.parseJSON(new SimpleProduct(), 
					tsJsonParser.buildUrl(UrlHlpr.addBaseBrowseApiUrl("/catalog/ts?format=json"),
                                        widgetServiceIntent.getClearCache()));
			
			// A null product or empty special name counts as no data yet and goes to the loading
			// branch.
			if(product != null && !GenHlpr.isStringEmpty(product.getProductTsName()))
			{
				// TdoFL swaps the widget title between the two title strings.
				if(product.getTdoFL())
					updateViews.setTextViewText(R.id.appwidget_todaysspecial_layout_title, getString(R.string.appwidget_tdo_title));
				else
					updateViews.setTextViewText(R.id.appwidget_todaysspecial_layout_title, getString(R.string.appwidget_todaysspecial_title));
				
				String todaysPriceTxt = "Today's Price: ";
				
				// The special's display name is stripped of HTML before being shown.
				updateViews.setTextViewText(R.id.appwidget_todaysspecial_layout_item_name, Html.fromHtml(product.getProductTsName()).toString());
	
	
	            HSNImageHlpr.loadLazyImageUrlById_5_8_0(updateViews,
	            		 						R.id.appwidget_todaysspecial_layout_item_image,
	            		 						ImageRecipe.icn80, 
	            		 						product.getDefaultImageUrl(),
                                                product.getDefaultImageName(),
	            		 						product.getWebPID());
				
				updateViews.setTextViewText(R.id.appwidget_todaysspecial_layout_today_price, todaysPriceTxt);
	
				
				String productPrice = new DecimalFormat("$0.00").format(product.getTier1().getPrice());
				
				double minPrice = product.getTier1().getMinPrice();				
				double maxPrice = product.getTier1().getMaxPrice();
				
				// Only update UI for range price end point if we have data.
				if( minPrice > 0 && minPrice != maxPrice)
				{
					productPrice = new DecimalFormat("$0.00").format(minPrice) + " - " + new DecimalFormat("$0.00").format(maxPrice);
				}
				
				updateViews.setTextViewText(R.id.appwidget_todaysspecial_layout_in_dollars,	productPrice);
				
				//create product transition intent
				Intent productIntent = new Intent(this, AppWidgetProductTransitionActivity.class);	
				// A unique data URI stops PendingIntent.getActivity with request code 0 from
				// reusing an older pending intent that carries stale extras.
				productIntent.setData(Uri.parse("hsn://" + SystemClock.elapsedRealtime()));
				productIntent.putExtra("WebPID", product.getWebPID());
				productIntent.putExtra("AppWidget", "TS");
				// The extra uses the regular product name, while the widget shows the special
				// name.
				productIntent.putExtra("ProductName", product.getProductName());
				// All five text and image views share this one pending intent.
				PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, productIntent, 0);	
				updateViews.setOnClickPendingIntent(R.id.appwidget_todaysspecial_layout_title, pendingIntent);
				updateViews.setOnClickPendingIntent(R.id.appwidget_todaysspecial_layout_item_image, pendingIntent);
				updateViews.setOnClickPendingIntent(R.id.appwidget_todaysspecial_layout_item_name, pendingIntent);
				updateViews.setOnClickPendingIntent(R.id.appwidget_todaysspecial_layout_today_price, pendingIntent);
				updateViews.setOnClickPendingIntent(R.id.appwidget_todaysspecial_layout_in_dollars, pendingIntent);				
			}
			else
			{
				updateViews = getLoadingView();
				// The action matches getAlarmString, so the empty-data case requests another
				// refresh through the same alarm path.
				Intent ssIntent = new Intent("HSN_ALARM_TS");
                sendBroadcast(ssIntent);
			}	
		}
		catch(Exception ex)
		{
			// Any exception during fetch or rendering is turned into the base class's error view.
			updateViews = getErrorView(widgetServiceIntent, ex);
		}		
		
		return updateViews;		
	}
}
