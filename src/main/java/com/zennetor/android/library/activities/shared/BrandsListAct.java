package com.zennetor.android.library.activities.shared;

/**
 * Shows the page layout of the intent's refinement, whose brand group cells list the brands.
 */
public class BrandsListAct extends PageLayoutOrGridActivity {
}
