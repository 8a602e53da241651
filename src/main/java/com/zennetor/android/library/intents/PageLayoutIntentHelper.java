package com.zennetor.android.library.intents;

import android.content.Intent;

/**
 * A refinement intent that also carries a fetched page layout as JSON.
 */
public class PageLayoutIntentHelper
    extends RefinementIntentHelper {

    private final static String PAGELAYOUT_INTENT_CONSTANT_JSON = "PAGELAYOUT::IC::JSON";

    public PageLayoutIntentHelper(Intent intent) {
        super(intent);
    }

    // Null when never set.
    public String getPageLayoutJSON() {
        return this.getIntent().getStringExtra(PAGELAYOUT_INTENT_CONSTANT_JSON);
    }
    public void setPageLayoutJSON(String json) {
        this.getIntent().putExtra(PAGELAYOUT_INTENT_CONSTANT_JSON, json);
    }
}
