/*
 * Holds one product shown in a grid, as Gson maps it from JSON: identity, top and tag lines, flag
 * name, image and sharing links, pricing, rating and callouts. Two more fields do not come from
 * the JSON and exist only on the client: a selection flag and a count of failed image loads.
 * PageLayout reads the identity when a grid has exactly one product.
 */
package com.zennetor.android.library.models.pagelayout;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductWidget
{
	public static final String LOG_TAG = "PageLayoutCallout";

	/**
	 * Boxed, so a missing Identity key leaves null, while PageLayout copies it into an int field,
	 * which needs a non-null value.
	 */
	@SerializedName("Identity")
	private Integer _identity;
	@SerializedName("TopLine")
	private String _topLine;
	@SerializedName("TagLine")
	private String _tagLine;
	@SerializedName("FlagName")
	private String _flagName;
	@SerializedName("ImageLink")
	private Link _imageLink;
	@SerializedName("Sharing")
	private Link _sharing;
	@SerializedName("Pricing")
	private Price _price;
	@SerializedName("Rating")
	private Rating _rating;
	@SerializedName("Callouts")
	private ArrayList<Callout> _callouts;
	
	//Flag
	private boolean _isSelected = false;
	/**
	 * Only incremented by setImageFailedLoad and never reset here.
	 */
	private int _imageFailCount = 0;

	public boolean getIsSelected()
	{
		return _isSelected;
	}

	public void setIsSeleceted(boolean value)
	{
		_isSelected = value;
	}

	public Integer getIdentity()
	{
		return _identity;
	}

	public void setIdentity(Integer value)
	{
		_identity = value;
	}

	public String getTopLine()
	{
		return _topLine;
	}

	public void setTopLine(String value)
	{
		_topLine = value;
	}

	public String getTagLine()
	{
		return _tagLine;
	}

	public void setTagLine(String value)
	{
		_tagLine = value;
	}
	
	public String getFlagName()
	{
		return _flagName;
	}

	public void setFlagName(String value)
	{
		_flagName = value;
	}

	public Link getImageLink()
	{
		return _imageLink;
	}

	public void setImageLink(Link value)
	{
		_imageLink = value;
	}

	public Link getSharing()
	{
		return _sharing;
	}

	public void setSharing(Link value)
	{
		_sharing = value;
	}

	public Price getPrice()
	{
		return _price;
	}

	public void setPrice(Price value)
	{
		_price = value;
	}

	public Rating getRating()
	{
		return _rating;
	}

	public void setRating(Rating value)
	{
		_rating = value;
	}

	public ArrayList<Callout> getCallouts()
	{
		return _callouts;
	}

	public void setCallouts(ArrayList<Callout> value)
	{
		_callouts = value;
	}
	
	public void setImageFailedLoad()
	{
		_imageFailCount++;
	}
	
	/**
	 * Turns true on the third recorded failure; after two calls to setImageFailedLoad it still
	 * returns false.
	 */
	public boolean getImageFailedLoad()
	{
		//if the image has failed 3 or more times return true
		return _imageFailCount >= 3;
	}

}
