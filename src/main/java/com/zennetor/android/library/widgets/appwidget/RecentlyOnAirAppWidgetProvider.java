/*
 * Declares the Recently On Air home-screen widget; each update starts RecentlyOnAirRenderService
 * to build its views.
 */
package com.zennetor.android.library.widgets.appwidget;

import com.zennetor.android.library.services.RecentlyOnAirRenderService;

/**
 * The Recently On Air home-screen widget.
 */
public class RecentlyOnAirAppWidgetProvider extends BaseAppWidgetProvider {

	@Override
	protected Class<?> getServiceClass()
	{
		return RecentlyOnAirRenderService.class;
	}
}
