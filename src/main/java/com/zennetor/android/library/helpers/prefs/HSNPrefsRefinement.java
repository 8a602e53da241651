package com.zennetor.android.library.helpers.prefs;

import android.preference.PreferenceManager;

import com.zennetor.android.library.HSNShop;
import com.zennetor.android.library.enumerator.DeviceType;
import com.zennetor.android.library.enumerator.ProductViewType;
import com.zennetor.android.library.helpers.base.HSNBase;

/** Refinement choices the user made last, kept in the default preferences by enum name. */
public class HSNPrefsRefinement {

	public static final String KEY_PRODUCT_VIEW = "pref_refinement_product_view";

	/** The saved view; before any is saved, tiles on a tablet and a list elsewhere. */
	public static ProductViewType getProductView() {
		ProductViewType defaultView = HSNShop.getDeviceType() == DeviceType.Tablet ? ProductViewType.Tile : ProductViewType.List;
		return ProductViewType.valueOf(PreferenceManager.getDefaultSharedPreferences(HSNBase.getApp())
				.getString(KEY_PRODUCT_VIEW, defaultView.name()));
	}

	public static void setProductView(ProductViewType value) {
		PreferenceManager.getDefaultSharedPreferences(HSNBase.getApp()).edit()
				.putString(KEY_PRODUCT_VIEW, value.name()).commit();
	}
}
