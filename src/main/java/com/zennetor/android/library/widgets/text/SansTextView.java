package com.zennetor.android.library.widgets.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView in the app's sans font. Sizes given to setTextSize are design (mdpi) sizes and are
 * scaled by the screen size multiplier.
 */
public class SansTextView extends TextView {

	private static Typeface _typeface = null;
	private float _screenSizeMultiplier = 1.0f;

	public SansTextView(Context context, boolean isBold, float screenSizeMultiplier) {
		super(context);
		_screenSizeMultiplier = screenSizeMultiplier;
		if(_typeface == null) {
			_typeface = Typeface.createFromAsset(context.getAssets(), "fonts/avalon-medium-webfont.ttf");
		}
		setTypeface(_typeface, isBold ? Typeface.BOLD : Typeface.NORMAL);
	}

	@Override
	public void setTextSize(float size) {
		setTextSize(TypedValue.COMPLEX_UNIT_SP, size * _screenSizeMultiplier);
	}
}
