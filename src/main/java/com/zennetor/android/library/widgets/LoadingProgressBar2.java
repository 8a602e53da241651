package com.zennetor.android.library.widgets;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * A thin running bar shown across the top of a view while it loads.
 */
public class LoadingProgressBar2 extends ProgressBar {

	public LoadingProgressBar2(Context context) {
		super(context, null, android.R.attr.progressBarStyleHorizontal);
		setIndeterminate(true);
	}
}
