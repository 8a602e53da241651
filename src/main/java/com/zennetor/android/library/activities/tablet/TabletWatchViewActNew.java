package com.zennetor.android.library.activities.tablet;

import com.zennetor.android.library.activities.phone.VideoActivity;

/**
 * The tablet's watch screen: the live stream named by the intent's video type, in VideoFragment.
 * Hosted exactly as VideoActivity hosts it.
 */
public class TabletWatchViewActNew extends VideoActivity {
}
