package com.zennetor.android.library.enumerator;

/**
 * The methods of hsn:/HSNWebView.Method/... links a web page can call.
 */
public enum UrlMethod {
	Unknown, GotoNoGap, Goto, ContentPage, ReviewPrompt, Spin2Win, Alert, Image, ProductZoom,
	PopOverWithUrl, PushUrl, PDVariant, Confirmation, PopToRoot, List, PDVideo, Search, BrowseApi, Watch,
	Watch2, ProgramGuide, SearchByUrl, GotoExtBrowser, GotoMarket, FavoritesReset, Shop, Chat,
	RemoveLoader, ProductVideo, ChangeImageSize, Product, Ensemble;

	/**
	 * Matches the method name ignoring case; any other name gives Unknown.
	 */
	public static UrlMethod fromString(String method) {
		for (UrlMethod m : values()) {
			if (m.name().equalsIgnoreCase(method)) {
				return m;
			}
		}
		return Unknown;
	}
}
