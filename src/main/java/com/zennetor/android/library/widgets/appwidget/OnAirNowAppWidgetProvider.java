/*
 * Declares the On Air Now home-screen widget; each update starts OnAirNowRenderService to build
 * its views.
 */
package com.zennetor.android.library.widgets.appwidget;

import com.zennetor.android.library.services.OnAirNowRenderService;

/**
 * The On Air Now home-screen widget.
 */
public class OnAirNowAppWidgetProvider extends BaseAppWidgetProvider {

	@Override
	protected Class<?> getServiceClass()
	{
		return OnAirNowRenderService.class;
	}
}
