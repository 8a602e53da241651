/*
 * Wraps a Layout and lazily finds the first "grid" cell that carries products. It caches whether a
 * grid exists, the product count, the grid cell's index and, for a lone product, that product's
 * identity. Each getter runs the scan on first use, and later calls read the cached fields.
 */
package com.zennetor.android.library.models.pagelayout;

import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PageLayout
{
	public static final String LOG_TAG = "PageLayout";

	@SerializedName("Layout")
	private Layout _layout;
	private boolean _hasGrid = false;
	private boolean _hasProducts = false;
	private int _productCount;
	private int _singleProductIdentity;
	private int _gridCellIndex;
	/**
	 * Set after the first scan even if it threw, so a later setLayout or change to the cells is
	 * not picked up.
	 */
	private boolean _checkedForProducts = false;

	public Layout getLayout()
	{
		return _layout;
	}

	public void setLayout(Layout layout)
	{
		_layout = layout;
	}

	public boolean getHasGrid()
	{
		if(!_checkedForProducts)
			checkGridAndProducts();
		return _hasGrid;
	}

	public boolean getHasProducts()
	{
		if(!_checkedForProducts)
			checkGridAndProducts();
		return _hasProducts;
	}

	public int getProductCount()
	{
		if(!_checkedForProducts)
			checkGridAndProducts();
		return _productCount;
	}

	public int getSingleProductIdentity()
	{
		if(!_checkedForProducts)
			checkGridAndProducts();
		return _singleProductIdentity;
	}


	public void checkGridAndProducts()
	{
		try
		{
			if(getLayout() != null && getLayout().getCells() != null)
			{
				int cellIndex = 0;
				for(Cell cell : getLayout().getCells())
				{			
					// Grid cells without products do not stop the loop, so a later grid cell
					// overwrites the index; for example cells [banner, grid with 0 products, grid
					// with 5] end with index 2 and count 5.
					if(cell.getName().equalsIgnoreCase("grid"))
					{			
						_hasGrid = true;
						_gridCellIndex = cellIndex;
						if(cell.getWidget() != null && cell.getWidget().getProductWidgets() != null && cell.getWidget().getTotalProductCount() > 0)
						{
							_hasProducts = true;
							_productCount = cell.getWidget().getTotalProductCount();
							if(cell.getWidget().getTotalProductCount() == 1)
								_singleProductIdentity = cell.getWidget().getProductWidgets().get(0).getIdentity();
							break;
						}
					}
					cellIndex++;
				}
			}
		}
		catch (JsonSyntaxException ex)
		{
			// errors are ignored; the layout still counts as checked
		}
		catch (Exception ex)
		{
			// errors are ignored; the layout still counts as checked
		}

		_checkedForProducts = true;
	}

	public ArrayList<ProductWidget> getProductWidgets()
	{		
		if(!_checkedForProducts)
			checkGridAndProducts();
		// Returns null when no grid cell with products was found.
		return _hasProducts ? getLayout().getCells().get(_gridCellIndex).getWidget().getProductWidgets() : null;
	}
}
