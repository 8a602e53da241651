package com.zennetor.android.library.activities.shared.productgrid;

import com.zennetor.android.library.activities.BaseActivity;

/**
 * Has no views of its own; attachViews is empty.
 */
public class ProductGridTileActivity extends BaseActivity {

	@Override
	protected void attachViews() {

	}
}
