/*
 * Hosts a ContentPageFragment in the drawer layout's content frame, adding it only on first
 * creation so that a restored instance is not duplicated.
 */
package com.zennetor.android.library.activities.shared;

import android.os.Bundle;

import com.zennetor.android.library.R;
import com.zennetor.android.library.activities.BaseActivity;
import com.zennetor.android.library.activities.fragments.ContentPageFragment;

public class ContentPageActivity extends BaseActivity {

    private static final String FRAGMENT_PAGELAYOUT = "pagelayout";

    @Override
    protected void attachViews() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.nav_drawer);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(R.id.content_frame, ContentPageFragment.newInstance(), FRAGMENT_PAGELAYOUT).commit();
        }
    }
}
