/*
 * Takes a page layout's JSON from the fragment arguments in onCreate and deserialises it with Gson
 * when display data is requested. The result is rendered through the base fragment's
 * parsePageLayout. A page view tagged with the layout's taxonomy name is then sent to Core Metrics
 * and Google Analytics.
 */
package com.zennetor.android.library.activities.fragments;

import android.os.Bundle;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.zennetor.android.library.HSNShop;
import com.zennetor.android.library.enumerator.DeviceType;
import com.zennetor.android.library.helpers.CoreMetricsHlpr;
import com.zennetor.android.library.helpers.GoogleAnalyticsHelper;
import com.zennetor.android.library.helpers.settings.HSNSettings;
import com.zennetor.android.library.models.pagelayout.PageLayout;
import com.maxymiser.mmtapp.Experiences;
import com.maxymiser.mmtapp.MMTApp;

/**
 * Shows a page layout passed as JSON in the "pageLayout" argument.
 */
public class PageLayoutFragment extends BasePageLayoutFragement {

	@SuppressWarnings("unused")
	private static final String	LOG_TAG = "PageLayoutActivity";
	private String				_pageLayoutJson;

	public PageLayoutFragment ()
	{
	}
	
	public static PageLayoutFragment newInstance()
	{
		return new PageLayoutFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) 
        {
        	// With no arguments the JSON stays null, Gson then returns null, and nothing is shown.
        	_pageLayoutJson = bundle.getString("pageLayout");
        }
	}

	@Override
	protected void getDisplayData() 
	{
		PageLayout pageLayout = null;
		try
		{
			Gson gson = new Gson();
			// Malformed JSON throws here, the exception is caught, pageLayout stays null, and the
			// display and tracking steps below are skipped.
			pageLayout = gson.fromJson(_pageLayoutJson, PageLayout.class);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		
		if (pageLayout != null)
		{		
			parsePageLayout(pageLayout);
			// For example, the taxonomy name "Jewelry" gives "PHONEAPP|Jewelry". Only a Tablet
			// device switches the tag to TABLETAPP, while the home page tags every non-Phone
			// device that way. getLayout() must not be null here.
			String tid = String.format("PHONEAPP|%s", pageLayout.getLayout().getTaxonomyName());
			if (HSNShop.getDeviceType() == DeviceType.Tablet)
			{
				tid = String.format("TABLETAPP|%s", pageLayout.getLayout().getTaxonomyName());
			}
			String twinPrimeABTest = "";
			// Same A/B label rule as the home page: "TPEnabled", "TPDisabled", or empty when the
			// lookup is disabled or has no variant.
			if(Boolean.parseBoolean(HSNSettings.getSettingValue("EnableMaxymiser", false))) {
				Experiences experiences = MMTApp.getDefaultApi().getExperiences();
				if(experiences != null) {
					String isActive = experiences.getVariantName("TwinPrime", "IsEnabled");
					if(isActive != null) {
						twinPrimeABTest = (isActive.equalsIgnoreCase("true")) ? "TPEnabled" : "TPDisabled";
					}
				}
			}
			CoreMetricsHlpr.recordCoreMetricsPageView(getActivity(), tid, "", twinPrimeABTest);
			Tracker t = GoogleAnalyticsHelper.getTracker(GoogleAnalyticsHelper.TrackerName.APP_TRACKER, this.getActivity());
			t.setScreenName(tid);		
			t.send(new HitBuilders.ScreenViewBuilder().build());
		}
	}
}
