/*
 * Builds the recently-on-air widget, which shows three products at a time from a cached list with
 * previous and next buttons. A plain update (page action 0) or an empty cache downloads the list
 * and stores it in HSNWidgets. A page turn only moves the 1-based start index within the cached
 * list, wrapping at both ends. Each page button is a pending intent back to this same service,
 * carrying the new start index and a page direction, so tapping it re-enters getUpdatedRemoteViews
 * with that state.
 */
package com.zennetor.android.library.services;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.widget.RemoteViews;

import com.zennetor.android.library.HSNShop;
import com.zennetor.android.library.R;
import com.zennetor.android.library.activities.shared.AppWidgetProductTransitionActivity;
import com.zennetor.android.library.activities.shared.WebViewAct;
import com.zennetor.android.library.enumerator.ImageRecipe;
import com.zennetor.android.library.enumerator.NetworkCaller;
import com.zennetor.android.library.helpers.IntentHlpr;
import com.zennetor.android.library.helpers.UrlHlpr;
import com.zennetor.android.library.helpers.act.HSNAct;
import com.zennetor.android.library.helpers.image.HSNImageHlpr;
import com.zennetor.android.library.helpers.widgets.HSNWidgets;
import com.zennetor.android.library.intents.ProgramGuideIntentHelper;
import com.zennetor.android.library.intents.WidgetServiceIntentHelper;
import com.zennetor.android.library.models.products.Products;
import com.zennetor.android.library.models.products.SimpleProduct;
import com.zennetor.android.library.persistance.RecentlyOnAirJsonParser;

import java.util.ArrayList;

public class RecentlyOnAirRenderService extends BaseAppWidgetIntentService
{	
	private final int DEFAULT_LAYOUT = R.layout.appwidget_last15items_layout;
	private static final String THREAD_NAME = "RecentlyOnAirAppWidget";
	/**
	 * Page size, also the minimum list length needed to show products instead of the loading view.
	 */
	private final int MAX_ITEMS = 3;
	
	public RecentlyOnAirRenderService() 
	{
		super(THREAD_NAME);
	}
	
	@Override
	protected String getLoadingText()
	{
		return getApplicationContext().getString(R.string.appwidget_recentlyonair_title);
	}
	
	@Override
	protected String getAlarmString()
	{
		return "HSN_ALARM_ROA";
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
				  rtnCaller = NetworkCaller.TABLET_WIDGET_ROA;
				  break;
			  }
			  default:
			  {
				  rtnCaller = NetworkCaller.PHONE_WIDGET_ROA;
				  break;
			  }
		  }
		
		return rtnCaller;
	}
	
	// OVERRIDE SUPER CLASS.
	@Override
	protected RemoteViews getUpdatedRemoteViews(WidgetServiceIntentHelper widgetServiceIntent)
	{
		// 1-based index of the first product on the current page, carried between taps through the
		// button intents.
		int sortStart = widgetServiceIntent.getSortStart();
		int pageAction = widgetServiceIntent.getPageAction();		
		RemoteViews updateViews = new RemoteViews(getPackageName(), DEFAULT_LAYOUT);
		
		try
		{		
			ArrayList<SimpleProduct> simpleProducts = HSNWidgets.getWidgetROASimpleProducts();
			// Paging uses the cached list without a network call; with no cache or no page action
			// the list is refetched and the start index is left unchanged.
			if(pageAction != 0 && simpleProducts != null && simpleProducts.size() != 0)
			{
				// Page through the cached products, wrapping around at either end.
				if(pageAction < 0)
				{
					// With 15 products, going back from 1 wraps to 15 + 1 - 3 = 13 (items 13 to
					// 15); from 4 it goes to 1.
					if(sortStart - MAX_ITEMS < 0)
						sortStart = simpleProducts.size() + 1 - MAX_ITEMS;
					else
						sortStart -= MAX_ITEMS;
				}
				else if(sortStart >= simpleProducts.size() - MAX_ITEMS)
				{
					// With 15 products, any start of 12 or more wraps forward to 1; from 10 it
					// moves to 13.
					sortStart = 1;
				}
				else
				{
					sortStart += MAX_ITEMS;
				}
			}
			else
			{
				// Initial first pass used to detect indication of data or not.
				RecentlyOnAirJsonParser recentlyOnAirJsonParser = new RecentlyOnAirJsonParser();
				// Unlike the other widgets, the URL builder here gets the item count from a string
				// resource, which must parse as an integer or the catch branch runs.
				Products products = recentlyOnAirJsonParser.parseJSON(new Products(), 
						                                        recentlyOnAirJsonParser.buildUrl(UrlHlpr.addBaseBrowseApiUrl("/catalog/roa/1/25?format=json"), 
						  												                         Integer.parseInt(getString(R.string.appwidget_recentlyonair_count))));
			  
				simpleProducts = products.getSimpleProducts();
				HSNWidgets.setWidgetROASimpleProducts(simpleProducts);
			}
			
			// Fewer than three products, or an empty list, shows the loading view; a null list
			// throws here and ends in the error view.
			if(simpleProducts.size() >= MAX_ITEMS)
			{
				// Left page turn button
				Intent leftIntent = new Intent(this, this.getClass());
				WidgetServiceIntentHelper leftIntentHelper = new WidgetServiceIntentHelper(leftIntent);
				// Subtracting one keeps the left intent's data distinct from the right one built
				// in the same millisecond, so the two pending intents do not collapse into one.
				leftIntent.setData(Uri.parse("hsn://" + (SystemClock.elapsedRealtime() - 1)));
				leftIntentHelper.setSortStart(sortStart);
				leftIntentHelper.setPageAction(-1);
				leftIntentHelper.setProviderClassName(widgetServiceIntent.getProviderClassName());
				leftIntentHelper.setClearCache(widgetServiceIntent.getClearCache());
				PendingIntent leftIntentPI = PendingIntent.getService(this, 0, leftIntent, 0);
				updateViews.setOnClickPendingIntent(R.id.appwidget_last15items_layout_prev, leftIntentPI);
				
				// Right page turn button
				Intent rightIntent = new Intent(this, this.getClass());
				WidgetServiceIntentHelper rightIntentHelper = new WidgetServiceIntentHelper(rightIntent);
				rightIntent.setData(Uri.parse("hsn://" + SystemClock.elapsedRealtime()));
				rightIntentHelper.setSortStart(sortStart);
				rightIntentHelper.setPageAction(1);
				rightIntentHelper.setProviderClassName(widgetServiceIntent.getProviderClassName());
				rightIntentHelper.setClearCache(widgetServiceIntent.getClearCache());
				PendingIntent rightIntentPI = PendingIntent.getService(this, 0, rightIntent, 0);
				updateViews.setOnClickPendingIntent(R.id.appwidget_last15items_layout_next, rightIntentPI);
				
				// Only Tablet and Phone get a program guide handler; any other device type leaves
				// that button without one.
				switch(HSNShop.getDeviceType())
				{
					case Tablet:
					{
						Intent programGuideIntent = new Intent(this, Class.forName(HSNAct.getPGActivtiyClassName()));
						ProgramGuideIntentHelper programGuideIntentHelper = new ProgramGuideIntentHelper(programGuideIntent);
						programGuideIntentHelper.setAppWidgetTag("ROA");			
						PendingIntent pgPendingIntent = PendingIntent.getActivity(this, 0, programGuideIntent, 0);
						updateViews.setOnClickPendingIntent(R.id.appwidget_last15items_layout_roa_program_guide, pgPendingIntent);
						break;
					}
					case Phone:
					{
						Intent programGuideIntent = IntentHlpr.getProgramGuideWebViewIntent();
						programGuideIntent.setClass(this, WebViewAct.class);
						PendingIntent pgPendingIntent = PendingIntent.getActivity(this, 0, programGuideIntent, 0);
						updateViews.setOnClickPendingIntent(R.id.appwidget_last15items_layout_roa_program_guide, pgPendingIntent);
						break;
					}
				}
				
				int currentSimpleProduct = 1;
				
				// Converts the 1-based start to a list index; an out-of-range start such as 0
				// falls back to the first product.
				int i = sortStart - 1;
				if(i > simpleProducts.size() - 1|| i < 0)
					i = 0;
				
				// Clamped to the list size, so a start of 14 in a list of 15 shows only two
				// products.
				int max = i + MAX_ITEMS;
				if(max > simpleProducts.size())
					max = simpleProducts.size();
				
				for(; i < max; i++)
				{
					SimpleProduct product = simpleProducts.get(i);
					String viewId = "appwidget_last15items_layout_roa_product" + currentSimpleProduct;
					// Product slots are looked up by name, so the layout must define ids ending in
					// 1 to 3; getIdentifier returns 0 for a missing id and that slot is skipped.
					int resId = getBaseContext().getResources().getIdentifier(viewId, "id", getPackageName());
					if(resId > 0)
					{
						//create product transition intent					
						Intent productIntent = new Intent(this, AppWidgetProductTransitionActivity.class);
						// Each slot's data URI is offset by its slot number so the three product
						// pending intents stay distinct.
						productIntent.setData(Uri.parse("hsn://" + (SystemClock.elapsedRealtime() - currentSimpleProduct)));
						productIntent.putExtra("WebPID", product.getWebPID());
						productIntent.putExtra("AppWidget", "ROA");
						productIntent.putExtra("ProductName", product.getProductName());
						PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, productIntent, 0);	
						updateViews.setOnClickPendingIntent(resId, pendingIntent);
						
						HSNImageHlpr.loadLazyImageUrlById_5_8_0(updateViews, 
																 resId,
																 ImageRecipe.icn80, 
																 product.getDefaultImageUrl(),
                                                                 product.getDefaultImageName(),
																 product.getWebPID());
					}
					// Advances even when a slot id is missing, so products stay aligned with their
					// slot numbers.
					currentSimpleProduct++;
				}
			}
			else
			{
				// Loading message screen.
				updateViews = getLoadingView();
			}
		}
		catch(Exception ex)
		{
			// Any exception while fetching or building replaces the partial view with the error
			// view.
			updateViews = getErrorView(widgetServiceIntent, ex);
		}		
		
		return updateViews;
	}	
}
