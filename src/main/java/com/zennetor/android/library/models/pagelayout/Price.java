package com.zennetor.android.library.models.pagelayout;

import com.google.gson.annotations.SerializedName;

/**
 * A product's price ("Pricing" in the product JSON).
 */
public class Price
{
	@SerializedName("Price")
	private double _price;

	public double getPrice()
	{
		return _price;
	}
}
