package com.zennetor.android.library.persistance;

import com.zennetor.android.library.models.products.SimpleProduct;

/**
 * Reads the on-air-now feed (UrlHlpr.addBaseBrowseApiUrl("/catalog/onair/1?format=json")): one SimpleProduct object.
 */
public class OANJsonParser extends BaseWidgetJsonParser<SimpleProduct> {
}
