package com.zennetor.android.library.helpers.api;

import android.content.Context;

import java.io.File;

/** The app's file cache (the context's cache directory). */
public class FileHlpr {

	private final File _cacheDir;

	protected FileHlpr(File cacheDir) {
		_cacheDir = cacheDir;
	}

	public static FileHlpr newInstance(Context ctx) {
		return new FileHlpr(ctx.getCacheDir());
	}

	/** Deletes everything in the cache directory, keeping the directory. */
	public void clearCache() {
		if (_cacheDir != null) {
			deleteContents(_cacheDir);
		}
	}

	private static void deleteContents(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				deleteContents(file);
			}
			file.delete();
		}
	}
}
