package com.zennetor.android.library.helpers.pagelayout;

import com.zennetor.android.library.helpers.UrlEncodingHlpr;
import com.zennetor.android.library.helpers.UrlHlpr;

/**
 * Page layout URLs on the browse API: the home page, a taxonomy's layout and a content page.
 */
public class PageLayoutHelper {

	public static String getHomePagePageLayoutApiUrl() {
		return UrlHlpr.addBaseBrowseApiUrl("/pagelayout?name=home");
	}

	public static String getPageLayoutApiUrl(String taxonomy) {
		return UrlHlpr.addBaseBrowseApiUrl("/pagelayout?taxonomy=" + UrlEncodingHlpr.addUrlEncoding(taxonomy));
	}

	public static String getContentPagePageLayoutApiUrl(String name) {
		return UrlHlpr.addBaseBrowseApiUrl("/contentpage?name=" + UrlEncodingHlpr.addUrlEncoding(name));
	}
}
