/*
 * Describes one widget inside a layout cell as Gson maps it from JSON: a type, name and title,
 * nested billboard widgets, and product widgets with a total count. It also holds sort and link
 * data and several lists of BreadBoxLink and BrandGroup entries. PageLayout reads the product list
 * and total count of the grid cell's widget to decide whether a page has products. Every accessor
 * stores or returns the field directly, with no copying or checks.
 */
package com.zennetor.android.library.models.pagelayout;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class Widget
{
	@SerializedName("Type")
	private String _type;
	@SerializedName("Name")
	private String _name;
	@SerializedName("Title")
	private String _title;
	/**
	 * Billboards are themselves Widgets, so the structure nests as deep as the JSON goes.
	 */
	@SerializedName("Billboards")
	private ArrayList<Widget> _billboards;
	@SerializedName("Products")
	private ArrayList<ProductWidget> _productWidgets;
	/**
	 * A primitive int, so a missing key leaves 0, which PageLayout treats as having no products;
	 * it is not checked against the size of the Products list.
	 */
	@SerializedName("TotalProductCount")
	private int _totalProductCount;
	@SerializedName("ShopAll")
	private String _allLink;
	@SerializedName("Sort")
	private String _sort;
	@SerializedName("Link")
	private Link _link;
	/**
	 * Boxed, so a missing key stays null and can be told apart from 0.
	 */
	@SerializedName("NextSkip")
	private Integer _nextSkip;
	@SerializedName("NextTake")
	private Integer _nextTake;
	@SerializedName("FeaturedLinks")
	private ArrayList<BreadBoxLink> _featuredLinks;
	@SerializedName("Departments")
	private ArrayList<BreadBoxLink> _departments;
	@SerializedName("BrandGroups")
	private ArrayList<BrandGroup> _brandGroups;
	@SerializedName("ShopByLinks")
	private ArrayList<BreadBoxLink> _shopByLinks;	
	/**
	 * Has no SerializedName, so unlike the fields above it is not tied to any JSON key named in
	 * this class.
	 */
	private Integer _breadBoxHeight;

	public String getName()
	{
		return _name;
	}

	public void setName(String value)
	{
		_name = value;
	}

	public String getType()
	{
		return _type;
	}

	public void setType(String value)
	{
		_type = value;
	}

	public String getTitle()
	{
		return _title;
	}

	public void setTitle(String value)
	{
		_title = value;
	}

	public ArrayList<Widget> getBillboards()
	{
		return _billboards;
	}

	public void setBillboards(ArrayList<Widget> value)
	{
		_billboards = value;
	}

	public ArrayList<ProductWidget> getProductWidgets()
	{
		return _productWidgets;
	}

	public void setProductWidgets(ArrayList<ProductWidget> value)
	{
		_productWidgets = value;
	}

	public Link getLink()
	{
		return _link;
	}

	public void setLink(Link value)
	{
		_link = value;
	}

	public String getAllLink()
	{
		return _allLink;
	}

	public void setAllLink(String value)
	{
		_allLink = value;
	}

	public ArrayList<BreadBoxLink> getFeaturedLinks()
	{
		return _featuredLinks;
	}

	public void setFeaturedLinks(ArrayList<BreadBoxLink> value)
	{
		_featuredLinks = value;
	}

	public ArrayList<BreadBoxLink> getDepartments()
	{
		return _departments;
	}

	public void setDepartments(ArrayList<BreadBoxLink> value)
	{
		_departments = value;
	}

	public ArrayList<BrandGroup> getBrandGroups()
	{
		return _brandGroups;
	}

	public void setBrandGroups(ArrayList<BrandGroup> _brandGroups)
	{
		this._brandGroups = _brandGroups;
	}
	
	public ArrayList<BreadBoxLink> getShopByLinks()
	{
		return _shopByLinks;
	}

	public void setShopByLinks(ArrayList<BreadBoxLink> value)
	{
		_shopByLinks = value;
	}

	public int getTotalProductCount()
	{
		return _totalProductCount;
	}

	public void setTotalProductCount(int value)
	{
		_totalProductCount = value;
	}

	public String getSort()
	{
		return _sort;
	}

	public void setSort(String value)
	{
		_sort = value;
	}

	public Integer getNextSkip()
	{
		return _nextSkip;
	}

	public void setNextSkip(Integer value)
	{
		_nextSkip = value;
	}

	public Integer getNextTake()
	{
		return _nextTake;
	}

	public void setNextTake(Integer nextTake)
	{
		_nextTake = nextTake;
	}
	
	public Integer getBreadBoxHeight()
	{
		return _breadBoxHeight;
	}

	public void setBreadBoxHeight(Integer breadBoxHeight)
	{
		_breadBoxHeight = breadBoxHeight;
	}
}
