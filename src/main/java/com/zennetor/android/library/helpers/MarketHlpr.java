package com.zennetor.android.library.helpers;

import android.content.Intent;
import android.net.Uri;

import com.zennetor.android.library.helpers.base.HSNBase;

/** The app store this install came from, and the store page for this app. */
public class MarketHlpr {

	public enum Market {
		GOOGLE,
		KINDLE,
		NOOK
	}

	/** Decided by the installing package; Google Play unless Amazon or Barnes & Noble installed it. */
	public static Market getMarket() {
		String installer = HSNBase.getApp().getPackageManager()
				.getInstallerPackageName(HSNBase.getApp().getPackageName());
		if (installer != null && installer.startsWith("com.amazon")) {
			return Market.KINDLE;
		}
		if (installer != null && installer.startsWith("com.bn")) {
			return Market.NOOK;
		}
		return Market.GOOGLE;
	}

	public static Intent getMarketIntent() {
		String pkg = HSNBase.getApp().getPackageName();
		// Amazon has its own store scheme; the others open market:// links.
		String url = getMarket() == Market.KINDLE ? "amzn://apps/android?p=" + pkg : "market://details?id=" + pkg;
		return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	}
}
