package com.zennetor.android.library.models.pagelayout;

/**
 * A product's rating, as the page layout's "Rating" key holds it. No view reads its values.
 */
public class Rating
{
}
