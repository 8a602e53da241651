package com.zennetor.android.library.models.products;

import com.google.gson.annotations.SerializedName;
import com.zennetor.android.library.models.pagelayout.ProductWidget;
import com.zennetor.android.library.models.refinements.NavGroup;

import java.util.ArrayList;

/**
 * Gson model for a search response: one page of products, the count of all matches and the filter
 * groups that narrow them. The widget feed parsers fill the simple products instead.
 */
public class Products
{
	@SerializedName("TotalProductCount")
	private int _totalProductCount;
	@SerializedName("Products")
	private ArrayList<ProductWidget> _products = new ArrayList<ProductWidget>();
	@SerializedName("NavGroups")
	private ArrayList<NavGroup> _navGroups = new ArrayList<NavGroup>();

	private transient ArrayList<SimpleProduct> _simpleProducts = new ArrayList<SimpleProduct>();

	public int getTotalProductCount()
	{
		return _totalProductCount;
	}

	public ArrayList<ProductWidget> getProducts()
	{
		return _products;
	}

	public ArrayList<NavGroup> getNavGroups()
	{
		return _navGroups;
	}

	public ArrayList<SimpleProduct> getSimpleProducts()
	{
		return _simpleProducts;
	}

	public void setSimpleProducts(ArrayList<SimpleProduct> value)
	{
		_simpleProducts = value;
	}
}
