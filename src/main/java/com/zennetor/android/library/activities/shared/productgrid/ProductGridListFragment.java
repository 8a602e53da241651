/*
 * Shows the products one per row in a ListView with icn126 images, sized against the phone base
 * design. On each render it also saves the intent's product view type to preferences.
 */
package com.zennetor.android.library.activities.shared.productgrid;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zennetor.android.library.adapters.products.ProductGridListAdapter;
import com.zennetor.android.library.enumerator.ImageRecipe;
import com.zennetor.android.library.enumerator.ProductViewType;
import com.zennetor.android.library.enumerator.ScreenSize;
import com.zennetor.android.library.helpers.prefs.HSNPrefsRefinement;
import com.zennetor.android.library.helpers.screen.HSNResHlpr;
import com.zennetor.android.library.intents.RefinementIntentHelper;
import com.zennetor.android.library.models.pagelayout.ProductWidget;

import java.util.ArrayList;

public class ProductGridListFragment extends ProductGridBaseFragment {

	// Constants
	private static final ScreenSize VIEW_DESIGN_SIZE = ScreenSize.PHONE_BASE;

	// Variables.
	private float _screenSizeMultiple = 1.0f;
	private ListView _listView;

	public static ProductGridListFragment newInstance() {
		return new ProductGridListFragment();
	}

	@Override
	protected View inflateProductView() {
		// The multiplier is computed while the view is built and is later passed to each new
		// adapter in populateProductView; it stays 1.0 until this runs.
		_screenSizeMultiple = HSNResHlpr.getDesignScreenSizeMultipler2(VIEW_DESIGN_SIZE);
		// Five density-scaled units serve both as the divider height and as the list padding, so
		// the gaps between rows match the gaps at the edges.
		int gridSpacing = HSNResHlpr.getDensityOnlyLayoutDimenInt(5);
		GradientDrawable dividerDrawable = new GradientDrawable();
		// The divider, background, cache hint and drawing-cache colour all use one value, so rows
		// appear separated by background-coloured gaps.
		dividerDrawable.setColor(0xFFCACACA);
		dividerDrawable.setSize(ViewGroup.LayoutParams.MATCH_PARENT, gridSpacing);
		_listView = new ListView(getActivity());
		_listView.setDivider(dividerDrawable);
		_listView.setDrawSelectorOnTop(true);
		_listView.setBackgroundColor(0xFFCACACA);
		_listView.setCacheColorHint(0xFFCACACA);
		_listView.setDrawingCacheBackgroundColor(0xFFCACACA);
		_listView.setDrawingCacheEnabled(true);
		_listView.setPadding(gridSpacing, gridSpacing, gridSpacing, gridSpacing);
		_listView.setOnItemClickListener(getOnItemClickListener());
		return _listView;
	}

	@Override
	protected void populateProductView(ArrayList<ProductWidget> products) {
		RefinementIntentHelper hlp = new RefinementIntentHelper(getActivity().getIntent());

		ProductViewType productViewType = hlp.getProductView();
		// The product view type from the current intent is written to preferences on every render,
		// including re-renders after a new intent.
		HSNPrefsRefinement.setProductView(productViewType);
		// A new adapter replaces the previous one on each render, and the base fragment's item
		// click listener reads products from this field.
		productGridAdapter = new ProductGridListAdapter(getActivity(), products, ImageRecipe.icn126, _screenSizeMultiple);
		_listView.setAdapter(productGridAdapter);
	}
}
