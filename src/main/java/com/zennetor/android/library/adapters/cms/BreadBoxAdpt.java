/*
 * Fills a list with one plain TextView per BreadBoxLink, and builds a new row only when the list
 * gives no recycled one. Each bind sets the row text and replaces the click listener, so a tap
 * acts on the link now shown and not on the one the row was first built for. The tap puts the link
 * into a page layout intent as its refinement and passes that intent to LinkHlpr.processLink.
 */
package com.zennetor.android.library.adapters.cms;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zennetor.android.library.enumerator.LinkType;
import com.zennetor.android.library.helpers.link.LinkHlpr;
import com.zennetor.android.library.helpers.screen.HSNResHlpr;
import com.zennetor.android.library.intents.PageLayoutIntentHelper;
import com.zennetor.android.library.models.pagelayout.BreadBoxLink;

import java.util.ArrayList;

/**
 * One row per bread box link, showing its name. A tap opens the link's taxonomy page.
 */
public class BreadBoxAdpt extends ArrayAdapter<BreadBoxLink> {

	public BreadBoxAdpt(Context context, ArrayList<BreadBoxLink> breadBoxLinks) {
		// The resource id 0 is never inflated, because getView builds every row itself.
		super(context, 0, breadBoxLinks);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) convertView;
		if (row == null) {
			row = new TextView(getContext());
			int padding = HSNResHlpr.getDensityOnlyLayoutDimenInt(10);
			row.setPadding(padding, padding, padding, padding);
			row.setTextColor(Color.BLACK);
			row.setTextSize(18);
		}
		final BreadBoxLink link = getItem(position);
		row.setText(link.getLinkName());
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				new PageLayoutIntentHelper(intent).setRefinement(link.getLink());
				LinkHlpr.processLink(getContext(), LinkType.PageLayout, false, intent);
			}
		});
		return row;
	}
}
