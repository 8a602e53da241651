/*
 * Routes the app's navigation requests to the screen that handles them. processLink takes an
 * Intent and a LinkType and records the link type on any intent whose action is not VIEW. It then
 * sets the target activity class, most of them supplied by HSNAct's app listener, and starts it
 * either for a result or, optionally, after bringing up the home screen. handleWidgetLayoutLink
 * turns a CMS widget's link type, link and title into such an intent and hands it to processLink.
 * A few widget cases instead start an activity, open the dialer, show an alert or play live video
 * directly.
 */
package com.zennetor.android.library.helpers.link;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.zennetor.android.library.HSNShop;
import com.zennetor.android.library.activities.shared.HSNPreferencesActivity;
import com.zennetor.android.library.activities.shared.SearchableAct;
import com.zennetor.android.library.activities.shared.SplashAct;
import com.zennetor.android.library.activities.shared.WebViewAct;
import com.zennetor.android.library.activities.shared.WebViewDialogAct;
import com.zennetor.android.library.enumerator.DeviceType;
import com.zennetor.android.library.enumerator.LinkType;
import com.zennetor.android.library.helpers.IntentHlpr;
import com.zennetor.android.library.helpers.ProductHlpr;
import com.zennetor.android.library.helpers.StringHelper;
import com.zennetor.android.library.helpers.act.HSNAct;
import com.zennetor.android.library.helpers.api.API_ECLIAR_MR1_07.Api_ECLAIR_MR1_07_TelephonyHlpr;
import com.zennetor.android.library.helpers.api.GenHlpr;
import com.zennetor.android.library.helpers.api.VideoHlpr;
import com.zennetor.android.library.helpers.log.HSNLog;
import com.zennetor.android.library.intents.BaseIntentHelper;
import com.zennetor.android.library.intents.WebViewIntentHelper;
import com.zennetor.android.library.models.cms.WidgetLayout;
import com.zennetor.android.library.models.pagelayout.Cell;
import com.zennetor.android.library.widgets.popups.HSNAlert;

public class LinkHlpr {
	/**
	 * Tag passed to HSNLog for the missing-activity error and for exceptions caught in
	 * callToOrderAlert.
	 */
	private static final String LOG_TAG = "LinkHlpr";
	/**
	 * Sentinel request code. When processLink receives it, the intent is started with
	 * startActivity rather than startActivityForResult, and the four-argument overload always
	 * passes it.
	 */
	private static final int NO_REQUEST_CODE = -999;

	/**
	 * @param ctx
	 * @param linkType
	 * @param isOffHome
	 *            whether the home activity should be brought up before the
	 *            linked one when the caller is not home
	 * @param intent
	 */
	public static void processLink(Context ctx, LinkType linkType, boolean isOffHome, Intent intent) {
		processLink(ctx, linkType, isOffHome, intent, NO_REQUEST_CODE);
	}

	/**
	 * Precondition: when requestCode is anything other than NO_REQUEST_CODE, ctx must be an
	 * Activity because it is cast to one below. In that branch isOffHome is not consulted and no
	 * home screen is started.
	 */
	public static void processLink(Context ctx, LinkType linkType, boolean isOffHome, Intent intent,
			int requestCode) {
		// VIEW intents are left untagged; all others have the link type recorded on them through
		// BaseIntentHelper before routing.
		if (!Intent.ACTION_VIEW.equals(intent.getAction())) {
			BaseIntentHelper intentHlpr = new BaseIntentHelper(intent);
			intentHlpr.setLinkType(linkType);
		}

		// Each case only sets the component. Link types with no case here, such as AppStoreLink,
		// ExtBrowserLink, InlineVideo and InlineWebView, keep whatever component and action the
		// caller built, so they launch only if the check below finds one.
		switch (linkType) {
		case PGReminderChange:
			intent.setClass(ctx, HSNAct.getAppNewActivityListener().getProgramGuideAct());
			break;
		case PGNetworkChange:
			intent.setClass(ctx, HSNAct.getAppNewActivityListener().getProgramGuideAct());
			break;
		case PGDateChange:
			intent.setClass(ctx, HSNAct.getAppNewActivityListener().getProgramGuideAct());
			break;
		case PGDetailReminderChange:
			intent.setClass(ctx, HSNAct.getAppNewActivityListener().getProgGuideDetailAct());
			break;
		case PGSearchRequest:
			intent.setClass(ctx, HSNAct.getAppNewActivityListener().getProgramGuideAct());
			break;
		case SettingsLink:
			intent.setClass(ctx, HSNPreferencesActivity.class);
			break;
		case LoadingActView:
			intent.setClass(ctx, SplashAct.class);
			break;
		case BrandsLink:
			intent.setClass(ctx, HSNAct.getAppNewActivityListener().getBrandsAct());
			break;
		case DepartmentsLink:
			intent.setClass(ctx, HSNAct.getAppNewActivityListener().getDepartmentsAct());
			break;
		case WebViewLink:
			WebViewIntentHelper webViewIntentHlpr = new WebViewIntentHelper(intent);
			// The flags are tested in order, so an intent marked both ensemble and popup opens the
			// ensemble web view and keeps isOffHome as given.
			if (webViewIntentHlpr.getIsEnsemble()) {
				intent.setClass(ctx, HSNAct.getAppNewActivityListener().getEsembleWebViewAct());
			} else if (webViewIntentHlpr.getIsPd()) {
				intent.setClass(ctx, HSNAct.getAppNewActivityListener().getPdWebViewAct());
			} else if (webViewIntentHlpr.getIsPopup()) {
				/*
				 * WebViewDialogAct is shown over the current screen, so home is not brought up first
				 */
				isOffHome = false;
				intent.setClass(ctx, WebViewDialogAct.class);
			} else
				intent.setClass(ctx, WebViewAct.class);
			break;
		case AkamaiPlayerVideoLink:
			/*
			 * WebViewDialogAct is shown over the current screen, so home is not brought up first
			 */
			isOffHome = false;
			intent.setClass(ctx, WebViewDialogAct.class);
			break;

		case TabletWatchLink:
			intent.setClass(ctx, HSNAct.getAppNewActivityListener().getTabletWatchAct());
			break;
		case VideoLink:
			// VideoLink, ProductsViewLink and ProductVideoLink pass the intent to the listener, so
			// the chosen class can depend on the intent's contents.
			intent.setClass(ctx, HSNAct.getAppNewActivityListener().getVideoAct(intent));
			break;
		case ProductsViewLink:
			intent.setClass(ctx, HSNAct.getAppNewActivityListener().getProdsViewAct(intent));
			break;
		case ProductZoomLink:
			intent.setClass(ctx, HSNAct.getAppNewActivityListener().getProdZoomAct());
			break;
		case PDVariantLink:
			intent.setClass(ctx, HSNAct.getAppNewActivityListener().getPDVariantLinkAct());
			break;
		case ChangeImageSize:
			intent.setClass(ctx, HSNAct.getAppNewActivityListener().getChangeImageSizeAct());
			break;
		case ProgramGuideDetailLink:
			intent.setClass(ctx, HSNAct.getAppNewActivityListener().getProgGuideDetailAct());
			break;
		case ProductVideoLink:
			intent.setClass(ctx, HSNAct.getAppNewActivityListener().getProdVideoAct(intent));
			break;
		case HomeLink:
			intent.setClass(ctx, HSNAct.getAppNewActivityListener().getHomeAct());
			// NEW_TASK lets a non-Activity context start home, and CLEAR_TOP removes screens
			// stacked above an existing home instance in the task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			break;
		case StoreFrontLink:
			intent.setClass(ctx, HSNAct.getAppNewActivityListener().getPageLayoutOrGridActivity());
			break;
		case StoreDepartmentLink:
			intent.setClass(ctx, HSNAct.getAppNewActivityListener().getStoreDepartmentAct());
			break;
		case ProgramGuideLink:
			intent.setClass(ctx, HSNAct.getAppNewActivityListener().getProgramGuideAct());
			break;
		case ContentPage:
			intent.setClass(ctx, HSNAct.getAppNewActivityListener().getContentPageActivity());
			break;
		// PageLayout and GridPage share StoreFrontLink's target.
		case PageLayout:
		case GridPage:
			intent.setClass(ctx, HSNAct.getAppNewActivityListener().getPageLayoutOrGridActivity());
			break;
		case YouTubeVideoLink:
			intent.setClass(ctx, HSNAct.getAppNewActivityListener().getYouTubeActivity());
			break;
		}

		/*
		 * Check for activity to launch
		 */
		if (intent.getComponent() != null
				|| (intent.getAction() != null && !GenHlpr.isStringEmpty(intent.getAction()))) {

			/*
			 * When going off home from another screen, the home activity is started
			 * first so that backing out of the linked screen returns to it.
			 */
			if (requestCode != NO_REQUEST_CODE) {
				((Activity) ctx).startActivityForResult(intent, requestCode);
			} else {
				// For example, a link opened with isOffHome from a product screen starts home with
				// CLEAR_TOP and then the target, so Back from the target lands on home; if ctx is
				// already the home class, only the target starts.
				if (isOffHome) {
					// The comparison is on the context's exact runtime class, so a subclass of the
					// home activity still counts as off home.
					if (ctx.getClass() == null || ctx.getClass() != HSNAct.getAppNewActivityListener().getHomeAct()) {
						Intent homeIntent = new Intent(ctx, HSNAct.getAppNewActivityListener().getHomeAct());
						homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						ctx.startActivity(homeIntent);
					}
				}
				ctx.startActivity(intent);
			}

		} else {
			// Reached when the switch set no class and the intent carries no non-empty action;
			// nothing is started.
			HSNLog.logErrorMessage2(LOG_TAG, String.format("No Activity to start for Link: %s", linkType));
		}
	}

	/**
	 * requestCode is forwarded only in some cases: Chat, DealsList, ROAList, Spin2Win and the
	 * phone ProgramGuide branch call the four-argument overload and so ignore it. Every
	 * processLink call here passes isOffHome as true.
	 */
	public static void handleWidgetLayoutLink(Context ctx, WidgetLayout widgetLayout, int requestCode) {
		switch (widgetLayout.getLinkType()) {
		case AppStore:
			Intent marketIntent = IntentHlpr.getActionViewIntent(widgetLayout.getLink());
			processLink(ctx, LinkType.AppStoreLink, true, marketIntent, requestCode);
			break;
		case Article:
			Intent articleIntent = IntentHlpr.getArticleIntent(widgetLayout.getLink());
			processLink(ctx, LinkType.WebViewLink, true, articleIntent, requestCode);
			break;
		case CallToOrder:
			// The widget's link is used as the phone number and its title as the alert title.
			callToOrderAlert(ctx, widgetLayout.getTitle(), widgetLayout.getLink());
			break;
		case Chat:
			Intent intent = IntentHlpr.getChatWebViewIntent();
			processLink(ctx, LinkType.WebViewLink, true, intent);
			break;
		case DealsList:
			Intent dealsListIntent = IntentHlpr.getDealsListIntent(widgetLayout.getTitle());
			processLink(ctx, LinkType.ProductsViewLink, true, dealsListIntent);
			break;
		case FeaturePage:
			Intent featurePage = IntentHlpr.getFeaturePageIntent(widgetLayout.getLink());
			processLink(ctx, LinkType.WebViewLink, true, featurePage, requestCode);
			break;
		case InlineVideo:
			Intent videoIntent = IntentHlpr.getVideoIntent(widgetLayout.getLink());
			processLink(ctx, LinkType.InlineVideo, true, videoIntent, requestCode);
			break;
		case InlineWebView:
			Intent webViewIntent = IntentHlpr.getWebViewIntent(widgetLayout.getLink(), false);
			processLink(ctx, LinkType.InlineWebView, true, webViewIntent, requestCode);
			break;
		case Product:
		case Search:
			// Set once the web view branch has run, so the search screen below is skipped.
			boolean isFromPDWebPID = false;
			if (!GenHlpr.isStringEmpty(widgetLayout.getSpecialProductPath())) {
				// webViewIntent is the local declared in the InlineWebView case; the switch body
				// is one scope, so later cases reassign it instead of declaring it again.
				webViewIntent = IntentHlpr.getWebViewIntent(widgetLayout.getSpecialProductPath(), false);
				WebViewIntentHelper webViewIntentHlpr = new WebViewIntentHelper(webViewIntent);
				// The link is parsed as the web product id, with -1 given to tryParseInt as the
				// fallback value.
				Integer webPid = StringHelper.tryParseInt(widgetLayout.getLink(), -1);
				webViewIntentHlpr.setWebPID(webPid);
				processLink(ctx, LinkType.WebViewLink, true, webViewIntent, requestCode);
				isFromPDWebPID = true;
			}
			if (!isFromPDWebPID) {
				// Started directly on SearchableAct, bypassing processLink, so no link-type tag,
				// no home screen first and no request code apply.
				Intent refinementIntent = IntentHlpr.getProductIntent(widgetLayout.getLink(), widgetLayout.getTitle());
				refinementIntent.setClass(ctx, SearchableAct.class);
				ctx.startActivity(refinementIntent);
			}
			break;
		case ProgramGuide:
			// Phones show the guide as a web view: the listing when the link is empty, a detail
			// page otherwise. Other device types open the native guide screen with the link and
			// the request code.
			if (HSNShop.getDeviceType() == DeviceType.Phone) {
				if (GenHlpr.isStringEmpty(widgetLayout.getLink())) {
					webViewIntent = IntentHlpr.getProgramGuideWebViewIntent();
					processLink(ctx, LinkType.WebViewLink, true, webViewIntent);
				} else {
					webViewIntent = IntentHlpr.getProgramGuideDetailWebViewIntent(widgetLayout.getLink());
					processLink(ctx, LinkType.WebViewLink, true, webViewIntent);
				}

			} else {
				Intent programGuideIntent = IntentHlpr.getProgramGuideIntent(widgetLayout.getLink());
				processLink(ctx, LinkType.ProgramGuideLink, true, programGuideIntent, requestCode);
			}
			break;
		case ROAList:
			Intent roaListIntent = IntentHlpr.getROAListIntent(widgetLayout.getTitle());
			processLink(ctx, LinkType.ProductsViewLink, true, roaListIntent);
			break;
		case Spin2Win:
			Intent spin2WinIntent = IntentHlpr.getSpin2WinWebViewIntent();
			processLink(ctx, LinkType.WebViewLink, true, spin2WinIntent);
			break;
		case ShowProductList:
		case ProductList:
			// Empty strings fill the second and fourth arguments; the title, link and sort come
			// from the widget.
			Intent prodRefinementIntent = ProductHlpr.getProductListRefinement(widgetLayout.getTitle(), "",
					widgetLayout.getLink(), "", widgetLayout.getSort());
			processLink(ctx, LinkType.ProductsViewLink, true, prodRefinementIntent, requestCode);
			break;
		case Video:
			Intent videoPlayerIntent = IntentHlpr.getVideoIntent(widgetLayout.getLink());
			processLink(ctx, LinkType.VideoLink, true, videoPlayerIntent, requestCode);
			break;
		case Watch:
			VideoHlpr.handleLiveHSNVideo(ctx, null, true);
			break;
		case WebView:
			webViewIntent = IntentHlpr.getWebViewIntent(widgetLayout.getLink(), false);
			processLink(ctx, LinkType.WebViewLink, true, webViewIntent, requestCode);
			break;
		case WebViewPopup:
			// Differs from the WebView case only in passing true to getWebViewIntent.
			webViewIntent = IntentHlpr.getWebViewIntent(widgetLayout.getLink(), true);
			processLink(ctx, LinkType.WebViewLink, true, webViewIntent, requestCode);
			break;
		case ExtBrowser:
			Intent ibIntent = IntentHlpr.getActionViewIntent(widgetLayout.getLink());
			processLink(ctx, LinkType.ExtBrowserLink, true, ibIntent, requestCode);
		}
	}

	public static void handleBlankHTMLLink(Context ctx, Cell cell, int requestCode) {
	}

	/**
	 * Opens the dialer prefilled with msg as a tel: number when the SDK is at least ECLAIR and the
	 * device reports telephony; otherwise shows title and msg in an HSNAlert. Any exception, such
	 * as no app handling ACTION_DIAL, is logged instead of thrown.
	 */
	private static void callToOrderAlert(Context ctx, String title, String msg) {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
				if (Api_ECLAIR_MR1_07_TelephonyHlpr.hasTelephony(ctx)) {// has phoning ability
					// ACTION_DIAL only opens the dialer with the number filled in; the user still
					// places the call.
					ctx.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + msg)));
				} else {
					new HSNAlert(true, ctx, title, msg);
				}

			} else {
				// No dialer support: show the number to the user instead.
				new HSNAlert(true, ctx, title, msg);
			}
		} catch (Exception ex) {
			HSNLog.logErrorMessage2(LOG_TAG, ex);
		}
	}

}
