package com.zennetor.android.library.helpers;

/**
 * The product helper under its second name; all code is in ProductHlpr.
 */
public class ProductHelper extends ProductHlpr {
}
