package com.zennetor.android.library.models.products;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one product image: the image name on the image server.
 */
public class ProductDetailImage
{
	@SerializedName("ImageName")
	private String _imageName;

	public String getImageName()
	{
		return _imageName;
	}

	public void setImageName(String value)
	{
		_imageName = value;
	}
}
