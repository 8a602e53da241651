package com.zennetor.android.library.enumerator;

/**
 * Parts of the product page that the opener asks to hide.
 */
public enum PdHideOption {
	share, more, expanddesc
}
