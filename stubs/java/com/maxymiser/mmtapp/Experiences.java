package com.maxymiser.mmtapp;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Maxymiser's Experiences (A/B test variants). It holds only the variants put in it
 * (by a test or the start); none by default, so getVariantName gives null.
 */
public class Experiences
{
	private final Map<String, String> _variants = new HashMap<String, String>();

	public void putVariant(String campaign, String element, String variant)
	{
		_variants.put(campaign + "/" + element, variant);
	}

	public String getVariantName(String campaign, String element)
	{
		return _variants.get(campaign + "/" + element);
	}
}
