package com.zennetor.android.library.models.pagelayout;

import com.google.gson.annotations.SerializedName;

/**
 * A named group of brands in a layout widget.
 */
public class BrandGroup
{
	@SerializedName("Name")
	private String _name;

	public String getName()
	{
		return _name;
	}
}
