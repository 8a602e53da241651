package com.zennetor.android.library.models.pagelayout;

import com.google.gson.annotations.SerializedName;

/**
 * A short product callout text, e.g. "Free Shipping".
 */
public class Callout
{
	@SerializedName("Text")
	private String _text;

	public String getText()
	{
		return _text;
	}
}
