package com.zennetor.android.library.enumerator;

/**
 * Screen widths, in dp, that views were designed against. HSNResHlpr scales from them.
 */
public enum ScreenSize {
	PHONE_BASE(320), TABLET_BASE(800);

	private final int _width;

	ScreenSize(int width) {
		_width = width;
	}

	public int getWidthDp() {
		return _width;
	}
}
