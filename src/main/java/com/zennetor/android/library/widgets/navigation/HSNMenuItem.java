package com.zennetor.android.library.widgets.navigation;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.zennetor.android.library.helpers.screen.HSNResHlpr;
import com.zennetor.android.library.widgets.text.SansTextView;

/**
 * A header item of the grid menu bar (FILTER, SORT). A tap is handled by the menu widget that owns
 * it. The header shows "prefix: text" once a prefix is set.
 */
public class HSNMenuItem extends LinearLayout {

	private SansTextView _headerText;
	private String _prefix = null;

	public HSNMenuItem(Context context, String title, boolean hasDivider) {
		super(context);
		setOrientation(HORIZONTAL);
		float multiplier = HSNResHlpr.getAppScreenSizeMultipler2();
		if(hasDivider) {
			// A thin line on the left separates this item from the one before it.
			View divider = new View(context);
			divider.setBackgroundColor(Color.GRAY);
			addView(divider, new LayoutParams(1, LayoutParams.MATCH_PARENT));
		}
		_headerText = new SansTextView(context, true, multiplier);
		_headerText.setTextSize(16);
		_headerText.setTextColor(Color.WHITE);
		_headerText.setGravity(Gravity.CENTER_VERTICAL);
		int padding = HSNResHlpr.getDensityOnlyLayoutDimenInt(12);
		_headerText.setPadding(padding, padding, padding, padding);
		_headerText.setText(title);
		addView(_headerText);
	}

	public void setHeaderTextPrefix(String prefix) {
		_prefix = prefix;
	}

	public void setHeaderText(String text) {
		_headerText.setText(_prefix == null ? text : _prefix + ": " + text);
	}
}
