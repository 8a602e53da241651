package com.zennetor.android.library.widgets.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.zennetor.android.library.HSNShop;
import com.zennetor.android.library.activities.shared.PageLayoutOrGridActivity;
import com.zennetor.android.library.constants.ids.WidgetIds;
import com.zennetor.android.library.enumerator.DeviceType;
import com.zennetor.android.library.enumerator.LinkType;
import com.zennetor.android.library.enumerator.RefinementTitleType;
import com.zennetor.android.library.enumerator.ReviewPrompt;
import com.zennetor.android.library.enumerator.SortType;
import com.zennetor.android.library.enumerator.UrlMethod;
import com.zennetor.android.library.helpers.CoreMetricsHlpr;
import com.zennetor.android.library.helpers.IntentHlpr;
import com.zennetor.android.library.helpers.ProductHlpr;
import com.zennetor.android.library.helpers.UrlEncodingHlpr;
import com.zennetor.android.library.helpers.UrlHlpr;
import com.zennetor.android.library.helpers.api.API_ECLIAR_MR1_07.Api_ECLAIR_MR1_07_TelephonyHlpr;
import com.zennetor.android.library.helpers.api.GenHlpr;
import com.zennetor.android.library.helpers.api.HttpHlpr;
import com.zennetor.android.library.helpers.api.VideoHlpr;
import com.zennetor.android.library.helpers.api.WebViewHlpr;
import com.zennetor.android.library.helpers.cookie.HSNCookie;
import com.zennetor.android.library.helpers.favs.HSNFavs;
import com.zennetor.android.library.helpers.link.LinkHlpr;
import com.zennetor.android.library.helpers.log.HSNLog;
import com.zennetor.android.library.helpers.network.HSNNetwork;
import com.zennetor.android.library.helpers.prefs.HSNPrefs;
import com.zennetor.android.library.helpers.prefs.HSNPrefsUrl;
import com.zennetor.android.library.helpers.prefs.HSNPrefsWebView;
import com.zennetor.android.library.intents.PageLayoutIntentHelper;
import com.zennetor.android.library.intents.ProdZoomIntentHlpr;
import com.zennetor.android.library.intents.RefinementIntentHelper;
import com.zennetor.android.library.intents.VideoIntentHelper;
import com.zennetor.android.library.intents.WebViewIntentHelper;
import com.zennetor.android.library.widgets.LoadingProgressBar2;
import com.zennetor.android.library.widgets.popups.HSNAlert;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.Locale;

/**
 * This is a simple layout holding a web view that sets up basic/required settings and allows for easier
 * intents
 * from javascript
 *
 */
public class BlankHTMLWebView
    extends RelativeLayout {
    private static final String HSN_WEB_VIEW_URL_SCHEME_VALUE = "hsn:";
    /**
     * Class part of the "Class.Method" segment at urlParts[2]; links naming any other class are
     * still swallowed as handled but do nothing.
     */
    private static final String HSN_WEB_VIEW_CLASS_VALUE = "HSNWebView";

    /** labels for logging
     */
    private static final String LOG_TAG = "BlankHTMLWebView";

    /** web view hlpr helper
     */
    private final WebViewHlpr _webViewHlpr;

    /** loading animation
     */
    private LoadingProgressBar2 _loadingAnimation = null;

    /** Web View variables
     */
    protected final HSNWebViewTouch _webView;
    /**
     * Read once at construction, so toggling the web view logging preference only affects views
     * created afterwards.
     */
    private final boolean _isWebViewLogging;
    /**
     * Width and height are not applied until load adds the web view to this layout with these
     * values as its layout params.
     */
    private final int _webViewWidth;
    private final int _webViewHeight;

    /** Works with webview testing/logging
     */
    private TestingLogListener _testingLogListener = null;

    /**
     * Starts as an empty intent so handlers that read the popup flag before any load see the
     * helper's default rather than null; load replaces it after each load.
     */
    private Intent _webViewIntent = new Intent();

    /** webview content properties
     */
    private boolean _isHtml = false;

    /**
     * @param context    Context - app context
     * @param height     int - layout height
     * @param width      int - layout width (fill parent or px value)
     * @param disableInsideTouch boolean - allow touch of inside web view elements
     */
    public BlankHTMLWebView(final Context context,
                            final int height,
                            final int width,
                            final boolean disableInsideTouch) {

        // The web view must exist before the helper and settings below, because
        // WebViewHlpr.newInstance and setupWebSettings both work on it.
        super(context);
        this._webView = new HSNWebViewTouch(getContext(), disableInsideTouch, null);

        // setWebContentsDebuggingEnabled is static and exists only from KitKat on, so the version
        // check guards the call and the setting applies to every web view in the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && HSNPrefsWebView.getIsChromeRemoteDebugging()) {

            WebView.setWebContentsDebuggingEnabled(true);
        }

        // webview does not have focus so need to get focus as tapping on the
        // webview does nothing
        this._webView.setOnTouchListener(new View.OnTouchListener() {
            // Focus is requested on both press and release so form fields inside the page can
            // receive keyboard input after a tap.
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        if (!v.hasFocus()) {
                            v.requestFocus();
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the web view still scrolls,
                // clicks and handles touches normally.
                return false;
            }
        });

        this._isWebViewLogging = HSNPrefsWebView.getIsWebViewLogging();
        this._webViewWidth = width;
        this._webViewHeight = height;

        // The loader is added before the web view, which is only added later in load; load then
        // brings the loader back to the front so it draws above the page.
        addLoadingAnimationView();

        // The helper is bound to this web view and is used later for settings, the chrome client
        // and direct URL loads.
        this._webViewHlpr = WebViewHlpr.newInstance(this._webView);
        // Must run after _webViewHlpr is assigned, since setupWebSettings delegates to it.
        setupWebSettings();
        setupWebChromeClient();
    }

    /**
     * RelativeLayout draws later children on top, so moving the loader to the front keeps it
     * visible over the page while content loads.
     */
    private void showLoading() {

        bringChildToFront(this._loadingAnimation);
        this._loadingAnimation.setVisibility(View.VISIBLE);
    }

    /**
     * Created hidden, full width and wrap-content height; showLoading and handleRemoveLoader only
     * toggle its visibility afterwards.
     */
    private void addLoadingAnimationView() {

        this._loadingAnimation = new LoadingProgressBar2(getContext());
        this._loadingAnimation.setId(WidgetIds.HSNWEBVIEW_LOADING_PROGRESS_BAR_ID);
        this._loadingAnimation.setVisibility(View.GONE);
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
            (ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(this._loadingAnimation, layoutParams);
    }

    /**
     * A new client is built on every load; it owns link interception, loader visibility, cookie
     * refresh and the testing-log hook.
     */
    private WebViewClient getWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onReceivedError(final WebView view, final int errorCode, final String
                description,
                                        final String failingUrl) {
            }

            // True tells the web view this code has dealt with the link and it must not navigate;
            // false lets the web view load it itself.
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {

                /** return true means that we are handling the intent ourself
                 * return false will allow the webcontroler to handle it
                 */
                return isUrlHandled(view,
                    url);
            }

            @Override
            public void onPageFinished(final WebView view, final String url) {

                // Hides the loader on every finished page, including the javascript: load injected
                // by the testing-log listener.
                handleRemoveLoader();
                if (BlankHTMLWebView.this._isWebViewLogging) {

                    HSNLog.logDebugMessage2(BlankHTMLWebView.LOG_TAG,
                        String.format("WebView Page Load Finished: %s (%s)", url, Calendar
                            .getInstance
                                ().getTimeInMillis()));
                }
                // The listener is one-shot: it clears itself inside onPageFinished, so only the
                // first finished page after a testing-log load triggers the HTML dump.
                if (BlankHTMLWebView.this._testingLogListener != null) {
                    BlankHTMLWebView.this._testingLogListener.onPageFinished();
                }
            }

            // Runs before the page content arrives, so the loader appears and cookies are updated
            // before the request for that URL.
            @Override
            public void onPageStarted(final WebView view, final String url, final Bitmap
                favicon) {

                showLoading();
                // set cookies if getting a url
                // don't set if html
                if (!getIsHtml()) {
                    // Skipped for HTML strings because loadData content has no site URL whose
                    // cookies could apply.
                    HSNCookie.updateUrlCookieStore(url);
                }
                if (BlankHTMLWebView.this._isWebViewLogging) {

                    HSNLog.logDebugMessage2(BlankHTMLWebView.LOG_TAG,
                        String.format("WebView Page Load Started: %s (%s)", url, Calendar
                            .getInstance
                                ().getTimeInMillis()));
                }
            }
        };
    }

    /**
     * Also reachable from page script through the RemoveLoader method, letting a page hide the
     * loader before onPageFinished.
     */
    private void handleRemoveLoader() {

        this._loadingAnimation.setVisibility(View.GONE);
    }

    /**
     * Setup the webview with the specified settings for the url; Note: always probrammatically
     * load the url
     * if it is a mobile url so the connection header can be maintained
     *
     * @param url String - set the url on the webview
     */
    public void loadUrl(final String url) {

        this.loadUrl(url, true);
    }

    /**
     * Wraps the URL in a fresh intent, so a load through here drops any popup or HTML flags the
     * previous _webViewIntent carried.
     */
    private void loadUrl(final String url, final boolean isOverride) {

        final Intent intent = new Intent();
        final WebViewIntentHelper intHlpr = new WebViewIntentHelper(intent);
        intHlpr.setUrl(url);
        this.load(intent, isOverride);
    }

    /**
     * This function is agnostic regarding whether it loads a URL in the url property or an html
     * string in
     * the html property.  For this to work correctly, html should never be set in the url
     * property!
     *
     * @param webViewIntent Intent - webview intent that has the properties to specify
     *                      either to
     *                      load a url or an html string
     */
    protected void load(final Intent webViewIntent, final boolean isOverride) {

        // The intent is read in priority order: HTML content first, then the testing-log request,
        // and only otherwise the URL property.
        final WebViewIntentHelper webViewIntentHelper = new WebViewIntentHelper(webViewIntent);

        showLoading();
        // Installing the client here, not in the constructor, means no link interception happens
        // until the first load.
        this._webView.setWebViewClient(getWebViewClient());
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
            (this._webViewWidth, this._webViewHeight);
        // Guarding on getParent avoids adding the same view twice, which ViewGroup.addView
        // rejects; later loads reuse the already attached web view.
        if (this._webView.getParent() == null) {
            addView(this._webView, layoutParams);
        }
        // Needed because adding the web view just above puts it on top of the loader that
        // showLoading raised.
        bringChildToFront(this._loadingAnimation);

        // getHtml is read twice, once for loading and once for logging, so the logged text is the
        // same string that was loaded.
        if (webViewIntentHelper.getIsHtml()) {
            loadData(webViewIntentHelper.getHtml());
            if (this._isWebViewLogging) {
                HSNLog.logDebugMessage2(LOG_TAG,
                    String.format("Load HTML: %s ", webViewIntentHelper.getHtml()));
            }
        } else if (webViewIntentHelper.getIsTestingLog()) {
            // Set before loadDirectUrl so the listener is in place when the info page's
            // onPageFinished fires.
            this._testingLogListener = new TestingLogListener() {
                @Override
                public void onPageFinished() {
                    // Cleared first so that the javascript: URL loaded below, which also ends in
                    // onPageFinished, does not run the dump again.
                    BlankHTMLWebView.this._testingLogListener = null;
                    // get all the html
                    final String JAVA_SCRIPT_HTMLOUT_GAP = "javascript:try{" +
                        "alert('HSN_TESTING_LOG:=' + document" +
                        ".getElementsByTagName('html')[0].innerHTML);" +
                        "}catch(ex){" +
                        "}" +
                        ";";
                    // The script calls alert with a fixed "HSN_TESTING_LOG:=" prefix followed by
                    // the page's html innerHTML; the try/catch keeps a script error from surfacing
                    // if the document has no html element.
                    BlankHTMLWebView.this._webView.loadUrl(JAVA_SCRIPT_HTMLOUT_GAP);
                }
            };
            // load the info page
            loadDirectUrl(UrlHlpr.addBaseMobileApiUrl("/info_wap.aspx"));
        } else {
            // addBaseMobileApiUrl is applied to every URL load, so relative paths such as
            // "/m/spin2win" become full mobile API URLs.
            String url = UrlHlpr.addBaseMobileApiUrl(webViewIntentHelper.getUrl());
            // When the PD switch preference is on and the intent is marked PD, "/Product/" or
            // "/product/" becomes "/test/Product/" or "/test/product/"; e.g. ".../product/123"
            // loads as ".../test/product/123". The upper-case "/TEST/" check stops an already
            // rewritten URL from being rewritten twice.
            if (HSNPrefsWebView.getShowPDSwitch() &&
                webViewIntentHelper.getIsPd() &&
                !url.toUpperCase().contains("/TEST/")) {
                url = url.replace("/Product/", "/test/Product/").replace("/product/", "/test/product/");
            }

            if (this._isWebViewLogging) {
                HSNLog.logDebugMessage2(LOG_TAG,
                    String.format("Load Url: %s ", url));
            }
            loadDirectUrl(url);
        }
        // Stored after loading so the handlers reached from this page read its flags, such as
        // popup, from the intent that produced it.
        this._webViewIntent = webViewIntent;
    }

    /**
     * Checks run in a fixed order: hsn: scheme links, then tel: links, then
     * WebViewHlpr.isMissingGap, then mobile site links reloaded natively, then own-site links
     * loaded with custom headers; anything else returns false and the web view navigates itself.
     */
    private boolean isUrlHandled(final WebView webView, final String url) {

        boolean ret;

        final String[] urlParts = url.split("[/]");
        // Any hsn: link returns true, whatever its class or method, so the web view never tries to
        // navigate to that scheme.
        if ((urlParts[0] != null) && urlParts[0].equalsIgnoreCase(HSN_WEB_VIEW_URL_SCHEME_VALUE)) {
            // The dot is escaped in a character class because a bare "." regex would match every
            // character; "HSNWebView.Goto" becomes ["HSNWebView", "Goto"].
            final String[] classMethod = urlParts[2].split("[.]");
            if ((classMethod.length > 1) &&
                (classMethod[0].equalsIgnoreCase(HSN_WEB_VIEW_CLASS_VALUE))) {
                ret = true;
                if (this._isWebViewLogging) {
                    final String webViewGAPUrl = "WebView HSN GAP Url: ";
                    HSNLog.logDebugMessage2(LOG_TAG, webViewGAPUrl + url);
                }
                // When the last segment contains "-_-" it is URL-decoded and recorded through
                // CoreMetricsHlpr as both the cm_sp and cm_re values, before and independent of
                // the dispatched method.
                if (urlParts[urlParts.length - 1].contains("-_-")) {
                    final String cmTag = UrlEncodingHlpr.removeUrlEncoding(urlParts[urlParts.length - 1]);
                    CoreMetricsHlpr.recordCoreMetricsManualLink(
                        getContext(),
                        "Shop",
                        null,
                        "http://shop.example",
                        "http://shop.example",
                        "?cm_sp=" + cmTag,
                        "&cm_re=" + cmTag);
                }

                // The method name after the dot picks the handler; List and Shop share the
                // PopToRoot behaviour, and values with no case fall through to default and do
                // nothing besides the return of true.
                final UrlMethod method = UrlMethod.fromString(classMethod[1]);
                switch (method) {
                    case GotoNoGap:
                        handleGoToNoGap(urlParts);
                        break;
                    case Goto:
                        handleGoTo(urlParts);
                        break;
                    case ContentPage:
                        handleContentPage(urlParts);
                        break;
                    case ReviewPrompt:
                        handleReviewPrompt();
                        break;
                    case Spin2Win:
                        handleSpin2Win();
                        break;
                    case Alert:
                        handleAlert(urlParts);
                        break;
                    case Image:
                        handleImage(urlParts);
                        break;
                    case ProductZoom:
                        handleZoom(urlParts);
                        break;
                    case PopOverWithUrl:
                        handlePopOverWithUrl(urlParts);
                        break;
                    case PushUrl:
                        handlePushUrl(urlParts);
                        break;
                    case PDVariant:
                        handlePDVariant(urlParts);
                        break;
                    case Confirmation:
                        handleConfirmation(urlParts);
                        break;
                    case PopToRoot:
                        handlePopToRoot();
                        break;
                    case List:
                        handlePopToRoot();
                        break;
                    case PDVideo:
                        handlePDVideo(urlParts);
                        break;
                    case Search:
                        handleSearch(urlParts);
                        break;
                    case BrowseApi:
                        handleBrowseApi(urlParts);
                        break;
                    case Watch:
                        handleWatch();
                        break;
                    case Watch2:
                        handleWatch2();
                        break;
                    case ProgramGuide:
                        handlePG();
                        break;
                    case SearchByUrl:
                        handleSearchByUrl(urlParts);
                        break;
                    case GotoExtBrowser:
                        handleGoToExtBrowser(urlParts);
                        break;
                    case GotoMarket:
                        handleGoToMarket(urlParts);
                        break;
                    case FavoritesReset:
                        HSNFavs.resetPersonalization2();
                        break;
                    case Shop:
                        handlePopToRoot();
                        break;
                    case Chat:
                        handleChat();
                        break;
                    case RemoveLoader:
                        handleRemoveLoader();
                        break;
                    case ProductVideo:
                        handleProductVideo(urlParts);
                        break;
                    case ChangeImageSize:
                        handleChangeImageSize(urlParts);
                        break;
                    case Product:
                        handleSpecialProduct(urlParts);
                        break;
                    case Ensemble:
                        handleEnsemble(urlParts);
                        break;
                    default:
                        break;
                }
            } else {
                // may support other implementations of hsn gap classes, add here
                ret = true;
            }
        } else if (url.toUpperCase().startsWith("TEL:")) {
            // Below Eclair the dialer is opened without checking for telephony; from Eclair on the
            // helper decides whether the device can place calls.
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) || Api_ECLAIR_MR1_07_TelephonyHlpr.hasTelephony(getContext())) {
                getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
            } else {
                // no telephony, so show the number instead
                new HSNAlert
                    (true, getContext(), "Call Customer Service",
                        url.replaceAll("tel:", ""));
            }
            ret = true;
        } else if (WebViewHlpr.isMissingGap(getContext(), url)) {
            ret = true;
        } else if (UrlHlpr.isMobileHSNLink(url)) {
            if (this._isWebViewLogging) {
                HSNLog.logDebugMessage2(LOG_TAG, "NO GAP, but mobile url, so use LoadUrl to "
                    + "ensure Native HTTPHeaders: " + url);
            }
            // This replaces _webViewIntent with a plain URL intent, so a popup flag from the
            // previous page is not carried over.
            this.loadUrl(url, false);
            ret = true;
        } else {
            if (this._isWebViewLogging) {
                HSNLog.logDebugMessage2(LOG_TAG, "WebView NOT OVERRIDEN Url: " + url);
            }
            // load own site pages with the custom headers
            try {
                // Parsing only serves to extract the host; a malformed URL is logged and falls
                // through to return false, leaving the web view to deal with it.
                final URL detectUrl = new URL(url);
                if (isOwnSiteHost(detectUrl.getHost())) {
                    // Own-site pages are loaded with HttpHlpr's extra headers, and true is
                    // returned so the web view does not also load the same URL without them.
                    webView.loadUrl(url, HttpHlpr.getHeaders());
                    return true;
                }
            } catch (final MalformedURLException malformedURLException) {
                HSNLog.logDebugMessage2(LOG_TAG, "MalformedURLException Url: " + url + "Exception" +
                    malformedURLException.toString());
            }
            ret = false;
        }
        return ret;
    }

    /**
     * Matches the bare site host or any subdomain of it, case-insensitively; null hosts, such as
     * those of some non-HTTP URLs, never match.
     */
    private static boolean isOwnSiteHost(final String host) {

        if (host == null) {
            return false;
        }
        final String siteHost = "shop.example";
        final String lowerHost = host.toLowerCase(Locale.US);
        // The leading dot in the suffix check is required: "m.shop.example" matches, while
        // "othershop.example" does not even though it ends in the same letters.
        return lowerHost.equals(siteHost) || lowerHost.endsWith("." + siteHost);
    }

    /**
     * Expects the target URL encoded in urlParts[4]; urlParts[3] must be present but is not read.
     * The returned string is always empty.
     */
    private String handleGoTo(final String[] urlParts) {

        if ((urlParts.length > 4) &&
            (urlParts[3] != null) &&
            (urlParts[4] != null) &&
            !urlParts[4].equalsIgnoreCase("")) {

            final String url = UrlEncodingHlpr.removeUrlEncoding(urlParts[4]);
            // A positive web product id means the URL is a product page and opens the native
            // product screen; zero or less falls back to web view handling unless isGotoOverride
            // claims the URL.
            final int webPID = UrlHlpr.getWebPID(url);

            if (webPID > 0) {
                ProductHlpr.goToProduct(getContext(), url);
            } else if (!WebViewHlpr.isGotoOverride(getContext(), url)) {

                final Intent webViewIntent = new Intent();
                final WebViewIntentHelper webViewIntentHelper = new WebViewIntentHelper
                    (webViewIntent);
                webViewIntentHelper.setUrl(url);
                LinkHlpr.processLink(getContext(), LinkType.WebViewLink, false, webViewIntent);
            }
        }
        return "";
    }

     /**
     * @param urlParts hsn:/classmethod/split[2]:/urlstring/split[3]
     */
    private void handleContentPage(final String[] urlParts) {

        // The content page id is passed raw, without URL decoding, as the page layout's
        // refinement.
        if ((urlParts.length > 3) &&
            (urlParts[3] != null) &&
            !urlParts[3].equalsIgnoreCase("")) {

            final Intent pageLayoutIntent = new Intent();
            final String contentPageId = urlParts[3];
            final PageLayoutIntentHelper helper = new PageLayoutIntentHelper(pageLayoutIntent);
            helper.setLinkType(LinkType.ContentPage);
            helper.setRefinement(contentPageId);
            LinkHlpr.processLink(getContext(), LinkType.ContentPage, false, pageLayoutIntent);
        }
    }

    /**
     * Only moves the stored choice from Unknown to Prompt, so a decision the user has already
     * recorded is never overwritten by page script.
     */
    private void handleReviewPrompt() {

        // Only prompt user if they haven't made any decision yet
        if (HSNPrefs.getReviewPrompt() == ReviewPrompt.Unknown) {
            HSNPrefs.setReviewPrompt(ReviewPrompt.Prompt);
        }
    }

    /**
     * Loads the spin-to-win page in this same view instead of opening a new screen.
     */
    private void handleSpin2Win() {

        final String url = UrlHlpr.addBaseMobileApiUrl("/m/spin2win");
        loadUrl(url, true);
    }

    /**
     * @param urlParts hsn:/classmethod/split[2]:/urlstring/split[3]
     */
    private void handleAlert(final String[] urlParts) {

        if ((urlParts.length > 3) &&
            (urlParts[3] != null) &&
            !urlParts[3].equalsIgnoreCase("")) {
            new HSNAlert
                (true, getContext(), "",
                    UrlEncodingHlpr.removeUrlEncoding(urlParts[3]));
        }
    }

    /**
     * @param urlParts hsn:/classmethod/split[2]:/urlstring/split[3]
     */
    private void handleZoom(final String[] urlParts) {

        // GenHlpr.isStringEmpty replaces the separate null and empty checks other handlers use.
        if ((urlParts.length > 3) && !GenHlpr.isStringEmpty(urlParts[3])) {

            final Intent zoomIntent = new Intent();
            final ProdZoomIntentHlpr intHlpr = new ProdZoomIntentHlpr(zoomIntent);
            // urlParts[3] must be a decimal integer, since Integer.valueOf parses it as the web
            // product id for the zoom screen.
            intHlpr.setWebPID(Integer.valueOf(urlParts[3]));
            LinkHlpr.processLink(getContext(), LinkType.ProductZoomLink, false, zoomIntent);
        }
    }

    /**
     * @param urlParts hsn:/classmethod/split[2]:/urlstring/split[4]/imagestring/
     */
    private void handleImage(final String[] urlParts) {

        // The image list is read from urlParts[4] and passed as is, without URL decoding.
        if ((urlParts.length > 4) && !GenHlpr.isStringEmpty(urlParts[4])) {

            final Intent zoomIntent = new Intent();
            final ProdZoomIntentHlpr intHlpr = new ProdZoomIntentHlpr(zoomIntent);
            intHlpr.setImageList(urlParts[4]);
            LinkHlpr.processLink(getContext(), LinkType.ProductZoomLink, false, zoomIntent);
        }
    }

    /**
     * @param urlParts hsn:/classmethod/split[2]:/urlstring/split[3]
     */
    private void handlePopOverWithUrl(final String[] urlParts) {

        // The popup flag is forced false, so this opens exactly like PushUrl: a web view link to
        // the decoded URL.
        if ((urlParts.length > 3) && !GenHlpr.isStringEmpty(urlParts[3])) {

            final String url = UrlEncodingHlpr.removeUrlEncoding(urlParts[3]);
            final Intent webViewIntent = new Intent();
            final WebViewIntentHelper webViewIntentHelper = new WebViewIntentHelper(webViewIntent);
            webViewIntentHelper.setUrl(url);
            // PopOverWithUrl = handled to write to new window,
            // PushUrl = navigation to new url within the same window
            // no need to differentiate with current implementation of web view
            webViewIntentHelper.setIsPopup(false);
            LinkHlpr.processLink(getContext(), LinkType.WebViewLink, false, webViewIntent);
        }
    }

    /**
     * @param urlParts hsn:/classmethod/split[2]:/urlstring/split[3]
     */
    private void handlePushUrl(final String[] urlParts) {

        if ((urlParts.length > 3) && !GenHlpr.isStringEmpty(urlParts[3])) {

            final String url = UrlEncodingHlpr.removeUrlEncoding(urlParts[3]);
            final Intent webViewIntent = new Intent();
            final WebViewIntentHelper webViewIntentHelper = new WebViewIntentHelper(webViewIntent);
            webViewIntentHelper.setUrl(url);
            // PopOverWithUrl = handled to write to new window,
            // PushUrl = navigation to new url within the same window
            // no need to differentiate with current implementation of web view
            webViewIntentHelper.setIsPopup(false);
            LinkHlpr.processLink(getContext(), LinkType.WebViewLink, false, webViewIntent);
        }
    }

    /**
     * @param urlParts hsn:/classmethod/split[2]:/urlstring/split[4]
     */
    private void handleSpecialProduct(final String[] urlParts) {

        // Unlike PushUrl, this forces the popup flag to true for the product page it opens.
        if ((urlParts.length > 4) && !GenHlpr.isStringEmpty(urlParts[4])) {

            // The base-prefixed path serves as the format string, and the decoded id replaces %s,
            // e.g. id 123 yields the mobile API base followed by "/m/product/123".
            final String url = String.format(UrlHlpr.addBaseMobileApiUrl("/m/product/%s"), UrlEncodingHlpr.removeUrlEncoding(urlParts[4]));
            final Intent webViewIntent = new Intent();
            final WebViewIntentHelper webViewIntentHelper = new WebViewIntentHelper(webViewIntent);
            webViewIntentHelper.setUrl(url);
            webViewIntentHelper.setIsPopup(true);
            LinkHlpr.processLink(getContext(), LinkType.WebViewLink, false, webViewIntent);
        }
    }

    /**
     * @param urlParts hsn:/classmethod/split[2]:/templateId/split[3]/ensembleId/split[4]
     */
    private void handleEnsemble(final String[] urlParts) {

        // Both ids are URL-decoded before being placed in the path, so encoded separators in them
        // become literal characters in the final URL.
        if ((urlParts.length > 4) &&
            (urlParts[3] != null) &&
            (urlParts[4] != null) &&
            !urlParts[4].equalsIgnoreCase("")) {

            final String templateId = UrlEncodingHlpr.removeUrlEncoding(urlParts[3]);
            final String ensembleId = UrlEncodingHlpr.removeUrlEncoding(urlParts[4]);

            // Uses the HSN API URL preference rather than addBaseMobileApiUrl; template "t1" and
            // ensemble "e9" give that base plus "/ensemble/t1/e9".
            final String url = String.format(HSNPrefsUrl.getHSNApiUrl() + "/ensemble/%s/%s",
                templateId, ensembleId);

            final Intent webViewIntent = new Intent();
            final WebViewIntentHelper webViewIntentHelper = new WebViewIntentHelper(webViewIntent);
            webViewIntentHelper.setUrl(url);
            webViewIntentHelper.setIsPopup(false);
            LinkHlpr.processLink(getContext(), LinkType.WebViewLink, false, webViewIntent);
        }
    }

    /**
     * @param urlParts hsn:/classmethod/split[2]:/urlstring/split[4]
     */
    private void handleProductVideo(final String[] urlParts) {

        // The video URL comes from urlParts[4] after URL decoding.
        if ((urlParts.length > 4) && !GenHlpr.isStringEmpty(urlParts[4])) {

            final String url = UrlEncodingHlpr.removeUrlEncoding(urlParts[4]);

            final WebViewIntentHelper currentIntentHelper = new WebViewIntentHelper(this._webViewIntent);

            // Inside a popup the video URL is loaded in this view; otherwise a new popup video
            // link is opened, so videos always end up in a popup context.
            if (currentIntentHelper.getIsPopup()) {
                this.loadUrl(url, true);
            } else {
                final Intent webViewIntent = new Intent();
                final WebViewIntentHelper webViewIntentHelper = new WebViewIntentHelper(webViewIntent);
                webViewIntentHelper.setUrl(url);
                webViewIntentHelper.setIsPopup(true);
                LinkHlpr.processLink(getContext(), LinkType.AkamaiPlayerVideoLink, false, webViewIntent);
            }
        }
    }

    /**
     * @param urlParts hsn:/classmethod/split[2]:/urlstring/split[3]
     */
    private void handlePDVariant(final String[] urlParts) {

        // Skipped on phones; on other device types the raw image name from urlParts[3] is sent as
        // a variant link.
        if ((urlParts.length > 3) && !GenHlpr.isStringEmpty(urlParts[3])
            && HSNShop.getDeviceType() != DeviceType.Phone) {

            final Intent variantIntent = new Intent();
            final ProdZoomIntentHlpr intHlpr = new ProdZoomIntentHlpr(variantIntent);
            intHlpr.setImageName(urlParts[3]);
            LinkHlpr.processLink(getContext(), LinkType.PDVariantLink, false, variantIntent);
        }
    }

    /**
     * NOTES: This changes the default product zoom size
     *
     * @param urlParts hsn:/classmethod/split[2]:/urlstring/split[3]
     */
    private void handleChangeImageSize(final String[] urlParts) {

        // Also skipped on phones; the raw size string in urlParts[3] is passed on without URL
        // decoding.
        if ((urlParts.length > 3) && !GenHlpr.isStringEmpty(urlParts[3])
            && HSNShop.getDeviceType() != DeviceType.Phone) {

            final Intent variantIntent = new Intent();
            final ProdZoomIntentHlpr intHlpr = new ProdZoomIntentHlpr(variantIntent);
            intHlpr.setChangeImageSize(urlParts[3]);
            LinkHlpr.processLink(getContext(), LinkType.ChangeImageSize, false, variantIntent);
        }
    }

    /**
     * @param urlParts hsn:/classmethod/split[2]:/urlstring/split[3]
     */
    private void handleConfirmation(final String[] urlParts) {

        if ((urlParts.length > 3) &&
            (urlParts[3] != null) &&
            !urlParts[3].equalsIgnoreCase("")) {
            new HSNAlert
                (true, getContext(), "",
                    UrlEncodingHlpr.removeUrlEncoding(urlParts[3]));
        }
    }

    private void handlePopToRoot() {

        LinkHlpr.processLink(getContext(), LinkType.HomeLink, false, new Intent());
    }

    /**
     * Takes two candidate video URLs: urlParts[3] for high-speed networks and urlParts[4]
     * otherwise, and both must be non-empty even though only one is used.
     */
    private void handlePDVideo(final String[] urlParts) {

        if ((urlParts.length > 4) &&
            (urlParts[3] != null) &&
            !urlParts[3].equalsIgnoreCase("") &&
            (urlParts[4] != null) &&
            !urlParts[4].equalsIgnoreCase("")) {

            final WebViewIntentHelper currentIntentHelper = new WebViewIntentHelper
                (this._webViewIntent);

            final Intent productVideoIntent = new Intent();
            final VideoIntentHelper videoIntentHelper = new VideoIntentHelper(productVideoIntent);

            // The network check happens when the link is tapped, so the same page link may pick a
            // different stream as connectivity changes.
            if (HSNNetwork.isHiSpeedNetwork()) {
                videoIntentHelper.setUrl(UrlEncodingHlpr.removeUrlEncoding(urlParts[3]));
            } else {
                videoIntentHelper.setUrl(UrlEncodingHlpr.removeUrlEncoding(urlParts[4]));
            }

            videoIntentHelper.setIsPopup(currentIntentHelper.getIsPopup());
            LinkHlpr.processLink(getContext(), LinkType.ProductVideoLink, false, productVideoIntent);
        }
    }

    private void handleSearch(final String[] urlParts) {

        String refinements = "";
        SortType sort = SortType.getDefault();
        String searchTerm = "";
        Boolean forget = false;

        if ((urlParts.length > 3) &&
            (urlParts[3] != null) &&
            !urlParts[3].equalsIgnoreCase("")) {
            refinements = UrlEncodingHlpr.removeUrlEncoding(urlParts[3]);
        }

        if ((urlParts.length > 4) &&
            (urlParts[4] != null) &&
            !urlParts[4].equalsIgnoreCase("")) {
            sort = SortType.fromSort(UrlEncodingHlpr.removeUrlEncoding(urlParts[4]));
        }

        if ((urlParts.length > 5) &&
            (urlParts[5] != null) &&
            !urlParts[5].equalsIgnoreCase("")) {
            searchTerm = UrlEncodingHlpr.removeUrlEncoding(urlParts[5]);
        }

        // Any sixth segment other than "forget", compared case-insensitively, leaves forget false.
        if ((urlParts.length > 6) &&
            (urlParts[6] != null) &&
            !urlParts[6].equalsIgnoreCase("")) {
            if (urlParts[6].equalsIgnoreCase("forget")) {
                forget = true;
            }
        }

        search(
            refinements,
            sort,
            searchTerm,
            "",
            forget);
    }

    /**
     * Copies the current page's popup flag onto the results screen and starts
     * PageLayoutOrGridActivity directly, without going through LinkHlpr.
     */
    private void search(final String refinement,
                        final SortType sort,
                        final String searchTerm,
                        final String url,
                        final boolean forget) {

        final WebViewIntentHelper currentIntentHelper = new WebViewIntentHelper(this._webViewIntent);

        final Intent pageLayoutIntent = new Intent();
        final PageLayoutIntentHelper pageLayoutIntentHelper = new PageLayoutIntentHelper
            (pageLayoutIntent);
        pageLayoutIntentHelper.setIsPopup(currentIntentHelper.getIsPopup());
        pageLayoutIntentHelper.setRefinement(refinement);
        pageLayoutIntentHelper.setSort(sort);
        pageLayoutIntentHelper.setSearchTerm(searchTerm);
        pageLayoutIntentHelper.setForget(forget);

        // A non-empty url argument overwrites the search term set just above, which is how
        // SearchByUrl passes its URL to the results screen.
        if ((url != null) &&
            !url.equalsIgnoreCase("")) {
            pageLayoutIntentHelper.setSearchTerm(url);
        }
        // The activity is started with the view's own context, which is assumed to be able to
        // start activities.
        pageLayoutIntent.setClass(getContext(), PageLayoutOrGridActivity.class);
        getContext().startActivity(pageLayoutIntent);
    }

    /**
     * urlParts[3] is the required refinement URL; a non-empty urlParts[4] adds a title and
     * switches the title type to SuppliedTitle, otherwise the helper's defaults apply.
     */
    private void handleBrowseApi(final String[] urlParts) {

        if ((urlParts.length > 3) &&
            (urlParts[3] != null) &&
            !urlParts[3].equalsIgnoreCase("")) {
            final Intent refinementIntent = new Intent();
            final RefinementIntentHelper refinementIntentHelper = new RefinementIntentHelper
                (refinementIntent);
            refinementIntentHelper.setUrl(UrlEncodingHlpr.removeUrlEncoding(urlParts[3]));
            if ((urlParts.length > 4) &&
                (urlParts[4] != null) &&
                !urlParts[4].equalsIgnoreCase("")) {
                refinementIntentHelper.setTitle(UrlEncodingHlpr.removeUrlEncoding(urlParts[4]));
                refinementIntentHelper.setTitleType(RefinementTitleType.SuppliedTitle);
            }
            LinkHlpr.processLink(getContext(), LinkType.ProductsViewLink, false,
                refinementIntent);
        }
    }

    /**
     * Watch and Watch2 both open the live video and differ only in the boolean passed to
     * VideoHlpr.
     */
    private void handleWatch() {

        VideoHlpr.handleLiveHSNVideo(getContext(), null, true);
    }

    private void handleWatch2() {

        VideoHlpr.handleLiveHSNVideo(getContext(), null, false);
    }

    private void handlePG() {

        LinkHlpr.processLink(getContext(), LinkType.ProgramGuideLink, false, new Intent());
    }

    /**
     * @param urlParts hsn:/classmethod/split[2]:/urlstring/split[3]
     */
    private void handleSearchByUrl(final String[] urlParts) {

        if ((urlParts.length > 3) &&
            (urlParts[3] != null) &&
            !urlParts[3].equalsIgnoreCase("")) {
            // The decoded URL goes in the url argument with every other search field at its
            // default, so it becomes the results screen's search term.
            search("", SortType.getDefault(), "", UrlEncodingHlpr.removeUrlEncoding(urlParts[3]),
                false);
        }
    }

    /**
     * @param urlParts hsn:/classmethod/split[2]:/urlstring/split[4]
     */
    private void handleGoToNoGap(final String[] urlParts) {

        // Like Goto, urlParts[3] must be present but is unused and the decoded target is in
        // urlParts[4]; unlike Goto there is no product id check and the popup flag is copied from
        // the current page.
        if ((urlParts.length > 4) &&
            (urlParts[3] != null) &&
            (urlParts[4] != null) &&
            !urlParts[4].equalsIgnoreCase("")) {
            final WebViewIntentHelper currentIntentHelper = new WebViewIntentHelper
                (this._webViewIntent);
            final Intent webViewIntent = new Intent();
            final WebViewIntentHelper webViewIntentHelper = new WebViewIntentHelper(webViewIntent);
            webViewIntentHelper.setUrl(UrlEncodingHlpr.removeUrlEncoding(urlParts[4]));
            webViewIntentHelper.setIsPopup(currentIntentHelper.getIsPopup());

            LinkHlpr.processLink(getContext(), LinkType.WebViewLink, false, webViewIntent);
        }
    }

    /**
     * @param urlParts hsn:/classmethod/split[2]:/urlstring/split[3]
     */
    private void handleGoToExtBrowser(final String[] urlParts) {

        // The decoded URL becomes the data of an ACTION_VIEW intent, and LinkHlpr decides how the
        // external browser link is opened.
        if ((urlParts.length > 3) &&
            (urlParts[3] != null) &&
            !urlParts[3].equalsIgnoreCase("")) {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(UrlEncodingHlpr.removeUrlEncoding(urlParts[3])));
            LinkHlpr.processLink(getContext(), LinkType.ExtBrowserLink, false, intent);
        }
    }

    /**
     * @param urlParts hsn:/classmethod/split[2]:/urlstring/split[3]
     */
    private void handleGoToMarket(final String[] urlParts) {

        // Same shape as the external browser handler, but tagged as an app store link for
        // LinkHlpr.
        if ((urlParts.length > 3) &&
            (urlParts[3] != null) &&
            !urlParts[3].equalsIgnoreCase("")) {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(
                UrlEncodingHlpr.removeUrlEncoding(urlParts[3])));
            LinkHlpr.processLink(getContext(), LinkType.AppStoreLink, false, intent);
        }
    }

    /**
     * The chat intent comes ready-built from IntentHlpr and is opened as an ordinary web view
     * link.
     */
    private void handleChat() {

        LinkHlpr.processLink(getContext(), LinkType.WebViewLink, false,
            IntentHlpr.getChatWebViewIntent());
    }

    /**
     * Scrollbars overlay the content inside the padding, so they take no layout width away from
     * the page.
     */
    private void setupWebSettings() {

        this._webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        this._webViewHlpr.setupWebSettings();
    }

    private void setupWebChromeClient() {

        this._webView.setWebChromeClient(this._webViewHlpr.getWebChromeClient());
    }

    public boolean getIsHtml() {
        return this._isHtml;
    }

    /**
     * Clears the HTML flag before loading so the coming onPageStarted updates cookies for this
     * URL.
     */
    public void loadDirectUrl(final String url) {
        this._isHtml = false;
        this._webViewHlpr.loadUrl(url);
    }

    /**
     * Sets the HTML flag so onPageStarted skips the cookie update for this content.
     */
    public void loadData(final String html) {
        this._isHtml = true;
        this._webView.loadData(html, "text/html", "utf-8");
    }

    /**
     * Goes through the public loadUrl, so the reload gets a fresh plain URL intent and the mobile
     * base and PD rules of load apply again.
     */
    public void reloadUrl() {

        this.loadUrl(this._webView.getUrl());
    }

    /**
     * Single callback fired from onPageFinished while a testing-log load is pending.
     */
    private interface TestingLogListener {
        void onPageFinished();
    }

}
