package com.zennetor.android.library.models.cms;

import com.google.gson.annotations.SerializedName;

/**
 * A CMS link: what LinkHlpr.handleWidgetLayoutLink reads to open it (type, link, title, sort and
 * the special product path).
 */
public class WidgetLayout
{
	/** The link types a CMS widget can carry; Gson maps the "LinkType" value by name. */
	public enum WidgetLinkType
	{
		AppStore, Article, CallToOrder, Chat, DealsList, FeaturePage, InlineVideo, InlineWebView, Product,
		Search, ProgramGuide, ROAList, Spin2Win, ShowProductList, ProductList, Video, Watch, WebView,
		WebViewPopup, ExtBrowser
	}

	@SerializedName("LinkType")
	private WidgetLinkType _linkType;
	@SerializedName("Link")
	private String _link;
	@SerializedName("Title")
	private String _title;
	@SerializedName("Sort")
	private String _sort;
	@SerializedName("SpecialProductPath")
	private String _specialProductPath;

	public WidgetLinkType getLinkType()
	{
		return _linkType;
	}

	public String getLink()
	{
		return _link;
	}

	public String getTitle()
	{
		return _title;
	}

	public String getSort()
	{
		return _sort;
	}

	public String getSpecialProductPath()
	{
		return _specialProductPath;
	}
}
