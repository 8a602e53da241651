/*
 * Home screen fragment that records an analytics page view when it is created and loads the home
 * page layout over Volley. onCreate works out an A/B test label from the experiment SDK when that
 * is enabled in settings. It sends the label and a device-specific page tag to Core Metrics, and
 * sends the tag to Google Analytics. getDisplayData queues a request for the home layout, passes a
 * successful response to parsePageLayout, and sends errors to the activity listener.
 */
package com.zennetor.android.library.activities.fragments;

import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.JsonSyntaxException;
import com.zennetor.android.library.HSNShop;
import com.zennetor.android.library.enumerator.DeviceType;
import com.zennetor.android.library.helpers.CoreMetricsHlpr;
import com.zennetor.android.library.helpers.GoogleAnalyticsHelper;
import com.zennetor.android.library.helpers.pagelayout.PageLayoutHelper;
import com.zennetor.android.library.helpers.settings.HSNSettings;
import com.zennetor.android.library.helpers.volley.VolleyHelper;
import com.zennetor.android.library.helpers.volley.VolleySingleton;
import com.zennetor.android.library.models.pagelayout.PageLayout;
import com.zennetor.android.library.persistance.GsonRequest;
import com.maxymiser.mmtapp.Experiences;
import com.maxymiser.mmtapp.MMTApp;

public class HomePageLayoutFragment extends BasePageLayoutFragement 
{
	public HomePageLayoutFragment ()
	{
	}

	public static HomePageLayoutFragment newInstance()
	{
		return new HomePageLayoutFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Tracker t;
		Experiences experiences;
		String isActive, tid, twinPrimeABTest = "";
		// parseBoolean gives false for null or any text other than "true" in any case, so the
		// experiment lookup runs only when the setting is exactly true.
		if(Boolean.parseBoolean(HSNSettings.getSettingValue("EnableMaxymiser", false))) {
			experiences = MMTApp.getDefaultApi().getExperiences();
			if(experiences != null) {
				isActive = experiences.getVariantName("TwinPrime", "IsEnabled");
				if(isActive != null) {
					// A variant of "TRUE" gives "TPEnabled", any other non-null value gives
					// "TPDisabled", and a missing variant leaves the label empty.
					twinPrimeABTest = (isActive.equalsIgnoreCase("true")) ? "TPEnabled" : "TPDisabled";
				}
			}
		}
		t = GoogleAnalyticsHelper.getTracker(GoogleAnalyticsHelper.TrackerName.APP_TRACKER, this.getActivity());
		// Any device type other than Phone, tablet included, gets the TABLETAPP tag.
		tid = HSNShop.getDeviceType() == DeviceType.Phone ? "PHONEAPP|Home Page" : "TABLETAPP|Home Page";
		// The same tag serves as the Core Metrics page id and the Google Analytics screen name.
		CoreMetricsHlpr.recordCoreMetricsPageView(getActivity(), tid, "", twinPrimeABTest);
		t.setScreenName(tid);		
		t.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	protected void getDisplayData() 
	{
		try
		{
			// Same flow as the content page request, except the URL takes no page id.
			GsonRequest<PageLayout> gsonRequest = new GsonRequest<PageLayout>(
								PageLayoutHelper.getHomePagePageLayoutApiUrl(), 
								PageLayout.class, 
								VolleyHelper.getApiHeadersWithCookies(), 
								new Response.Listener<PageLayout>() {
									@Override
									public void onResponse(PageLayout response) {
										parsePageLayout(response);	
									}
								}, 
								new Response.ErrorListener() {
									@Override
									public void onErrorResponse(VolleyError error) {
										baseActListener.handleNetworkError();
									}
								});
			
			VolleySingleton.getInstance(getActivity()).addToRequestQueue(gsonRequest);
		}
		catch(JsonSyntaxException ex)
		{
			//TODO - add error handling
		}
		catch(Exception ex)
		{
			//TODO - add error handling
		}	
	}
}
