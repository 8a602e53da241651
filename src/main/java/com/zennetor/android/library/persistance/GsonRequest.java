/*
 * Runs a Volley GET and turns the response body into an instance of the given class with Gson.
 * Volley calls parseNetworkResponse on its worker thread, which decodes the bytes with the charset
 * named in the response headers and builds a cache entry from those headers. The parsed object
 * then reaches the listener through deliverResponse.
 */
package com.zennetor.android.library.persistance;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * A Volley GET that parses the response body with Gson into the given class. A body that does not
 * parse, or parses to nothing, reaches the error listener as a ParseError.
 */
public class GsonRequest<T> extends Request<T> {
	private final Gson _gson = new Gson();
	private final Class<T> _clazz;
	private final Map<String, String> _headers;
	private final Response.Listener<T> _listener;

	public GsonRequest(String url, Class<T> clazz, Map<String, String> headers, Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		super(Method.GET, url, errorListener);
		_clazz = clazz;
		_headers = headers;
		_listener = listener;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// With null headers this falls back to Volley's own defaults; a given map is sent as it
		// is.
		return _headers != null ? _headers : super.getHeaders();
	}

	@Override
	protected void deliverResponse(T response) {
		_listener.onResponse(response);
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			T result = _gson.fromJson(json, _clazz);
			// Gson yields null for an empty body or a bare JSON null. A 200 with no content is
			// therefore reported as an error instead of reaching the listener.
			if (result == null) {
				return Response.error(new ParseError(response));
			}
			return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JsonSyntaxException e) {
			return Response.error(new ParseError(e));
		}
	}
}
