/*
 * Turns relative paths into full URLs for the mobile API, image server, browse API and HSN API by
 * prefixing base URLs from HSNPrefsUrl, and fills device placeholders into native app URLs. A path
 * counts as relative when it contains neither "HTTP:" nor "HTTPS:", checked through toUpperCase so
 * case does not matter. addBaseMobileApiUrl passes its result to checkNativeUrl, which adds the
 * base only when "HTTP" is absent and always finishes with setNativeAppUrlParameters. The
 * remaining methods classify URLs for navigation and extract numeric product and ensemble ids,
 * returning -1 when none is found.
 */
package com.zennetor.android.library.helpers;

import android.os.Build;
import android.provider.Settings;

import com.zennetor.android.library.HSNShop;
import com.zennetor.android.library.enumerator.Environment;
import com.zennetor.android.library.exceptions.PathUrlException;
import com.zennetor.android.library.helpers.api.GenHlpr;
import com.zennetor.android.library.helpers.log.HSNLog;
import com.zennetor.android.library.helpers.prefs.HSNPrefsEnv;
import com.zennetor.android.library.helpers.prefs.HSNPrefsUrl;
import com.zennetor.android.library.helpers.settings.HSNSettings;

public class UrlHlpr {

    private static final String COMMERCE = "/COMMERCE/";
    /**
     * The format appends "&appid=" and the id to a browse URL; the missing-value constant is
     * passed to HSNSettings as the second argument when the id is read.
     */
    private static final String BROWSEAPI_APP_ID_MISSING_VALUE = "3";
    private static final String BROWSEAPI_APP_ID_FORMAT = "%s&appid=%s";

    private static String getHTTPSUrl(String url) throws PathUrlException {
        String uURL = url.toUpperCase();

        if (!uURL.contains("HTTP")) {
            throw new PathUrlException("Url NOT valid. Url does NOT contain HTTP/HTTPS");
        }

        if (!uURL.contains("HTTPS:") || uURL.indexOf("HTTPS:") != 0) {
            return "https" + url.substring(4);
        }

        return url;
    }

    public static boolean isMobileHSNLink(String url) {
        String hsnURL = HSNPrefsUrl.getMobileApiUrl();

        return (url.toUpperCase().contains(hsnURL.toUpperCase().replace("HTTP://", "")));
    }

    public static String getHSNDebugMenuUrl() throws PathUrlException {
        return "http://m.acme.example/m/article/333?format=xml";
    }

    public static String getHSNLogUrl() throws PathUrlException {
        Environment env = HSNPrefsEnv.getMobileApiEnvrioment();
        // Development uses a fixed log address; every other environment builds the path on the
        // mobile API base and forces https.
        if (env == Environment.Development) {
            return "https://mqa2.acme.example/Crash/Log/";
        }

        return getHTTPSUrl(addBaseMobileApiUrl("/Crash/Log/"));
    }

    public static boolean getRememberHistoryForCommercePages(String newUrl, String currentUrl) {
        String nURL = newUrl.toUpperCase();
        String cURL = currentUrl.toUpperCase();

        // Rewards and chat pages are never kept in history. When both pages are commerce pages,
        // history is kept only for a move into buy or order review, or away from order status:
        // cart to "/commerce/buy/1" returns true, cart to "/commerce/login" returns false. Any
        // other move returns true.
        if (nURL.contains("HSNREWARDS") || nURL.contains("HSNCHAT")) {
            return false;
        }

        if (nURL.contains("/COMMERCE/") && cURL.contains("/COMMERCE/")) {
            if (nURL.contains("/BUY/") || nURL.contains("/ORDERREVIEW") ||
                    cURL.contains("/ORDERSTATUS")) {
                return true;
            }
            return false;
        }
        return true;

    }

    public static boolean getIsCommerce(String url) {
        return (url.toUpperCase().contains(COMMERCE));
    }

    public static String checkNativeUrl(String url) {
        String tmpURL;
        // Only a URL with no "HTTP" gets the mobile API base; every URL then has its placeholders
        // filled.
        if (!url.toUpperCase().contains("HTTP")) {
            tmpURL = addBaseMobileApiUrl(url);
        } else {
            tmpURL = url;
        }
        return setNativeAppUrlParameters(tmpURL);
    }

    public static String addBaseImageServerUrl(String url) {
        String tmpURL = url;

        // URLs on the dynamic image host lose every "%v=" before the base check.
        if (tmpURL.contains("dyn-images.acme.example")) {
            tmpURL = tmpURL.replace("%v=", "");
        }

        if (!tmpURL.toUpperCase().contains("HTTP:") &&
                !tmpURL.toUpperCase().contains("HTTPS:")) {
            // The base is joined as is, with no slash inserted, unlike addBaseMobileApiUrl.
            tmpURL = HSNPrefsUrl.getImageServerUrl() + tmpURL;
        }

        return tmpURL;
    }

    public static String addBaseBrowseApiUrl(String url) {
        String tmpURL = url;

        if (tmpURL.contains("dyn-images.acme.example")) {
            tmpURL = tmpURL.replace("%v=", "");
        }

        if (!tmpURL.toUpperCase().contains("HTTP:") &&
                !tmpURL.toUpperCase().contains("HTTPS:")) {

            // Tablets read the tablet app id setting, while phones and any other device type read
            // the phone one. For base B and path "/p?x=1" the result is "B/p?x=1&appid=" followed
            // by the id.
            switch (HSNShop.getDeviceType()) {
                case Phone:
                    tmpURL = String.format(BROWSEAPI_APP_ID_FORMAT, HSNPrefsUrl.getBrowseApiUrl() + tmpURL, HSNSettings.getSettingValue("AndroidBrowseApiAppId", BROWSEAPI_APP_ID_MISSING_VALUE));
                    break;

                case Tablet:
                    tmpURL = String.format(BROWSEAPI_APP_ID_FORMAT, HSNPrefsUrl.getBrowseApiUrl() + tmpURL, HSNSettings.getSettingValue("AndroidTabletBrowseApiAppId", BROWSEAPI_APP_ID_MISSING_VALUE));
                    break;

                default:
                    tmpURL = String.format(BROWSEAPI_APP_ID_FORMAT, HSNPrefsUrl.getBrowseApiUrl() + tmpURL, HSNSettings.getSettingValue("AndroidBrowseApiAppId", BROWSEAPI_APP_ID_MISSING_VALUE));
                    break;
            }

        }

        return tmpURL;
    }

    public static String addBaseMobileApiUrl(String url) {
        String tmpURL = url;

        if (tmpURL.contains("dyn-images.acme.example")) {
            tmpURL = tmpURL.replace("%v=", "");
        }
        if (!tmpURL.toUpperCase().contains("HTTP:") &&
                !tmpURL.toUpperCase().contains("HTTPS:")) {
            // A slash is added only when the path lacks one, so "/a" and "a" both give the base
            // plus "/a".
            if (tmpURL.charAt(0) == '/') {
                tmpURL = checkNativeUrl(HSNPrefsUrl.getMobileApiUrl() + tmpURL);
            } else {
                tmpURL = checkNativeUrl(String.format("%s/%s", HSNPrefsUrl.getMobileApiUrl(), tmpURL));
            }
        }

        return tmpURL;
    }

    public static String addBaseHsnApiUrl(String url) {
        String tmpURL = url;

        if (!tmpURL.toUpperCase().contains("HTTP:") &&
                !tmpURL.toUpperCase().contains("HTTPS:")) {
            if (tmpURL.charAt(0) == '/') {
                tmpURL = HSNPrefsUrl.getHSNApiUrl() + tmpURL;
            } else {
                tmpURL = String.format("%s/%s", HSNPrefsUrl.getHSNApiUrl(), tmpURL);
            }
        }
        return tmpURL;
    }

    public static String getMyAccountUrl() {
        String url = "/Commerce/MyAccount";
        return addBaseMobileApiUrl(String.format(url, getDevice(), getVersion(), getUUID()));
    }

    private static String getUUID() {
        // Uses the platform ANDROID_ID as the device id, falling back to an empty string when the
        // platform returns null.
        String androidId = Settings.Secure.getString(
                HSNShop.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);

        if (androidId == null) {
            androidId = "";
        }
        return androidId;
    }

    private static String getDevice() {
        String model = "Android, %s, v%s";
        return UrlEncodingHlpr
                .addUrlEncoding(String.format(model, Build.MODEL, Build.VERSION.RELEASE));
    }

    private static String getVersion() {
        return HSNLog.getBuildNumber();
    }

    public static String setNativeAppUrlParameters(String url) {
        String tmp = url;

        // String.replace substitutes every occurrence of a placeholder, and the id, build number
        // and encoded device text are fetched only when their placeholder is present.
        if (tmp.contains("#uuid")) {
            tmp = tmp.replace("#uuid", getUUID());
        }

        if (tmp.contains("#version")) {
            tmp = tmp.replace("#version", getVersion());
        }

        if (tmp.contains("#device")) {
            tmp = tmp.replace("#device", getDevice());
        }
        return tmp;
    }

    public static int getWebPID(String url) {
        int webPID = -1;
        if (!GenHlpr.isStringEmpty(url) && url.toUpperCase().contains("/PRODUCT/")) {
            // The offset is found in the upper-cased copy and applied to the original, so the id
            // text starts after the first "/PRODUCT/" in any letter case.
            int start = url.toUpperCase().indexOf("/PRODUCT/") + "/PRODUCT/".length();
            String wPID = url.substring(start);
            // Cuts at the first "/", or at the first "?" only when there is no "/":
            // "/Product/12345/details" and "/product/678?x=1" give 12345 and 678, while
            // "/product/name/123" gives -1 because "name" is not a number.
            int loc = wPID.indexOf("/");
            if (loc == -1) {
                loc = wPID.indexOf("?");
            }

            if (loc != -1) {
                wPID = wPID.substring(0, loc);
            }

            try {
                webPID = Integer.valueOf(wPID);
            } catch (NumberFormatException e) {
                // ignore the web pid if it is not a number
            }
        }

        return webPID;
    }

    public static int getEnsembleID(String url) {
        int ensembleID = -1;
        if (!GenHlpr.isStringEmpty(url) && url.toUpperCase().contains("/ENSEMBLE/")) {
            int start = url.toUpperCase().indexOf("/ENSEMBLE/") + "/ENSEMBLE/".length();
            String eID = url.substring(start);
            // Drops any query, then takes the text after the last "/". For example,
            // "/ensemble/set/678?x" gives 678. Returns -1 if that text is not numeric.
            int loc = eID.indexOf("?");
            if (loc != -1) {
                eID = eID.substring(0, loc);
            }

            loc = eID.lastIndexOf("/");
            if (loc != -1) {
                eID = eID.substring(loc + 1);
            }

            try {
                ensembleID = Integer.valueOf(eID);
            } catch (NumberFormatException e) {
                // ignore the ensemble id if it is not a number
            }
        }

        return ensembleID;
    }
}
