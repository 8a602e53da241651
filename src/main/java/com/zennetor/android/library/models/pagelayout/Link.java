package com.zennetor.android.library.models.pagelayout;

import com.zennetor.android.library.models.cms.WidgetLayout;

/**
 * A page-layout link. It holds what a CMS WidgetLayout holds, so it can be handed to
 * LinkHlpr.handleWidgetLayoutLink as it is.
 */
public class Link extends WidgetLayout
{
}
