package com.zennetor.android.library.models.pagelayout;

import com.google.gson.annotations.SerializedName;

/**
 * One cell of a layout: its name and type (e.g. "Grid") and the widget it shows.
 */
public class Cell
{
	@SerializedName("Name")
	private String _name;
	@SerializedName("Type")
	private String _type;
	@SerializedName("Widget")
	private Widget _widget;

	public String getName()
	{
		return _name;
	}

	public String getType()
	{
		return _type;
	}

	public Widget getWidget()
	{
		return _widget;
	}
}
