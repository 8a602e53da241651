package com.zennetor.android.library.activities.shared.productgrid;

import android.view.View;
import android.widget.GridView;

import com.zennetor.android.library.adapters.products.ProductGridBaseAdapter;
import com.zennetor.android.library.enumerator.ImageRecipe;
import com.zennetor.android.library.enumerator.ScreenSize;
import com.zennetor.android.library.helpers.screen.HSNResHlpr;
import com.zennetor.android.library.models.pagelayout.ProductWidget;

import java.util.ArrayList;

/**
 * Tile variant that shows the products as a grid of tiles with icn180 images, sized against the
 * tablet base design; as many columns as fit.
 */
public class ProductGridTileFragment extends ProductGridBaseFragment {

	// Constants
	private static final ScreenSize VIEW_DESIGN_SIZE = ScreenSize.TABLET_BASE;
	private static final ImageRecipe TILE_RECIPE = ImageRecipe.icn180;

	// Variables.
	private float _screenSizeMultiple = 1.0f;
	private GridView _gridView;

	public static ProductGridTileFragment newInstance() {
		return new ProductGridTileFragment();
	}

	@Override
	protected View inflateProductView() {
		// Set here because populateProductView uses it, and this runs first, from onCreateView.
		_screenSizeMultiple = HSNResHlpr.getDesignScreenSizeMultipler2(VIEW_DESIGN_SIZE);
		int gridSpacing = HSNResHlpr.getDensityOnlyLayoutDimenInt(5);
		_gridView = new GridView(getActivity());
		// A tile is its image plus the item padding on both sides.
		_gridView.setColumnWidth(HSNResHlpr.getScreenSizeLayoutDimenInt(TILE_RECIPE.getSize() + 16, _screenSizeMultiple));
		_gridView.setNumColumns(GridView.AUTO_FIT);
		_gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		_gridView.setHorizontalSpacing(gridSpacing);
		_gridView.setVerticalSpacing(gridSpacing);
		_gridView.setDrawSelectorOnTop(true);
		_gridView.setBackgroundColor(0xFFCACACA);
		_gridView.setPadding(gridSpacing, gridSpacing, gridSpacing, gridSpacing);
		_gridView.setOnItemClickListener(getOnItemClickListener());
		return _gridView;
	}

	@Override
	protected void populateProductView(ArrayList<ProductWidget> products) {
		// Each call makes a new adapter, which the item click listener then reads from.
		productGridAdapter = new ProductGridBaseAdapter(getActivity(), products, TILE_RECIPE, _screenSizeMultiple);
		_gridView.setAdapter(productGridAdapter);
	}
}
