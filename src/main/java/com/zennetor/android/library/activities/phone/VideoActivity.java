/*
 * Phone activity for live video: it hides the action bar, applies the app's screen orientation and
 * hosts a VideoFragment in the drawer layout's content frame. When the intent comes from a push
 * notification, it reports that the notification was received, using the push's send date and
 * message id.
 */
package com.zennetor.android.library.activities.phone;

import android.app.ActionBar;
import android.os.Bundle;

import com.zennetor.android.library.R;
import com.zennetor.android.library.activities.BaseActivity;
import com.zennetor.android.library.activities.fragments.VideoFragment;
import com.zennetor.android.library.helpers.UIHelper;
import com.zennetor.android.library.helpers.push.PushHlpr;
import com.zennetor.android.library.intents.BaseIntentHelper;

public class VideoActivity extends BaseActivity {
    private final static String LOG_TAG = "VideoActivity";
    private static final String FRAGMENT_LIVE_VIDEO = "live_video";

    @Override
    protected void attachViews() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nav_drawer);

        // Added only on first creation; after recreation the fragment manager restores the
        // fragment tagged live_video, so a second copy is not created.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(R.id.content_frame, VideoFragment.newInstance(), FRAGMENT_LIVE_VIDEO).commit();
        }

        ActionBar actionBar = getActionBar();
        actionBar.hide();
        UIHelper.setScreenOrientation(this);

        BaseIntentHelper helper = new BaseIntentHelper(getIntent());
        if (helper.getIsPush()) {
            PushHlpr.NotificationReceived(helper.getPushSendDate(), helper.getPushMessageId());
        }
    }
}
