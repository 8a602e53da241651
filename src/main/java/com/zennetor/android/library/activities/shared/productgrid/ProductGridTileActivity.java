package com.zennetor.android.library.activities.shared.productgrid;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.zennetor.android.library.R;
import com.zennetor.android.library.activities.BaseActivity;

/**
 * Hosts ProductGridTileFragment in content_frame.
 */
public class ProductGridTileActivity extends BaseActivity {

	@Override
	protected void onNewIntent(Intent intent) {
		setIntent(intent);
		// pass onto the fragment...
		ProductGridTileFragment fragment = (ProductGridTileFragment) getFragmentManager().findFragmentById(R.id.content_frame);
		boolean clearSearchView = fragment.onNewIntent();
		if(clearSearchView && getActionBarHelper() != null) {
			getActionBarHelper().clearSearchView();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nav_drawer);

		if(getActionBarHelper() != null) {
			getActionBarHelper().clearSearchView();
		}
		// After recreation the fragment manager restores the existing fragment.
		if(savedInstanceState == null) {
			getFragmentManager().beginTransaction().replace(R.id.content_frame, ProductGridTileFragment.newInstance(), "Product_Grid").commit();
		}
	}

	@Override
	protected void attachViews() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			// The fragment sees back first (an open menu closes); default back handling still runs.
			ProductGridTileFragment fragment = (ProductGridTileFragment) getFragmentManager().findFragmentById(R.id.content_frame);
			fragment.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}
}
