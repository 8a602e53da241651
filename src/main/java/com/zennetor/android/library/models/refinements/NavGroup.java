package com.zennetor.android.library.models.refinements;

import com.google.gson.annotations.SerializedName;
import com.zennetor.android.library.models.pagelayout.BreadBoxLink;

import java.util.ArrayList;

/**
 * A filter group (e.g. Brand) and its values; each value's link is the refinement it applies.
 */
public class NavGroup
{
	@SerializedName("Name")
	private String _name;
	@SerializedName("Links")
	private ArrayList<BreadBoxLink> _links = new ArrayList<BreadBoxLink>();

	public String getName()
	{
		return _name;
	}

	public ArrayList<BreadBoxLink> getLinks()
	{
		return _links;
	}
}
