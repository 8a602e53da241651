/*
 * Routes the user from a refinement to the right screen and shows no views of its own. It records
 * a push receipt if there is one, then requests a page layout from the API on a Volley queue. When
 * the response arrives, a custom layout opens PageLayoutActivity. A "defaultgrid" layout opens the
 * product grid or a single product when the new grid is enabled, and the search screen when it is
 * not. The activity finishes itself once it has started the next screen. A Volley error goes to
 * baseActListener, and a failure while reading the response goes to handleNetworkError and is
 * logged.
 */
package com.zennetor.android.library.activities.shared;

import android.content.Intent;
import android.os.Bundle;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.zennetor.android.library.HSNShop;
import com.zennetor.android.library.activities.BaseActivity;
import com.zennetor.android.library.activities.shared.productgrid.ProductGridListActivity;
import com.zennetor.android.library.activities.shared.productgrid.ProductGridTileActivity;
import com.zennetor.android.library.enumerator.DeviceType;
import com.zennetor.android.library.enumerator.PdHideOption;
import com.zennetor.android.library.enumerator.SortType;
import com.zennetor.android.library.helpers.ProductHelper;
import com.zennetor.android.library.helpers.log.HSNLog;
import com.zennetor.android.library.helpers.pagelayout.PageLayoutHelper;
import com.zennetor.android.library.helpers.prefs.HSNPrefsWebView;
import com.zennetor.android.library.helpers.push.PushHlpr;
import com.zennetor.android.library.helpers.refinement.HSNRefinement;
import com.zennetor.android.library.helpers.volley.VolleyHelper;
import com.zennetor.android.library.helpers.volley.VolleySingleton;
import com.zennetor.android.library.intents.PageLayoutIntentHelper;
import com.zennetor.android.library.intents.RefinementIntentHelper;
import com.zennetor.android.library.models.pagelayout.PageLayout;
import com.zennetor.android.library.models.pagelayout.ProductWidget;

import java.util.Map;

import org.json.JSONObject;

public class PageLayoutOrGridActivity extends BaseActivity {
    private static final String LOG_TAG = "PageLayoutOrGrid";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final PageLayoutIntentHelper helper = new PageLayoutIntentHelper(getIntent());
        if (helper.getIsPush()) {
            PushHlpr.NotificationReceived(helper.getPushSendDate(), helper.getPushMessageId());
        }

        String url = null;
        String taxonomy = helper.getRefinement();

        // A null or empty refinement, or "all" in any case (such as "ALL"), loads the home page
        // layout; any other value is used as a taxonomy.
        if (taxonomy == null || taxonomy.equalsIgnoreCase("") || taxonomy.equalsIgnoreCase("all")) {
            url = PageLayoutHelper.getHomePagePageLayoutApiUrl();
        } else {
            url = PageLayoutHelper.getPageLayoutApiUrl(taxonomy);
        }

        // The cast to String picks the constructor overload that takes a String request body; this
        // GET sends no body.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.GET, url, (String) null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject pageLayoutJson) {
                        // The routing values are read from the intent helper when the response
                        // arrives and passed along unchanged.
                        handlePageLayoutResponse(pageLayoutJson, helper.getRefinement(), helper.getSort(), helper.getSearchTermValue(), helper.getForget(), helper.getUrl());
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        baseActListener.handleNetworkError();
                    }
                }) {
            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Each request carries the API headers plus the stored cookies.
                return VolleyHelper.getApiHeadersWithCookies();
            }
        };

        // The request runs asynchronously; Volley delivers the listener callbacks on the main
        // thread after onCreate has returned.
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    private void handlePageLayoutResponse(JSONObject pageLayoutJson, String refinement, SortType sort, String searchTermValue, boolean forget, String url) {
        try {
            if (pageLayoutJson != null) {
                // A missing Layout object or Id field makes getJSONObject or getString throw,
                // which the catch below handles. A null response or an empty Id starts no screen.
                if (pageLayoutJson.getJSONObject("Layout") != null && !pageLayoutJson.getJSONObject("Layout").getString("Id").equalsIgnoreCase("")) {
                    // Any Id other than "defaultgrid" (case-insensitive) counts as a custom
                    // layout, and the raw JSON is handed to PageLayoutActivity.
                    if (!pageLayoutJson.getJSONObject("Layout").getString("Id").equalsIgnoreCase("defaultgrid")) {
                        Intent pageLayoutIntent = new Intent();
                        PageLayoutIntentHelper pageLayoutIntentHelper = new PageLayoutIntentHelper(pageLayoutIntent);
                        pageLayoutIntentHelper.setRefinement(refinement);
                        pageLayoutIntentHelper.setPageLayoutJSON(pageLayoutJson.toString());
                        pageLayoutIntent.setClass(getApplicationContext(), PageLayoutActivity.class);
                        startActivity(pageLayoutIntent);

                        // Finishing takes this routing screen out of the back stack.
                        finish();
                    } else {
                        if (HSNPrefsWebView.getNewGridEnabled()) {
                            Intent pageLayoutIntent = new Intent();

                            PageLayoutIntentHelper pageLayoutIntentHelper = new PageLayoutIntentHelper(pageLayoutIntent);
                            pageLayoutIntentHelper.setRefinement(refinement);

                            // The same JSON is parsed again into the PageLayout model so that its
                            // product count and widgets can be read.
                            PageLayout pageLayout = new Gson().fromJson(pageLayoutJson.toString(), PageLayout.class);
                            if (pageLayout != null) {
                                //If 1 product call product page api directly
                                if(pageLayout.getProductCount() == 1){
                                    goToSingleProduct(pageLayout);
                                } else {
                                    // The parsed response is attached to the intent for the grid
                                    // screen, which then does not have to fetch it again.
                                    HSNRefinement.addPageLayoutResponse(pageLayout, pageLayoutIntent);

                                    // Phones get the list grid and other device types the tile
                                    // grid.
                                    if(HSNShop.getDeviceType() == DeviceType.Phone){
                                        pageLayoutIntent.setClass(this, ProductGridListActivity.class);
                                    } else {
                                        pageLayoutIntent.setClass(this, ProductGridTileActivity.class);
                                    }

                                    startActivity(pageLayoutIntent);
                                }
                            }
                            // Finishes whether or not a screen was started, including when parsing
                            // gives null.
                            finish();
                        } else {
                            Intent refinementIntent = new Intent();

                            RefinementIntentHelper refinementHelper = new RefinementIntentHelper(refinementIntent);

                            //send input parameters to refinement
                            refinementHelper.setRefinement(refinement);
                            // Without the new grid, the original sort, search term and forget flag
                            // are forwarded to the search screen.
                            refinementHelper.setSort(sort);
                            refinementHelper.setSearchTerm(searchTermValue);
                            refinementHelper.setForget(forget);

                            if (url != null && !url.equalsIgnoreCase("")) {
                                // A non-empty url replaces the search term set just above.
                                refinementHelper.setSearchTerm(url);
                            }

                            refinementIntent.setClass(getApplicationContext(), SearchableAct.class);
                            startActivity(refinementIntent);

                            finish();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // handleNetworkError is inherited from BaseActivity; parse errors and field-access
            // errors are treated as network failures.
            handleNetworkError();
            HSNLog.logErrorMessage2(LOG_TAG, ex);
        }

    }

    @Override
    protected void attachViews() {

    }

    private void goToSingleProduct(PageLayout pageLayout){
        // An empty list throws, and the caller's catch handles it.
        ProductWidget productWidget = pageLayout.getProductWidgets().get(0);
        // Opens the first product widget with the share, more and expanded-description options
        // hidden, and labels it with the layout's taxonomy name.
        ProductHelper.goToProduct(this, productWidget, null, getPdHideOptions(), pageLayout.getLayout().getTaxonomyName());
    }

    private PdHideOption[] getPdHideOptions(){
        // A new array is returned on each call, so callers cannot change a shared one.
        return new PdHideOption[]{PdHideOption.share, PdHideOption.more, PdHideOption.expanddesc};
    }
}
