/*
 * Gives static access to the running application, cast to HSNShopApp2, and passes each call on to
 * it. Through it callers get the listener that maps screens to activity classes, and the class
 * names of the full screen video and program guide activities. Every call needs HSNBase.getApp()
 * to return an HSNShopApp2, since any other application object makes the cast throw
 * ClassCastException.
 */
package com.zennetor.android.library.helpers.act;

import android.content.Intent;

import com.zennetor.android.library.HSNShopApp2;
import com.zennetor.android.library.helpers.base.HSNBase;

/** The activities each app build opens for the shared screens, read from the running HSNShopApp2. */
public class HSNAct {

	/** The activity class an app build uses for each screen. */
	public interface AppNewActivityListener {
		Class<?> getHomeAct();
		Class<?> getStoreFrontAct();
		Class<?> getPageLayoutAct();
		/**
		 * These methods take the intent so the implementation can choose a class from its
		 * contents, as IntentHlpr.getVideoIntent does when it passes its video intent.
		 */
		Class<?> getProdsViewAct(Intent intent);
		Class<?> getPdWebViewAct();
		Class<?> getEsembleWebViewAct();
		Class<?> getVideoAct(Intent intent);
		Class<?> getProgramGuideAct();
		Class<?> getProgGuideDetailAct();
		Class<?> getProdVideoAct(Intent intent);
		Class<?> getTabletWatchAct();
		Class<?> getStoreDepartmentAct();
		Class<?> getProdZoomAct();
		Class<?> getPDVariantLinkAct();
		Class<?> getChangeImageSizeAct();
		Class<?> getBrandsAct();
		Class<?> getDepartmentsAct();
		Class<?> getPageLayoutOrGridActivity();
		Class<?> getContentPageActivity();
		Class<?> getYouTubeActivity();
	}

	private static HSNShopApp2 getShopApp() {
		return (HSNShopApp2) HSNBase.getApp();
	}

	public static AppNewActivityListener getAppNewActivityListener() {
		return getShopApp().getAppNewActivityListener2();
	}

	public static String getFullScreenVideoActivtiyClassName() {
		return getShopApp().getFullScreenVideoActivityClassName2();
	}

	public static String getPGActivtiyClassName() {
		return getShopApp().getPGActivityClassName2();
	}
}
