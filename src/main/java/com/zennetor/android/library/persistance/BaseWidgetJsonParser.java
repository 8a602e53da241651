package com.zennetor.android.library.persistance;

import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a home-screen widget feed from the HSN API and reads its JSON with Gson. Runs on the
 * calling (widget service) thread; any HTTP status other than 200 throws.
 */
public abstract class BaseWidgetJsonParser<T> {

	private static final int TIMEOUT_MS = 15000;

	// A cleared cache adds a changing parameter, so no HTTP cache on the way can answer.
	public String buildUrl(String url, boolean clearCache)
	{
		if (!clearCache)
			return url;
		return url + (url.contains("?") ? "&" : "?") + "nocache=" + System.currentTimeMillis();
	}

	// Fills obj from the JSON at url and returns it (null for an empty response).
	public T parseJSON(final T obj, String url) throws IOException
	{
		HttpURLConnection conn = openJson(url);
		try
		{
			Reader reader = new InputStreamReader(conn.getInputStream(), "UTF-8");
			InstanceCreator<T> filled = new InstanceCreator<T>() {
				@Override
				public T createInstance(Type type) {
					return obj;
				}
			};
			return new GsonBuilder().registerTypeAdapter(obj.getClass(), filled).create()
					.fromJson(reader, (Type) obj.getClass());
		}
		finally
		{
			conn.disconnect();
		}
	}

	protected HttpURLConnection openJson(String url) throws IOException
	{
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT_MS);
		conn.setReadTimeout(TIMEOUT_MS);
		conn.setRequestProperty("Accept", "application/json");
		int status = conn.getResponseCode();
		if (status != HttpURLConnection.HTTP_OK)
		{
			conn.disconnect();
			throw new IOException("HTTP " + status + " for " + url);
		}
		return conn;
	}
}
