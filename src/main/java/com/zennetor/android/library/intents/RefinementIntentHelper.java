/*
 * Reads and writes the extras of a product search or refinement screen directly on the wrapped
 * Intent, so what the caller sets before starting the screen is what the screen reads back from
 * its own intent. Each getter applies its fallback at read time. String getters built on
 * getNonNullStringExtra give "" for an absent key, while refinement and referrer give null. Sort
 * and product view fall back to a default, and the page number falls back to 1.
 * PageLayoutIntentHelper extends this class and inherits every pair.
 */
package com.zennetor.android.library.intents;

import android.content.Intent;

import com.zennetor.android.library.enumerator.ProductViewType;
import com.zennetor.android.library.enumerator.RefinementTitleType;
import com.zennetor.android.library.enumerator.SortType;
import com.zennetor.android.library.helpers.prefs.HSNPrefsRefinement;

/**
 * Wraps the extras of a product search or refinement: refinement, sort, search term, paging,
 * filters and the CoreMetrics values of the screen it came from.
 */
public class RefinementIntentHelper
    extends BaseIntentHelper {

    // Name constants for the Intent extras [PREFIX]_INTENT_CONSTANT_[NAME] pattern
    private final static String REFINEMENT_INTENT_CONSTANT_REFINEMENT = "REFINEMENT::IC::REFINEMENT";
    /**
     * Each key string must stay distinct, since two constants sharing a string would make their
     * setters overwrite each other in the same Intent.
     */
    private final static String REFINEMENT_INTENT_CONSTANT_SORT = "REFINEMENT::IC::SORT";
    private final static String REFINEMENT_INTENT_CONSTANT_SEARCH_TERM = "REFINEMENT::IC::SEARCHTERM";
    private final static String REFINEMENT_INTENT_CONSTANT_FORGET = "REFINEMENT::IC::FORGET";
    private final static String REFINEMENT_INTENT_CONSTANT_URL = "REFINEMENT::IC::URL";
    private final static String REFINEMENT_INTENT_CONSTANT_TITLE = "REFINEMENT::IC::TITLE";
    private final static String REFINEMENT_INTENT_CONSTANT_TITLE_TYPE = "REFINEMENT::IC::TITLETYPE";
    private final static String REFINEMENT_INTENT_CONSTANT_PAGE_NUMBER = "REFINEMENT::IC::PAGENUMBER";
    private final static String REFINEMENT_INTENT_CONSTANT_PRODUCT_VIEW = "REFINEMENT::IC::PRODUCTVIEW";
    private final static String REFINEMENT_INTENT_CONSTANT_REFERRER = "REFINEMENT::IC::REFERRER";
    private final static String REFINEMENT_INTENT_CONSTANT_STORE_ID = "REFINEMENT::IC::STOREID";
    private final static String REFINEMENT_INTENT_CONSTANT_CM_PI = "REFINEMENT::IC::CMPI";
    private final static String REFINEMENT_INTENT_CONSTANT_CM_CG = "REFINEMENT::IC::CMCG";
    private final static String REFINEMENT_INTENT_CONSTANT_FILTER1 = "REFINEMENT::IC::FILTER1";
    private final static String REFINEMENT_INTENT_CONSTANT_FILTER2 = "REFINEMENT::IC::FILTER2";

    /**
     * Nothing is copied here. The helper works on the given Intent itself, so its changes show
     * through any other helper wrapping the same Intent.
     */
    public RefinementIntentHelper(Intent intent) {
        super(intent);
    }

    // Null when never set.
    public String getRefinement() {
        return this.getIntent().getStringExtra(REFINEMENT_INTENT_CONSTANT_REFINEMENT);
    }
    public void setRefinement(String refinement) {
        this.getIntent().putExtra(REFINEMENT_INTENT_CONSTANT_REFINEMENT, refinement);
    }

    // The default sort when never set.
    public SortType getSort() {
        // The enum goes in as a Serializable extra and is cast back. setSort(null) stores null,
        // which also reads back as SortType.getDefault().
        SortType ret = (SortType) this.getIntent().getSerializableExtra(REFINEMENT_INTENT_CONSTANT_SORT);
        return ret == null ? SortType.getDefault() : ret;
    }
    public void setSort(SortType sort) {
        this.getIntent().putExtra(REFINEMENT_INTENT_CONSTANT_SORT, sort);
    }

    public String getSearchTermValue() {
        // An absent term reads as "", so callers test for an empty string rather than null.
        return this.getNonNullStringExtra(REFINEMENT_INTENT_CONSTANT_SEARCH_TERM);
    }
    public void setSearchTerm(String searchTerm) {
        // Passing null stores a null extra rather than leaving the old value, and
        // getSearchTermValue then reads it as "".
        this.getIntent().putExtra(REFINEMENT_INTENT_CONSTANT_SEARCH_TERM, searchTerm);
    }

    // A forgotten search is not kept in the recent searches.
    public boolean getForget() {
        return this.getIntent().getBooleanExtra(REFINEMENT_INTENT_CONSTANT_FORGET, false);
    }
    public void setForget(boolean forget) {
        this.getIntent().putExtra(REFINEMENT_INTENT_CONSTANT_FORGET, forget);
    }

    public String getUrl() {
        return this.getNonNullStringExtra(REFINEMENT_INTENT_CONSTANT_URL);
    }
    public void setUrl(String url) {
        this.getIntent().putExtra(REFINEMENT_INTENT_CONSTANT_URL, url);
    }

    public String getTitle() {
        return this.getNonNullStringExtra(REFINEMENT_INTENT_CONSTANT_TITLE);
    }
    public void setTitle(String title) {
        this.getIntent().putExtra(REFINEMENT_INTENT_CONSTANT_TITLE, title);
    }

    public void setTitleType(RefinementTitleType titleType) {
        this.getIntent().putExtra(REFINEMENT_INTENT_CONSTANT_TITLE_TYPE, titleType);
    }

    // Pages count from 1.
    public int getCurrentPageNumber() {
        // The default applies only when the key is absent: after setCurrentPageNumber(0) this
        // returns 0, not 1.
        return this.getIntent().getIntExtra(REFINEMENT_INTENT_CONSTANT_PAGE_NUMBER, 1);
    }
    public void setCurrentPageNumber(int pageNumber) {
        this.getIntent().putExtra(REFINEMENT_INTENT_CONSTANT_PAGE_NUMBER, pageNumber);
    }

    // The saved product view when the intent names none.
    public ProductViewType getProductView() {
        ProductViewType ret = (ProductViewType) this.getIntent().getSerializableExtra(REFINEMENT_INTENT_CONSTANT_PRODUCT_VIEW);
        // HSNPrefsRefinement is consulted on every call, so an intent that never set a view
        // follows whichever view is saved when it is read, not when it was built.
        return ret == null ? HSNPrefsRefinement.getProductView() : ret;
    }
    public void setProductView(ProductViewType productView) {
        this.getIntent().putExtra(REFINEMENT_INTENT_CONSTANT_PRODUCT_VIEW, productView);
    }

    // Null when never set.
    public String getReferrer() {
        return this.getIntent().getStringExtra(REFINEMENT_INTENT_CONSTANT_REFERRER);
    }
    public void setReferrer(String referrer) {
        this.getIntent().putExtra(REFINEMENT_INTENT_CONSTANT_REFERRER, referrer);
    }

    public String getStoreId() {
        return this.getNonNullStringExtra(REFINEMENT_INTENT_CONSTANT_STORE_ID);
    }
    public void setStoreId(String storeId) {
        this.getIntent().putExtra(REFINEMENT_INTENT_CONSTANT_STORE_ID, storeId);
    }

    /**
     * Both CoreMetrics values read as "" when the intent carries none.
     */
    public String getCoreMetricsPi() {
        return this.getNonNullStringExtra(REFINEMENT_INTENT_CONSTANT_CM_PI);
    }

    public String getCoreMetricsCg() {
        return this.getNonNullStringExtra(REFINEMENT_INTENT_CONSTANT_CM_CG);
    }

    /**
     * The two filters are separate keys, so setting one leaves the other as it was.
     */
    public String getFilter1() {
        return this.getNonNullStringExtra(REFINEMENT_INTENT_CONSTANT_FILTER1);
    }
    public void setFilter1(String filter) {
        this.getIntent().putExtra(REFINEMENT_INTENT_CONSTANT_FILTER1, filter);
    }

    public String getFilter2() {
        return this.getNonNullStringExtra(REFINEMENT_INTENT_CONSTANT_FILTER2);
    }
    public void setFilter2(String filter) {
        this.getIntent().putExtra(REFINEMENT_INTENT_CONSTANT_FILTER2, filter);
    }
}
