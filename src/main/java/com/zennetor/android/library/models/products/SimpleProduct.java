package com.zennetor.android.library.models.products;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the product a home-screen widget shows (on air now, recently on air, today's
 * special). Keys that are absent leave null, 0 or false.
 */
public class SimpleProduct
{
	@SerializedName("WebPID")
	private int _webPID;
	@SerializedName("ProductName")
	private String _productName;
	@SerializedName("ProductTsName")
	private String _productTsName;
	@SerializedName("TdoFL")
	private boolean _tdoFL;
	@SerializedName("DefaultImageUrl")
	private String _defaultImageUrl;
	@SerializedName("DefaultImageName")
	private String _defaultImageName;
	@SerializedName("Tier1")
	private Tier _tier1;

	public int getWebPID()
	{
		return _webPID;
	}

	public String getProductName()
	{
		return _productName;
	}

	// The name used for today's special.
	public String getProductTsName()
	{
		return _productTsName;
	}

	// True when today's special is a today's deal (TDO).
	public boolean getTdoFL()
	{
		return _tdoFL;
	}

	public String getDefaultImageUrl()
	{
		return _defaultImageUrl;
	}

	public String getDefaultImageName()
	{
		return _defaultImageName;
	}

	public Tier getTier1()
	{
		return _tier1;
	}

	/**
	 * A price tier: label and price, with min and max set apart for a price range.
	 */
	public static class Tier
	{
		@SerializedName("Label")
		private String _label;
		@SerializedName("Price")
		private double _price;
		@SerializedName("MinPrice")
		private double _minPrice;
		@SerializedName("MaxPrice")
		private double _maxPrice;

		public String getLabel()
		{
			return _label;
		}

		public double getPrice()
		{
			return _price;
		}

		public double getMinPrice()
		{
			return _minPrice;
		}

		public double getMaxPrice()
		{
			return _maxPrice;
		}
	}
}
