package com.zennetor.android.library.models.pagelayout;

/**
 * A product callout, as the page layout's "Callouts" list holds it. No view reads its values.
 */
public class Callout
{
}
