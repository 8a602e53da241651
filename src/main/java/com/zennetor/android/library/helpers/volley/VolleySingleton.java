package com.zennetor.android.library.helpers.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * The one Volley request queue of the app, made on first use from the application context. It
 * goes over HttpURLConnection (HurlStack), as Volley.newRequestQueue does on API 9 and up, without
 * touching Volley's HttpClient stack.
 */
public class VolleySingleton {
	private static VolleySingleton _instance;
	private final RequestQueue _requestQueue;

	private VolleySingleton(Context ctx) {
		File cacheDir = new File(ctx.getApplicationContext().getCacheDir(), "volley");
		_requestQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
		_requestQueue.start();
	}

	public static synchronized VolleySingleton getInstance(Context ctx) {
		if (_instance == null) {
			_instance = new VolleySingleton(ctx);
		}
		return _instance;
	}

	public <T> void addToRequestQueue(Request<T> request) {
		_requestQueue.add(request);
	}
}
