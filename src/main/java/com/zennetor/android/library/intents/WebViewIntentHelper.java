/*
 * Wraps an Intent that describes web-view content: URL, inline HTML, style, image name, back-stack
 * counts, a testing flag and numeric IDs. getWebPID and getEnsembleID treat -1 as "absent", derive
 * the ID from the URL extra through UrlHlpr and write the result back. Set the URL before the
 * first ID read, because a derived ID stays cached and a later setUrl does not refresh it.
 * getIsWebViewIntent uses these reads to decide whether the Intent carries anything to display.
 */
package com.zennetor.android.library.intents;

import android.content.Intent;

import com.zennetor.android.library.helpers.UrlEncodingHlpr;
import com.zennetor.android.library.helpers.UrlHlpr;

public class WebViewIntentHelper
    extends BaseIntentHelper {

    // Logging constants
    public static final String LOG_TAG = "WebViewIntentHelper";

	// Name constants for the Intent extras [PREFIX]_INTENT_CONSTANT_[NAME] pattern
    protected final static String WEBVIEW_INTENT_CONSTANT_URL_DRESS = "WEBVIEW::IC::URLDRESS";
    protected final static String WEBVIEW_INTENT_CONSTANT_STACK_COUNT = "WEBVIEW::IC::STACKCOUNT";
    protected final static String WEBVIEW_INTENT_CONSTANT_STACK_GO_BACK_COUNT = "WEBVIEW::IC::STACKGOBACKCOUNT";
    protected final static String WEBVIEW_INTENT_CONSTANT_IS_HTML = "WEBVIEW::IC::ISHTML";
    protected final static String WEBVIEW_INTENT_CONSTANT_HTML = "WEBVIEW::IC::HTML";
    protected final static String WEBVIEW_INTENT_TESTING_LOG = "WEBVIEW::IC::TESTINGLOG";

    public WebViewIntentHelper(Intent intent) {
        super(intent);
    }

    /**
     * May derive and store the PID as a side effect; it is true only for positive IDs.
     */
    public boolean getIsPd() {
        return (this.getWebPID() > 0);
    }

    public boolean getIsEnsemble() {
        return (this.getEnsembleID() > 0);
    }

    public boolean getIsWebViewIntent() {
        boolean ret = false;
        int pid = this.getWebPID();
        boolean isHtml = this.getIsHtml();
        String html = this.getHtml();
        String url = this.getUrl();
        // True for a positive PID, a non-empty URL, or inline HTML with the flag set. Setting HTML
        // with isHtml false still counts as nothing to show.
        if(pid > 0 || (url != null && !url.equalsIgnoreCase("")) || (isHtml && html != null && !html.equalsIgnoreCase(""))) { ret = true; }
        return ret;
    }

    public void setIsTestingLog(boolean isTestingLog) {
        this.getIntent().putExtra(WEBVIEW_INTENT_TESTING_LOG, isTestingLog);
    }
    public boolean getIsTestingLog() {
        return this.getIntent().getBooleanExtra(WEBVIEW_INTENT_TESTING_LOG, false);
    }

    public void setDressShopVideoUrl(String videoUrl) {
        this.getIntent().putExtra(WEBVIEW_INTENT_CONSTANT_URL_DRESS, videoUrl);
    }
    public String getDressShopVideoUrl() {
        // Stored raw by the setter; URL encoding is removed on each read.
        return UrlEncodingHlpr.removeUrlEncoding(this.getNonNullStringExtra(WEBVIEW_INTENT_CONSTANT_URL_DRESS));
    }

    // TODO::CLEAN - Need to make more constants in intent class. Style should be one of these.
    public void setStyle(String style) {
        // Uses a literal key rather than one of the constants above, so the setter and the getter
        // must keep the same string.
        this.getIntent().putExtra("IC::Style", style);
    }
    public String getStyle() {
        return this.getNonNullStringExtra("IC::Style");
    }
    
    public String getHtml() {
    	return this.getNonNullStringExtra(WEBVIEW_INTENT_CONSTANT_HTML);
    }
    public void setHtml(String html) {
    	this.getIntent().putExtra(WEBVIEW_INTENT_CONSTANT_HTML, html);
    }
    
    public boolean getIsHtml() {
    	return this.getIntent().getBooleanExtra(WEBVIEW_INTENT_CONSTANT_IS_HTML, false);
    }
    public void setIsHtml(boolean isHtml) {
    	this.getIntent().putExtra(WEBVIEW_INTENT_CONSTANT_IS_HTML, isHtml);
    }
    
    public int getStackGoBackCount() {
    	// Returns 0 when the extra was never set, as getStackCount does.
    	return this.getIntent().getIntExtra(WEBVIEW_INTENT_CONSTANT_STACK_GO_BACK_COUNT, 0); 
    }
    public void setStackGoBackCount(int stackCount) {
    	this.getIntent().putExtra(WEBVIEW_INTENT_CONSTANT_STACK_GO_BACK_COUNT, stackCount);
    }

    public int getStackCount() {
        return this.getIntent().getIntExtra(WEBVIEW_INTENT_CONSTANT_STACK_COUNT, 0); 
    }
    public void setStackCount(int stackCount) {
        this.getIntent().putExtra(WEBVIEW_INTENT_CONSTANT_STACK_COUNT, stackCount);
    }

    public String getImageName() {
        return this.getNonNullStringExtra("IC::IMAGENAME");
    }
    public void setImageName(String imageName) {
    	this.getIntent().putExtra("IC::IMAGENAME", imageName);
    }

    public int getWebPID() {
        int ret = this.getIntent().getIntExtra("IC::WebPID", -1);
        // Didn't have a pid, lets try to derive one.
        if(ret == -1) {
            String url = this.getUrl();
            ret = UrlHlpr.getWebPID(url);
            this.setWebPID(ret);
        }
        return ret;
    }
    public void setWebPID(int webPid) {
        this.getIntent().putExtra("IC::WebPID", webPid);
    }

    public int getEnsembleID() {
        int ret = this.getIntent().getIntExtra("IC::EnsembleID", -1);
        // Didn't have an ensemble id, lets try to derive one from the url.
        if(ret == -1) {
            String url = this.getUrl();
            ret = UrlHlpr.getEnsembleID(url);
            // The setter is called by its spelling as declared.
            this.setEnesmbleID(ret);
        }
        return ret;
    }
    public void setEnesmbleID(int ensembleId) {
        this.getIntent().putExtra("IC::EnsembleID", ensembleId);
    }

    public String getUrl() {
        // This is the same key that getWebPID and getEnsembleID parse when their own extras are
        // missing.
        return this.getNonNullStringExtra("IC::URL");
    }
    public void setUrl(String url) {
        this.getIntent().putExtra("IC::URL", url);
    }

}
