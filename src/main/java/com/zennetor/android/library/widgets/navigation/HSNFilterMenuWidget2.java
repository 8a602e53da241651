/*
 * Builds the filter drop-down from the listener's nav groups, flattened into one list of "Group:
 * Value" options, and maps a chosen position back to its group and link to set the refinement and
 * filter1/filter2; the header shows the chosen value.
 */
package com.zennetor.android.library.widgets.navigation;

import android.app.Activity;

import com.zennetor.android.library.helpers.api.GenHlpr;
import com.zennetor.android.library.intents.RefinementIntentHelper;
import com.zennetor.android.library.interfaces.RefinementChangeListener;
import com.zennetor.android.library.models.pagelayout.BreadBoxLink;
import com.zennetor.android.library.models.refinements.NavGroup;

import java.util.ArrayList;

/**
 * Filter menu: one option per value of the listener's nav groups, shown as "Group: Value".
 * Choosing one applies the value's refinement and records the group and value as filter1/filter2.
 */
public class HSNFilterMenuWidget2 extends HSNMenuWidget2 {

	private static final String TITLE = "FILTER";

	public HSNFilterMenuWidget2(Activity activity, HSNMenuItem menuItem, RefinementChangeListener listener) {
		super(activity, menuItem, listener);
	}

	@Override
	public void updateMenuForIntent() {
		// An empty or missing filter2 leaves the header as plain FILTER; otherwise it reads like
		// "FILTER: Red".
		String filter = new RefinementIntentHelper(_listener.getIntent()).getFilter2();
		_menuItem.setHeaderText(GenHlpr.isStringEmpty(filter) ? TITLE : TITLE + ": " + filter);
	}

	@Override
	protected ArrayList<String> getOptions() {
		ArrayList<String> options = new ArrayList<String>();
		if(_listener.getNavGroups() != null) {
			for(NavGroup group : _listener.getNavGroups()) {
				for(BreadBoxLink link : group.getLinks()) {
					options.add(group.getName() + ": " + link.getLinkName());
				}
			}
		}
		return options;
	}

	@Override
	protected void applyOption(RefinementIntentHelper hlp, int position) {
		// Walks the groups in the order getOptions listed them, subtracting each group's size:
		// with groups of 2 and 3 links, position 3 skips the first group, becomes 1 and picks the
		// second group's second link.
		for(NavGroup group : _listener.getNavGroups()) {
			if(position < group.getLinks().size()) {
				BreadBoxLink link = group.getLinks().get(position);
				hlp.setRefinement(link.getLink());
				hlp.setFilter1(group.getName());
				hlp.setFilter2(link.getLinkName());
				return;
			}
			position -= group.getLinks().size();
		}
	}
}
