package com.zennetor.android.library.helpers;

public class StringHelper {

	/** The int in value, or defaultValue when value is null or not a number. */
	public static int tryParseInt(String value, int defaultValue) {
		try {
			return Integer.parseInt(value.trim());
		} catch (Exception ex) {
			return defaultValue;
		}
	}
}
