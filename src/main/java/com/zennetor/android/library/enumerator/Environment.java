package com.zennetor.android.library.enumerator;

/** The server environment the mobile API points at. */
public enum Environment {
	Production,
	Development
}
