package com.zennetor.android.library.helpers.widgets;

import com.zennetor.android.library.models.products.SimpleProduct;

import java.util.ArrayList;

/**
 * The recently-on-air products last fetched for the home-screen widget, kept in memory so its page
 * turns need no network call. Null until the first fetch.
 */
public class HSNWidgets {

	private static ArrayList<SimpleProduct> _widgetROASimpleProducts = null;

	public static synchronized ArrayList<SimpleProduct> getWidgetROASimpleProducts()
	{
		return _widgetROASimpleProducts;
	}

	public static synchronized void setWidgetROASimpleProducts(ArrayList<SimpleProduct> simpleProducts)
	{
		_widgetROASimpleProducts = simpleProducts;
	}
}
