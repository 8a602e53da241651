package com.zennetor.android.library.activities.tablet;

import com.zennetor.android.library.activities.phone.VideoActivity;

/**
 * Full-screen video for the tablet's VideoLink and ProductVideoLink: the intent's url in VideoFragment.
 * Hosted exactly as VideoActivity hosts it.
 */
public class TabletVideoFullScreenAct extends VideoActivity {
}
