/*
 * Declares the Today's Special home-screen widget; each update starts TodaysSpecialRenderService
 * to build its views.
 */
package com.zennetor.android.library.widgets.appwidget;

import com.zennetor.android.library.services.TodaysSpecialRenderService;

/**
 * The Today's Special home-screen widget.
 */
public class TodaysSpecialAppWidgetProvider extends BaseAppWidgetProvider {

	@Override
	protected Class<?> getServiceClass()
	{
		return TodaysSpecialRenderService.class;
	}
}
