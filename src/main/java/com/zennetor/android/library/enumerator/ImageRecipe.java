package com.zennetor.android.library.enumerator;

/**
 * Image server recipes; the name is the path part before the image name and the size is the
 * square size in pixels that the recipe gives.
 */
public enum ImageRecipe {
	icn80(80), icn126(126), icn180(180);

	private final int _size;

	ImageRecipe(int size) {
		_size = size;
	}

	public int getSize() {
		return _size;
	}
}
