package com.zennetor.android.library.persistance;

import com.zennetor.android.library.models.products.SimpleProduct;

/**
 * Reads the today's special feed (UrlHlpr.addBaseBrowseApiUrl("/catalog/ts?format=json")): one SimpleProduct
 * object, or {} when there is no special yet.
 */
public class TSJsonParser extends BaseWidgetJsonParser<SimpleProduct> {
}
