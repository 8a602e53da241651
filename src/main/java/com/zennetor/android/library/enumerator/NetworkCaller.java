package com.zennetor.android.library.enumerator;

/**
 * Names the widget and device type behind a widget service's network call; the widget services
 * log their updates and errors under it.
 */
public enum NetworkCaller {
	PHONE_WIDGET_OAN,
	TABLET_WIDGET_OAN,
	PHONE_WIDGET_ROA,
	TABLET_WIDGET_ROA,
	PHONE_WIDGET_TS,
	TABLET_WIDGET_TS
}
