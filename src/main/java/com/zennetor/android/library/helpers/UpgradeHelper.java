/*
 * Decides at construction whether to prompt the user to update the app. checkAppVersion picks a
 * pair of setting keys by market and device, reads the newest and minimum versions from
 * HSNSettings, and compares both against the built-in version "7.2.0". A newer minimum leads to
 * the required-upgrade alert, and a newer current version alone leads to the optional notice;
 * otherwise nothing is shown. In both alerts, OK goes through getHSNFromMarket, which opens the
 * store link and then calls onGotoMarket, while cancel reports to the listener method matching
 * that alert.
 */
package com.zennetor.android.library.helpers;

import android.content.Context;

import com.zennetor.android.library.HSNShop;
import com.zennetor.android.library.enumerator.DeviceType;
import com.zennetor.android.library.enumerator.LinkType;
import com.zennetor.android.library.helpers.api.GenHlpr;
import com.zennetor.android.library.helpers.link.LinkHlpr;
import com.zennetor.android.library.helpers.settings.HSNSettings;
import com.zennetor.android.library.widgets.popups.HSNAlert;

public class UpgradeHelper {
	/** Callbacks for the choices the user makes in the upgrade prompts.*/
	public static interface Listener{
		/** Triggered when the user decides to go to market.
		 */
		public void onGotoMarket();
		/** Triggered when the user decides to cancel the upgrade.
		 */
		public void onUpgradeCancel();
		/** Triggered when the user cancels the newer version notice.
		 */
		public void onNewVerCancel();
	}
	
	/**
	 * Title and body texts for the two alerts: the not-supported pair is used by
	 * showUpgradeMessage, the newer-version pair by showNewVersionAvaliableMessage.
	 */
	final private String PHONE_VERSION_NOT_SUPPORT_TITLE_MESSAGE = "Version Not Supported";
	private final String PHONE_VERSION_NOT_SUPPORT_MESSAGE = "Your version of the Acme Market App is no longer supported. To continue, you need the newest version. Would you like to download it now?";
	final private String PHONE_NEWER_VERSION_AVALIABLE_TITLE_MESSAGE = "Newer Version";
	private final String PHONE_NEWER_VERSION_AVALIABLE_MESSAGE = "A newer version of the Acme Market app is available. Would you like to download it now?";
	
	/**
	 * Each market and device pair has one key for the newest version and one for the minimum
	 * supported version; checkAppVersion chooses exactly one pair.
	 */
	private final String NOOK_CURRENT_VERSION_KEY = "NookCurrentVersion";
	private final String NOOK_MIN_VERSION_KEY = "NookMinVersion";
	
	private final String NOOK_TABLET_CURRENT_VERSION_KEY = "NookTabletCurrentVersion";
	private final String NOOK_TABLET_MIN_VERSION_KEY = "NookTabletMinVersion";
	
	private final String KINDLE_CURRENT_VERSION_KEY = "KindleCurrentVersion";
	private final String KINDLE_MIN_VERSION_KEY = "KindleMinVersion";
	
	private final String KINDLE_TABLET_CURRENT_VERSION_KEY = "KindleTabletCurrentVersion";
	private final String KINDLE_TABLET_MIN_VERSION_KEY = "KindleTabletMinVersion";
	
	private final String ANDROID_CURRENT_VERSION_KEY = "AndroidCurrentVersion";
	private final String ANDROID_MIN_VERSION_KEY = "AndroidMinVersion";
	
	private final String ATAB_CURRENT_VERSION_KEY = "ATabCurrentVersion";
	private final String ATAB_MIN_VERSION_KEY = "ATabMinVersion";

	/**
	 * Both are assigned before checkAppVersion runs in the constructor, so the alerts and
	 * callbacks can use them; a null listener makes the constructor throw.
	 */
	private final Context _ctx;
	private final Listener _listener;

	/**  <p>Creates the helper and immediately checks the app version against the settings.</p>
	 * 
	 * 
	 *  @param ctx                  Your current activities context
	 *  @param listener              The interface you implement within the calling activity
	 * */
	public UpgradeHelper(Context ctx, Listener listener) {
		_ctx = ctx;
		_listener = listener;

		checkAppVersion();
	}

	private void checkAppVersion() {
		if(_listener == null){
			throw new UnsupportedOperationException("Listener NOT set. Listener can NOT be null.");
		}
		// These defaults hold for a phone on any market other than Kindle or Nook. Kindle and Nook
		// replace them with their own phone keys, and a tablet then swaps in the tablet pair; on
		// other markets a tablet uses the ATab pair. A device type matching neither case keeps the
		// keys already chosen.
		String currentVersionKey = ANDROID_CURRENT_VERSION_KEY;
		String minVersionKey = ANDROID_MIN_VERSION_KEY;
		
		
		
		DeviceType device = HSNShop.getDeviceType();
		switch (MarketHlpr.getMarket()) {
		case KINDLE:
			currentVersionKey = KINDLE_CURRENT_VERSION_KEY;
			minVersionKey = KINDLE_MIN_VERSION_KEY;
			
			switch (device) {
			case Phone:
				break;

			case Tablet: 
				currentVersionKey = KINDLE_TABLET_CURRENT_VERSION_KEY;
				minVersionKey = KINDLE_TABLET_MIN_VERSION_KEY;
				break;
			}
			
			break;

		case NOOK:
			currentVersionKey = NOOK_CURRENT_VERSION_KEY;
			minVersionKey = NOOK_MIN_VERSION_KEY;
			
			switch (device) {
			case Phone:
				break;

			case Tablet: 
				currentVersionKey = NOOK_TABLET_CURRENT_VERSION_KEY;
				minVersionKey = NOOK_TABLET_MIN_VERSION_KEY;
				break;
			}
			
			break;

		default:
			switch (device) {
			case Phone:
				break;

			case Tablet: 
				currentVersionKey = ATAB_CURRENT_VERSION_KEY;
				minVersionKey = ATAB_MIN_VERSION_KEY;
				break;
			}
			
			break;
		}
		
		String currentVersion = HSNSettings.getSettingValue(currentVersionKey, true);
		String minVersion = HSNSettings.getSettingValue(minVersionKey, true);

		// No alert is shown when either setting is empty.
		if (!GenHlpr.isStringEmpty(currentVersion) && !GenHlpr.isStringEmpty(minVersion)) {
			// Compared part by part, numbers by value. A negative result means the setting is
			// newer than "7.2.0"; for example, "7.10.0" gives a negative result.
			int verCheck = compareVersions("7.2.0", currentVersion);
			int verMin = compareVersions("7.2.0", minVersion);

			// Worked cases: current "7.3.0" with minimum "7.0.0" gives verCheck < 0 and verMin >
			// 0, so the optional notice; current "8.0" with minimum "7.5" gives both < 0, so the
			// required upgrade; current "7.2" gives verCheck 0 and no alert.
			if (verCheck < 0 && verMin >= 0) {
				showNewVersionAvaliableMessage();
			} else if (verCheck < 0 && verMin < 0) {
				showUpgradeMessage();
			}
		}
	}

	/**
	 * Compares dotted versions part by part: numeric parts by value, others ignoring case. A
	 * missing part counts as "0".
	 */
	private static int compareVersions(String version, String other) {
		String[] parts = version.split("\\.");
		String[] otherParts = other.split("\\.");
		// Runs over the longer array, padding the shorter one with "0", so "7.2" and "7.2.0"
		// compare equal; "7.10" against "7.2" is positive because 10 > 2, where a plain string
		// compare would order "10" first.
		for (int i = 0; i < Math.max(parts.length, otherParts.length); i++) {
			String part = i < parts.length ? parts[i] : "0";
			String otherPart = i < otherParts.length ? otherParts[i] : "0";
			int result = part.matches("\\d+") && otherPart.matches("\\d+")
					? Long.compare(Long.parseLong(part), Long.parseLong(otherPart)) : part.compareToIgnoreCase(otherPart);
			if (result != 0) {
				return result;
			}
		}
		return 0;
	}

	private void showUpgradeMessage() {
		new HSNAlert(true, true, _ctx, PHONE_VERSION_NOT_SUPPORT_TITLE_MESSAGE, 
				PHONE_VERSION_NOT_SUPPORT_MESSAGE, 
				null, null,
				new HSNAlert.HSNAlertCallBack() {
			@Override
			public void alertOkClick() {
				getHSNFromMarket();
			}
			@Override
			public void alertCancelClick() {
				_listener.onUpgradeCancel();
			}
		});
	}
	
	/**
	 * Opens the store through LinkHlpr with the market intent, then notifies the listener; shared
	 * by the OK button of both alerts.
	 */
	private void getHSNFromMarket(){
		LinkHlpr.processLink(_ctx, LinkType.AppStoreLink, true, MarketHlpr.getMarketIntent());
		_listener.onGotoMarket();
	}
	
	
	private void showNewVersionAvaliableMessage() {
		new HSNAlert(true, true, _ctx, PHONE_NEWER_VERSION_AVALIABLE_TITLE_MESSAGE, 
				PHONE_NEWER_VERSION_AVALIABLE_MESSAGE, 
				null, null,
				new HSNAlert.HSNAlertCallBack() {
			@Override
			public void alertOkClick() {
				getHSNFromMarket();
			}
			@Override
			public void alertCancelClick() {
				_listener.onNewVerCancel();
			}
		});
	}
}
