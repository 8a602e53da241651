package com.zennetor.android.library.activities.shared;

import android.os.Bundle;

import com.zennetor.android.library.R;
import com.zennetor.android.library.activities.BaseActivity;
import com.zennetor.android.library.activities.fragments.HomePageLayoutFragment;

/**
 * Home: hosts the home page layout. Started with INTENT_BOOLEAN_CLOSE_APP (from
 * NoConnectionAct), it closes instead.
 */
public class HomePageActivity extends BaseActivity {
	private static final String FRAGMENT_HOME = "home";

	@Override
	protected void attachViews() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent().getBooleanExtra("INTENT_BOOLEAN_CLOSE_APP", false)) {
			finish();
			return;
		}
		setContentView(R.layout.nav_drawer);
		// After recreation the FragmentManager restores the tagged fragment.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().replace(R.id.content_frame, HomePageLayoutFragment.newInstance(), FRAGMENT_HOME).commit();
		}
	}
}
