package com.zennetor.android.library.enumerator;

/**
 * The kinds of link LinkHlpr.processLink can open; each picks the screen it starts.
 */
public enum LinkType {
	HomeLink, WebViewLink, AkamaiPlayerVideoLink, VideoLink, TabletWatchLink, ProductVideoLink,
	YouTubeVideoLink, ProductsViewLink, ProductZoomLink, PDVariantLink, ChangeImageSize, ContentPage,
	PageLayout, GridPage, StoreFrontLink, StoreDepartmentLink, BrandsLink, DepartmentsLink,
	ProgramGuideLink, ProgramGuideDetailLink, PGReminderChange, PGNetworkChange, PGDateChange,
	PGDetailReminderChange, PGSearchRequest, SettingsLink, LoadingActView, AppStoreLink, ExtBrowserLink,
	InlineVideo, InlineWebView
}
