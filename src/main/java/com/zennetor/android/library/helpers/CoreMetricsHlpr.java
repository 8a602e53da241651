package com.zennetor.android.library.helpers;

import android.content.Context;

import com.zennetor.android.library.helpers.log.HSNLog;

/**
 * CoreMetrics tags. There is no CoreMetrics client in the app, so each tag is written to the
 * debug log with its values.
 */
public class CoreMetricsHlpr {
	private static final String LOG_TAG = "CoreMetrics";

	/**
	 * A page view tag: page id, category id and the A/B test label ("" when none).
	 */
	public static void recordCoreMetricsPageView(Context ctx, String pageId, String categoryId, String abTest) {
		HSNLog.logDebugMessage2(LOG_TAG, String.format("PageView pi=%s cg=%s ab=%s", pageId, categoryId, abTest));
	}

	/**
	 * A manual link click tag: page id, category id, destination and referral urls, and the
	 * cm_sp / cm_re site promotion parameters.
	 */
	public static void recordCoreMetricsManualLink(Context ctx, String pageId, String categoryId, String url,
			String referralUrl, String cmSp, String cmRe) {
		HSNLog.logDebugMessage2(LOG_TAG, String.format("ManualLink pi=%s cg=%s url=%s%s%s ref=%s", pageId,
				categoryId, url, cmSp, cmRe, referralUrl));
	}
}
