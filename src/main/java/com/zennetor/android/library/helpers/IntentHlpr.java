package com.zennetor.android.library.helpers;

import android.content.Intent;
import android.net.Uri;

import com.zennetor.android.library.activities.shared.WebViewAct;
import com.zennetor.android.library.activities.shared.WebViewDialogAct;
import com.zennetor.android.library.enumerator.RefinementTitleType;
import com.zennetor.android.library.helpers.act.HSNAct;
import com.zennetor.android.library.helpers.api.GenHlpr;
import com.zennetor.android.library.helpers.base.HSNBase;
import com.zennetor.android.library.intents.RefinementIntentHelper;
import com.zennetor.android.library.intents.VideoIntentHelper;
import com.zennetor.android.library.intents.WebViewIntentHelper;

/**
 * Builds the intents for the link types of page widgets; LinkHlpr then picks the screen.
 * Web paths are relative to the mobile site, the web view adds its base.
 */
public class IntentHlpr {
	private static final String PROGRAM_GUIDE_PATH = "/m/programguide";

	public static Intent getActionViewIntent(String link) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse(link));
	}

	/** Names the web view screen, which LinkHlpr's WebViewLink case may change. */
	public static Intent getWebViewIntent(String url, boolean isPopup) {
		Intent intent = new Intent(HSNBase.getApp(), isPopup ? WebViewDialogAct.class : WebViewAct.class);
		WebViewIntentHelper intHlpr = new WebViewIntentHelper(intent);
		intHlpr.setUrl(url);
		intHlpr.setIsPopup(isPopup);
		return intent;
	}

	public static Intent getArticleIntent(String articleId) {
		return getWebViewIntent("/m/article/" + articleId, false);
	}

	public static Intent getFeaturePageIntent(String link) {
		return getWebViewIntent(link, false);
	}

	public static Intent getChatWebViewIntent() {
		return getWebViewIntent("/m/chat", false);
	}

	public static Intent getSpin2WinWebViewIntent() {
		return getWebViewIntent("/m/spin2win", false);
	}

	public static Intent getProgramGuideWebViewIntent() {
		return getWebViewIntent(PROGRAM_GUIDE_PATH, false);
	}

	public static Intent getProgramGuideDetailWebViewIntent(String link) {
		return getWebViewIntent(PROGRAM_GUIDE_PATH + "/" + link, false);
	}

	/** The guide screen's intent: the whole guide for an empty link, else that show's detail. */
	public static Intent getProgramGuideIntent(String link) {
		return GenHlpr.isStringEmpty(link) ? getProgramGuideWebViewIntent() : getProgramGuideDetailWebViewIntent(link);
	}

	public static Intent getVideoIntent(String url) {
		Intent intent = new Intent();
		new VideoIntentHelper(intent).setUrl(url);
		return intent.setClass(HSNBase.getApp(), HSNAct.getAppNewActivityListener().getVideoAct(intent));
	}

	/** Search results for the link as search term, under the widget's title. */
	public static Intent getProductIntent(String link, String title) {
		Intent intent = getTitledRefinementIntent(title);
		new RefinementIntentHelper(intent).setSearchTerm(link);
		return intent;
	}

	public static Intent getDealsListIntent(String title) {
		Intent intent = getTitledRefinementIntent(title);
		new RefinementIntentHelper(intent).setRefinement("deals");
		return intent;
	}

	/** The recently-on-air products. */
	public static Intent getROAListIntent(String title) {
		Intent intent = getTitledRefinementIntent(title);
		new RefinementIntentHelper(intent).setRefinement("recentlyonair");
		return intent;
	}

	private static Intent getTitledRefinementIntent(String title) {
		Intent intent = new Intent();
		RefinementIntentHelper intHlpr = new RefinementIntentHelper(intent);
		intHlpr.setTitle(title);
		intHlpr.setTitleType(RefinementTitleType.SuppliedTitle);
		return intent;
	}
}
