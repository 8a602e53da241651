package com.zennetor.android.library.intents;

import android.content.Intent;

/**
 * Wraps the intent that starts a home-screen widget service: the widget provider to update, the
 * page shown and the page turn asked for, and whether caches are bypassed.
 */
public class WidgetServiceIntentHelper
    extends BaseIntentHelper {

    // Name constants for the Intent extras [PREFIX]_INTENT_CONSTANT_[NAME] pattern
    private final static String WIDGETSERVICE_INTENT_CONSTANT_SORT_START = "WIDGETSERVICE::IC::SORTSTART";
    private final static String WIDGETSERVICE_INTENT_CONSTANT_PAGE_ACTION = "WIDGETSERVICE::IC::PAGEACTION";
    private final static String WIDGETSERVICE_INTENT_CONSTANT_PROVIDER_CLASS_NAME = "WIDGETSERVICE::IC::PROVIDERCLASSNAME";
    private final static String WIDGETSERVICE_INTENT_CONSTANT_CLEAR_CACHE = "WIDGETSERVICE::IC::CLEARCACHE";

    public WidgetServiceIntentHelper(Intent intent) {
        super(intent);
    }

    // 1-based position of the first product shown; 1 when never set.
    public int getSortStart() {
        return this.getIntent().getIntExtra(WIDGETSERVICE_INTENT_CONSTANT_SORT_START, 1);
    }
    public void setSortStart(int sortStart) {
        this.getIntent().putExtra(WIDGETSERVICE_INTENT_CONSTANT_SORT_START, sortStart);
    }

    // Negative pages back, positive forward, 0 (never set) loads afresh.
    public int getPageAction() {
        return this.getIntent().getIntExtra(WIDGETSERVICE_INTENT_CONSTANT_PAGE_ACTION, 0);
    }
    public void setPageAction(int pageAction) {
        this.getIntent().putExtra(WIDGETSERVICE_INTENT_CONSTANT_PAGE_ACTION, pageAction);
    }

    // Full class name of the AppWidgetProvider whose widgets get the views.
    public String getProviderClassName() {
        return this.getNonNullStringExtra(WIDGETSERVICE_INTENT_CONSTANT_PROVIDER_CLASS_NAME);
    }
    public void setProviderClassName(String providerClassName) {
        this.getIntent().putExtra(WIDGETSERVICE_INTENT_CONSTANT_PROVIDER_CLASS_NAME, providerClassName);
    }

    public boolean getClearCache() {
        return this.getIntent().getBooleanExtra(WIDGETSERVICE_INTENT_CONSTANT_CLEAR_CACHE, false);
    }
    public void setClearCache(boolean clearCache) {
        this.getIntent().putExtra(WIDGETSERVICE_INTENT_CONSTANT_CLEAR_CACHE, clearCache);
    }
}
