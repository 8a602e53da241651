/*
 * Tablet application class for the shop app: it extends HSNShopApp2 and overrides its hooks with
 * tablet answers. These are the device type, the search suggestion authority, the class names for
 * full-screen video and the program guide, and a listener that maps each kind of screen to the
 * activity class to open. Several screens share one activity, so that activity has to tell the
 * requests apart itself. Crash reporting is set up through the ACRA annotation on the class.
 */
package com.zennetor.android.tablet;

import android.content.Intent;

import com.zennetor.android.library.HSNShopApp2;
import com.zennetor.android.library.activities.shared.BrandsListAct;
import com.zennetor.android.library.activities.shared.ContentPageActivity;
import com.zennetor.android.library.activities.shared.HomePageActivity;
import com.zennetor.android.library.activities.shared.PageLayoutActivity;
import com.zennetor.android.library.activities.shared.PageLayoutOrGridActivity;
import com.zennetor.android.library.activities.shared.YouTubeActivity;
import com.zennetor.android.library.activities.shared.products.SimpleProdViewAct;
import com.zennetor.android.library.activities.tablet.TabletDeptsListAct;
import com.zennetor.android.library.activities.tablet.TabletEnsembleAct;
import com.zennetor.android.library.activities.tablet.TabletProductDetailAct;
import com.zennetor.android.library.activities.tablet.TabletProgGuideAct;
import com.zennetor.android.library.activities.tablet.TabletStoreDepartmentAct;
import com.zennetor.android.library.activities.tablet.TabletVideoFullScreenAct;
import com.zennetor.android.library.activities.tablet.TabletWatchViewActNew;
import com.zennetor.android.library.enumerator.DeviceType;
import com.zennetor.android.library.helpers.act.HSNAct;
import com.zennetor.android.tablet.providers.SearchSuggestionProvider;

import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

/**
 * In NOTIFICATION mode ACRA posts a status-bar notification built from the resNotif resources, and
 * opening it shows a dialog from the resDialog resources where the user may add a comment.
 */
@ReportsCrashes(formKey = "",
		mode = ReportingInteractionMode.NOTIFICATION, resNotifTickerText = R.string.crash_notif_ticker_text, resNotifTitle = R.string.crash_notif_title, resNotifText = R.string.crash_notif_text, resNotifIcon = android.R.drawable.stat_notify_error,
		resDialogText = R.string.crash_dialog_text, resDialogIcon = android.R.drawable.ic_dialog_info,
		resDialogTitle = R.string.crash_dialog_title,
		resDialogCommentPrompt = R.string.crash_dialog_comment_prompt,
		resDialogOkToast = R.string.crash_dialog_ok_toast

)
public class HSNShopAppTablet extends HSNShopApp2 {
	/**
	 * Returns the class name as a string, not the Class; it names the same activity as
	 * getTabletWatchAct in the listener below.
	 */
	@Override
	public String getFullScreenVideoActivityClassName2() {
		return TabletWatchViewActNew.class.getName();
	}

	@Override
	public DeviceType getDeviceType2() {
		return DeviceType.Tablet;
	}

	/**
	 * Reuses the provider's own constant so the authority given here and the provider's cannot
	 * drift apart.
	 */
	@Override
	public String getSearchSuggestionProviderAuthority2() {
		return SearchSuggestionProvider.AUTHORITY;
	}

	/**
	 * Same activity that the listener returns for both the program guide and the guide detail
	 * screens.
	 */
	@Override
	public String getPGActivityClassName2() {
		return TabletProgGuideAct.class.getName();
	}

	@Override
	public HSNAct.AppNewActivityListener getAppNewActivityListener2() {
		// A fresh stateless anonymous listener is built on each call, so any two instances behave
		// the same.
		return new HSNAct.AppNewActivityListener() {

			@Override
			public Class<?> getHomeAct() {
				return HomePageActivity.class;
			}

			// Storefront and page layout requests both open PageLayoutActivity.
			@Override
			public Class<?> getStoreFrontAct() {
				return PageLayoutActivity.class;
			}

			@Override
			public Class<?> getPageLayoutAct() {
				return PageLayoutActivity.class;
			}

			// The intent is ignored; every product list request opens the same activity.
			@Override
			public Class<?> getProdsViewAct(Intent intent) {
				return SimpleProdViewAct.class;
			}

			// Product detail, zoom, variant link and image size requests all route to
			// TabletProductDetailAct.
			@Override
			public Class<?> getPdWebViewAct() {
				return TabletProductDetailAct.class;
			}

			@Override
			public Class<?> getEsembleWebViewAct() {
				return TabletEnsembleAct.class;
			}

			// The intent is ignored here and in getProdVideoAct, and both return the same
			// full-screen video activity.
			@Override
			public Class<?> getVideoAct(Intent intent) {
				return TabletVideoFullScreenAct.class;
			}

			@Override
			public Class<?> getProgramGuideAct() {
				return TabletProgGuideAct.class;
			}

			@Override
			public Class<?> getProgGuideDetailAct() {
				return TabletProgGuideAct.class;
			}

			@Override
			public Class<?> getProdVideoAct(Intent intent) {
				return TabletVideoFullScreenAct.class;
			}

			@Override
			public Class<?> getTabletWatchAct() {
				return TabletWatchViewActNew.class;
			}

			@Override
			public Class<?> getStoreDepartmentAct() {
				return TabletStoreDepartmentAct.class;
			}

			@Override
			public Class<?> getProdZoomAct() {
				return TabletProductDetailAct.class;
			}

			@Override
			public Class<?> getPDVariantLinkAct() {
				return TabletProductDetailAct.class;
			}

			@Override
			public Class<?> getChangeImageSizeAct() {
				return TabletProductDetailAct.class;
			}


			@Override
			public Class<?> getBrandsAct() {
				return BrandsListAct.class;
			}

			@Override
			public Class<?> getDepartmentsAct() {

				return TabletDeptsListAct.class;
			}

			@Override
			public Class<?> getPageLayoutOrGridActivity() {
				return PageLayoutOrGridActivity.class;
			}

			@Override
			public Class<?> getContentPageActivity() { return ContentPageActivity.class; }

			@Override
			public Class<?> getYouTubeActivity() { return YouTubeActivity.class; }
		};
	}

}
