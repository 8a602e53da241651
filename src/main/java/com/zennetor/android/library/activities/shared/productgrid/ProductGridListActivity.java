/*
 * Hosts a ProductGridListFragment in the content_frame of the nav_drawer layout and forwards new
 * intents and the back key to it.
 */
package com.zennetor.android.library.activities.shared.productgrid;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.zennetor.android.library.R;
import com.zennetor.android.library.activities.BaseActivity;

public class ProductGridListActivity extends BaseActivity {

	@Override
	protected void onNewIntent(Intent intent) {
		// setIntent must come before fragment.onNewIntent, because the fragment rebuilds from
		// getActivity().getIntent().
		setIntent(intent);
		// pass onto the fragment...
		ProductGridListFragment fragment = (ProductGridListFragment) getFragmentManager().findFragmentById(R.id.content_frame);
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
		// After recreation the fragment manager restores the existing fragment, so a fragment is
		// added only on first creation.
		if(savedInstanceState == null) {
			getFragmentManager().beginTransaction().replace(R.id.content_frame, ProductGridListFragment.newInstance(), "Product_Grid").commit();
		}
	}

	@Override
	protected void attachViews() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			ProductGridListFragment fragment = (ProductGridListFragment) getFragmentManager().findFragmentById(R.id.content_frame);
			// The fragment sees back first so an open menu can close. Its result is ignored and
			// default back handling still runs.
			fragment.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}
}
