/*
 * Takes the page layout JSON from the launch intent and passes it to a new PageLayoutFragment
 * under the argument key "pageLayout". The fragment then replaces the content frame of the drawer
 * layout. The replacement runs on every creation, including recreation after saved state.
 */
package com.zennetor.android.library.activities.shared;

import android.content.Intent;
import android.os.Bundle;

import com.zennetor.android.library.R;
import com.zennetor.android.library.activities.BaseActivity;
import com.zennetor.android.library.activities.fragments.PageLayoutFragment;
import com.zennetor.android.library.intents.PageLayoutIntentHelper;
import com.zennetor.android.library.interfaces.BaseActListener;

public class PageLayoutActivity extends BaseActivity {
    private static final String FRAGMENT_PAGELAYOUT = "pagelayout";
    protected BaseActListener baseActListener;

    @Override
    protected void attachViews() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handlePageLayout(getIntent());
    }

    private void handlePageLayout(Intent intent) {
        setContentView(R.layout.nav_drawer);

        PageLayoutIntentHelper helper = new PageLayoutIntentHelper(intent);
        String pageLayout = helper.getPageLayoutJSON();

        final PageLayoutFragment pageLayoutFragment = new PageLayoutFragment();
        //Adding data to the fragment, as you cannot have a constructor parameter for a fragment
        Bundle bundle = new Bundle();
        // The whole layout JSON is passed on as one string; the fragment receives it under this
        // key.
        bundle.putString("pageLayout", pageLayout);
        pageLayoutFragment.setArguments(bundle);

        getFragmentManager().beginTransaction().replace(R.id.content_frame, pageLayoutFragment, FRAGMENT_PAGELAYOUT).commit();
    }
}
