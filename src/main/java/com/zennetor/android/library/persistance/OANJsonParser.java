package com.zennetor.android.library.persistance;

import com.zennetor.android.library.models.products.SimpleProduct;

/**
 * Reads the on-air-now feed (UrlHlpr.addBaseHsnApiUrl("/onairnow")): one SimpleProduct object.
 */
public class OANJsonParser extends BaseWidgetJsonParser<SimpleProduct> {
}
