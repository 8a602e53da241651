package com.zennetor.android.library.models.products;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model for the product detail API (/product/<webPID>). Images is null when the response has
 * no image list.
 */
public class ProductDetail
{
	@SerializedName("Images")
	private ArrayList<ProductDetailImage> _images;

	public ArrayList<ProductDetailImage> getImages()
	{
		return _images;
	}
}
