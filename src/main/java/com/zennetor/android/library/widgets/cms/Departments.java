package com.zennetor.android.library.widgets.cms;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennetor.android.library.R;
import com.zennetor.android.library.adapters.cms.BreadBoxAdpt;
import com.zennetor.android.library.helpers.screen.HSNResHlpr;
import com.zennetor.android.library.models.pagelayout.BreadBoxLink;

import java.util.ArrayList;

/**
 * Displays the departments layout
 * Depends on BreadBoxAdpt.java
 * Any screen that needs to display departments would use this class, passing in the
 * links ArrayList
 *
 */
public class Departments extends RelativeLayout {

    /** The _context. */
    private Context _context;

    /** The _bread box links. */
    private ArrayList<BreadBoxLink> _breadBoxLinks;

    /**
     * Instantiates a new departments.
     *
     * @param context
     *            the context
     * @param breadBoxLinks
     *            the bread box links
     */
    public Departments (Context context, ArrayList<BreadBoxLink> breadBoxLinks) {
        super(context);
        _context = context;
        _breadBoxLinks = breadBoxLinks;
        // The fields must be assigned first because inflateView reads them. Each call to
        // inflateView adds another list.
        inflateView();
    }

    /**
     * Inflates the layout using a listview and a custom adapter
     */
    public void inflateView() {

        // Initialize departments adapter
        final BreadBoxAdpt breadBoxAdpt = new BreadBoxAdpt(_context, _breadBoxLinks);

        // Initialize the departments listview
        ListView departmentsList = new ListView(_context);

        // Departments list header
        TextView textViewDeptHeader = new TextView(_context);
        textViewDeptHeader.setText("DEPARTMENTS");
        textViewDeptHeader.setBackgroundColor(Color.BLACK);
        textViewDeptHeader.setTextColor(Color.WHITE);
        // The header is a child of the ListView, so it needs AbsListView params rather than
        // RelativeLayout ones.
        AbsListView.LayoutParams headerDeptParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        // This throws if the font asset is missing.
        Typeface typeDeptHeader = Typeface.createFromAsset(_context.getAssets(), "fonts/avalon-medium-webfont.ttf");
        textViewDeptHeader.setTypeface(typeDeptHeader, Typeface.BOLD);
        textViewDeptHeader.setPadding(
                HSNResHlpr.getDensityOnlyLayoutDimenInt(5),
                HSNResHlpr.getDensityOnlyLayoutDimenInt(10),
                0,
                HSNResHlpr.getDensityOnlyLayoutDimenInt(10));
        textViewDeptHeader.setGravity(Gravity.CENTER_VERTICAL);
        // The size is in sp.
        textViewDeptHeader.setTextSize(22);
        textViewDeptHeader.setLayoutParams(headerDeptParams);

        RelativeLayout.LayoutParams departmentsParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        // The header must be added before setAdapter, which older platform versions enforce by
        // throwing. It takes list position 0, so adapter item positions are offset by one.
        departmentsList.addHeaderView(textViewDeptHeader);

        departmentsList.setLayoutParams(departmentsParams);
        departmentsList.setAdapter(breadBoxAdpt);
        departmentsList.setScrollContainer(true);
        departmentsList.setBackgroundColor(Color.WHITE);
        ColorDrawable dividerDrawable = new ColorDrawable(getResources().getColor(R.color.divider_color));
        departmentsList.setDivider(dividerDrawable);
        // This must follow setDivider, which resets the height to the drawable's intrinsic height.
        // The value is in raw pixels, not density-scaled like the header padding.
        departmentsList.setDividerHeight(2);

        addView(departmentsList);
    }
}
