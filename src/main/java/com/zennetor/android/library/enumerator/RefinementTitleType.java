package com.zennetor.android.library.enumerator;

/** Where the title of a refinement page comes from. */
public enum RefinementTitleType {
	SuppliedTitle
}
