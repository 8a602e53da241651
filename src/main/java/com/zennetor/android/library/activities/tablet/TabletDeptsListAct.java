package com.zennetor.android.library.activities.tablet;

import com.zennetor.android.library.activities.shared.PageLayoutOrGridActivity;

/**
 * Lists the departments of the intent's refinement: its page layout, whose department cells the
 * page shows, opened the way PageLayoutOrGridActivity opens it.
 */
public class TabletDeptsListAct extends PageLayoutOrGridActivity {
}
