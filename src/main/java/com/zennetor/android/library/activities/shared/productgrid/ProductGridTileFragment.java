package com.zennetor.android.library.activities.shared.productgrid;

/**
 * Holds no members and does not extend ProductGridBaseFragment.
 */
public class ProductGridTileFragment {

}
