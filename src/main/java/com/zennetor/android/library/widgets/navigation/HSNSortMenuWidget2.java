/*
 * Sort drop-down listing every SortType's display name; the chosen position selects the SortType
 * at that index, and the header shows the display name of the intent's current sort.
 */
package com.zennetor.android.library.widgets.navigation;

import android.app.Activity;

import com.zennetor.android.library.enumerator.SortType;
import com.zennetor.android.library.intents.RefinementIntentHelper;
import com.zennetor.android.library.interfaces.RefinementChangeListener;

import java.util.ArrayList;

/**
 * Sort menu: one option per SortType.
 */
public class HSNSortMenuWidget2 extends HSNMenuWidget2 {

	public HSNSortMenuWidget2(Activity activity, HSNMenuItem menuItem, RefinementChangeListener listener) {
		super(activity, menuItem, listener);
	}

	@Override
	public void updateMenuForIntent() {
		_menuItem.setHeaderText(new RefinementIntentHelper(_listener.getIntent()).getSort().getDisplayName());
	}

	@Override
	protected ArrayList<String> getOptions() {
		ArrayList<String> options = new ArrayList<String>();
		for(SortType sort : SortType.values()) {
			options.add(sort.getDisplayName());
		}
		return options;
	}

	@Override
	protected void applyOption(RefinementIntentHelper hlp, int position) {
		// The position indexes values() in the same order getOptions built the list, so each
		// option stays paired with its sort type.
		hlp.setSort(SortType.values()[position]);
	}
}
