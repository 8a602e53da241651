/*
 * Shows the same product items as ProductGridBaseAdapter, laid out side by side with the image
 * first, by overriding only the orientation.
 */
package com.zennetor.android.library.adapters.products;

import android.content.Context;
import android.widget.LinearLayout;

import com.zennetor.android.library.enumerator.ImageRecipe;
import com.zennetor.android.library.models.pagelayout.ProductWidget;

import java.util.ArrayList;

/**
 * One product a row: the image left of the name and price.
 */
public class ProductGridListAdapter extends ProductGridBaseAdapter {

	public ProductGridListAdapter(Context context, ArrayList<ProductWidget> products, ImageRecipe imageRecipe, float screenSizeMultiplier) {
		super(context, products, imageRecipe, screenSizeMultiplier);
	}

	@Override
	protected int getItemOrientation() {
		// The base adapter reads this when it builds each new item, which also switches the
		// gravity to vertical centring.
		return LinearLayout.HORIZONTAL;
	}
}
