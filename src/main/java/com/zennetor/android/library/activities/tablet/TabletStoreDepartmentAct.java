package com.zennetor.android.library.activities.tablet;

import com.zennetor.android.library.activities.shared.PageLayoutOrGridActivity;

/**
 * Shows the page layout of the intent's refinement (a store department, with its department and
 * brand cells) the way PageLayoutOrGridActivity opens it.
 */
public class TabletStoreDepartmentAct extends PageLayoutOrGridActivity {
}
