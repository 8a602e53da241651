package com.zennetor.android.library.models.pagelayout;

import com.google.gson.annotations.SerializedName;

/**
 * A product's average rating and its review count.
 */
public class Rating
{
	@SerializedName("Average")
	private double _average;
	@SerializedName("Count")
	private int _count;

	public double getAverage()
	{
		return _average;
	}

	public int getCount()
	{
		return _count;
	}
}
