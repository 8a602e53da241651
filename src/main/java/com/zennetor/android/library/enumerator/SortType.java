package com.zennetor.android.library.enumerator;

/**
 * Grid and search sort orders. The name goes into the search url's sort parameter; the display
 * name is shown in the sort menu.
 */
public enum SortType {
	Featured("Featured"),
	PriceLow("Price: Low to High"),
	PriceHigh("Price: High to Low"),
	TopRated("Top Rated"),
	Name("Name");

	private final String _displayName;

	SortType(String displayName) {
		_displayName = displayName;
	}

	public String getDisplayName() {
		return _displayName;
	}

	public static SortType getDefault() {
		return Featured;
	}

	/**
	 * Matches the name or the display name in any case; anything else gives the default.
	 */
	public static SortType fromSort(String sort) {
		for(SortType type : values()) {
			if(type.name().equalsIgnoreCase(sort) || type._displayName.equalsIgnoreCase(sort)) {
				return type;
			}
		}
		return getDefault();
	}
}
