package com.zennetor.android.library.helpers.api;

public class GenHlpr {

	/** True for null or "". */
	public static boolean isStringEmpty(String value) {
		return value == null || value.length() == 0;
	}
}
