package com.zennetor.android.library.intents;

import android.content.Intent;

/**
 * Wraps the intent that opens the program guide.
 */
public class ProgramGuideIntentHelper
    extends BaseIntentHelper {

    public ProgramGuideIntentHelper(Intent intent) {
        super(intent);
    }

}
