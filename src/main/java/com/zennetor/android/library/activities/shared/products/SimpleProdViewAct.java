package com.zennetor.android.library.activities.shared.products;

import com.zennetor.android.library.activities.shared.SearchableAct;

/**
 * Opened by ProductsViewLink intents (deals, recently on air, product lists, browse api links):
 * shows their products the way SearchableAct shows search results.
 */
public class SimpleProdViewAct extends SearchableAct {
}
