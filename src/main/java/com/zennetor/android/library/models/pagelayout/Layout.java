/*
 * Describes one page layout as Gson maps it from JSON: identifying values such as taxonomy name,
 * store front, category and application ids, a grid width, a theme, the list of cells and a link
 * to what follows. PageLayout wraps it and scans its cells for a grid. The class only stores
 * values and does no checking.
 */
package com.zennetor.android.library.models.pagelayout;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Layout
{
	public static final String LOG_TAG = "Layout";

	@SerializedName("TaxonomyName")
	private String _taxonomyName;
	/**
	 * Boxed like GridWidth, so a key missing from the JSON leaves null rather than 0.
	 */
	@SerializedName("BriefNumber")
	private Integer _briefNumber;
	@SerializedName("StoreFront")
	private String _storeFront;
	@SerializedName("CategoryId")
	private String _categoryId;
	/**
	 * Kept as the raw string from the JSON; no date parsing is done here.
	 */
	@SerializedName("PreviewDate")
	private String _previewDate;
	@SerializedName("ApplicationId")
	private String _applicationId;
	@SerializedName("GridWidth")
	private Integer _gridWidth;
	@SerializedName("Id")
	private String _id;
	@SerializedName("PageTheme")
	private String _pageTheme;
	/**
	 * Starts as an empty list, but setCells can replace it with null, which is why PageLayout
	 * checks getCells for null.
	 */
	@SerializedName("Cells")
	private List<Cell> _cellLayouts = new ArrayList<Cell>();	
	@SerializedName("Next")
	private Link _nextLayouts;	

	public String getId()
	{
		return _id;
	}

	public void setId(String aId)
	{
		_id = aId;
	}

	public String getTaxonomyName()
	{
		return _taxonomyName;
	}

	public void setTaxonomyName(String taxonomyName)
	{
		_taxonomyName = taxonomyName;
	}

	public Integer getBriefNumber()
	{
		return _briefNumber;
	}

	public void setBriefNumber(Integer briefNumber)
	{
		_briefNumber = briefNumber;
	}

	public String getStoreFront()
	{
		return _storeFront;
	}

	public void setStoreFront(String storeFront)
	{
		_storeFront = storeFront;
	}

	public String getCategoryId()
	{
		return _categoryId;
	}

	public void setCategoryId(String categoryId)
	{
		_categoryId = categoryId;
	}

	public String getPreviewDate()
	{
		return _previewDate;
	}

	public void setPreviewDate(String previewDate)
	{
		_previewDate = previewDate;
	}

	public String getApplicationId()
	{
		return _applicationId;
	}

	public void setApplicationId(String applicationId)
	{
		_applicationId = applicationId;
	}

	public String getPageTheme()
	{
		return _pageTheme;
	}

	public void setPageTheme(String pageTheme)
	{
		_pageTheme = pageTheme;
	}

	public Integer getGridWidth()
	{
		return _gridWidth;
	}

	public void setGridWidth(Integer gridWidth)
	{
		_gridWidth = gridWidth;
	}

	public List<Cell> getCells()
	{
		return _cellLayouts;
	}

	/**
	 * The list is stored as given, not copied, so later changes by the caller show through
	 * getCells.
	 */
	public void setCells(List<Cell> cellLayouts)
	{
		_cellLayouts = cellLayouts;
	}

	public Link getNext() {
		return _nextLayouts;
	}

	public void setNext(Link nextLayouts) {
		_nextLayouts = nextLayouts;
	}
}
