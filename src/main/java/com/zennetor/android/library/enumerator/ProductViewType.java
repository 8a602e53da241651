package com.zennetor.android.library.enumerator;

/**
 * How a product grid shows its products: one a row, or as tiles.
 */
public enum ProductViewType {
	List, Tile
}
