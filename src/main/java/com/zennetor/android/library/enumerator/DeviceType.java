package com.zennetor.android.library.enumerator;

/** The kind of device the app build is for. */
public enum DeviceType {
	Phone,
	Tablet
}
