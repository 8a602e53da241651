/*
 * Contract for a host that exposes its Intent and NavGroup list and receives a new Intent whenever
 * the refinements change.
 */
package com.zennetor.android.library.interfaces;

import android.content.Intent;

import com.zennetor.android.library.models.refinements.NavGroup;

import java.util.ArrayList;

public interface RefinementChangeListener
{
    Intent getIntent();

    ArrayList<NavGroup> getNavGroups();

    void onRefinementChange(Intent intent);
}
