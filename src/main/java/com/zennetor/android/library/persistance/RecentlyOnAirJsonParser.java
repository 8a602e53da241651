package com.zennetor.android.library.persistance;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennetor.android.library.models.products.Products;
import com.zennetor.android.library.models.products.SimpleProduct;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;

/**
 * Reads the recently-on-air feed (UrlHlpr.addBaseBrowseApiUrl("/catalog/roa/1/25?format=json") with &count=<n>): a JSON
 * array of SimpleProduct objects, newest first.
 */
public class RecentlyOnAirJsonParser extends BaseWidgetJsonParser<Products> {

	// Asks for at most count products.
	public String buildUrl(String url, int count)
	{
		return url + (url.contains("?") ? "&" : "?") + "count=" + count;
	}

	// Sets the products' simple products to the fetched list.
	@Override
	public Products parseJSON(Products products, String url) throws IOException
	{
		HttpURLConnection conn = openJson(url);
		try
		{
			ArrayList<SimpleProduct> simpleProducts = new Gson().fromJson(
					new InputStreamReader(conn.getInputStream(), "UTF-8"),
					new TypeToken<ArrayList<SimpleProduct>>() {}.getType());
			products.setSimpleProducts(simpleProducts);
			return products;
		}
		finally
		{
			conn.disconnect();
		}
	}
}
