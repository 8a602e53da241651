package com.zennetor.android.library.intents;

import android.content.Intent;

/**
 * Wraps the intent that opens the program guide.
 */
public class ProgramGuideIntentHelper
    extends BaseIntentHelper {

    // Name constants for the Intent extras [PREFIX]_INTENT_CONSTANT_[NAME] pattern
    private final static String PROGRAMGUIDE_INTENT_CONSTANT_APP_WIDGET_TAG = "PROGRAMGUIDE::IC::APPWIDGETTAG";

    public ProgramGuideIntentHelper(Intent intent) {
        super(intent);
    }

    // The home-screen widget the guide was opened from, e.g. "ROA".
    public void setAppWidgetTag(String appWidgetTag) {
        this.getIntent().putExtra(PROGRAMGUIDE_INTENT_CONSTANT_APP_WIDGET_TAG, appWidgetTag);
    }
}
