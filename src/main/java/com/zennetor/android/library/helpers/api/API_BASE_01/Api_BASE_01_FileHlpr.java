package com.zennetor.android.library.helpers.api.API_BASE_01;

import android.content.Context;

import com.zennetor.android.library.helpers.api.FileHlpr;

/** The cache location older versions used: the app's external cache directory. */
public class Api_BASE_01_FileHlpr extends FileHlpr {

	public Api_BASE_01_FileHlpr(Context ctx) {
		// null when no external storage is mounted; clearCache then does nothing
		super(ctx.getExternalCacheDir());
	}
}
