package com.zennetor.android.library.helpers;

import com.zennetor.android.library.helpers.settings.HSNSettings;

/**
 * Whether the Lessman look is on: the "EnableLessman" setting, "true" in any case.
 */
public class LessmanHelper {
	private static LessmanHelper _instance;

	public static synchronized LessmanHelper getInstance() {
		if (_instance == null) {
			_instance = new LessmanHelper();
		}
		return _instance;
	}

	public boolean isLessman() {
		return Boolean.parseBoolean(HSNSettings.getSettingValue("EnableLessman", false));
	}
}
