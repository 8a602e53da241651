package com.zennetor.android.library.helpers.base;

import android.app.Application;

/** Holds the running application for the static helpers. */
public class HSNBase {

	private static Application _app = null;

	public static void init(Application app) {
		_app = app;
	}

	public static Application getApp() {
		return _app;
	}
}
