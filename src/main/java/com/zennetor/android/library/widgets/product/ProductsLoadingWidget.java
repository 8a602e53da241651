/*
 * Horizontal bar with a small spinner followed by a white "Loading products..." label, its padding
 * scaled by the screen size multiplier.
 */
package com.zennetor.android.library.widgets.product;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zennetor.android.library.widgets.text.SansTextView;

/**
 * A small spinner and "Loading products..." label, shown while products are fetched.
 */
public class ProductsLoadingWidget extends LinearLayout {

	public ProductsLoadingWidget(Context context, float screenSizeMultiplier) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// ARGB colour with alpha 0xCC, so the bar is partly see-through over whatever lies behind
		// it.
		setBackgroundColor(0xCC333333);
		// The cast truncates to whole pixels: a multiplier of 1.5 gives 15.
		int padding = (int) (10 * screenSizeMultiplier);
		setPadding(padding, padding, padding, padding);

		addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
		SansTextView text = new SansTextView(context, false, screenSizeMultiplier);
		text.setTextSize(16);
		text.setTextColor(Color.WHITE);
		text.setText("Loading products...");
		text.setPadding(padding, 0, 0, 0);
		addView(text);
	}
}
