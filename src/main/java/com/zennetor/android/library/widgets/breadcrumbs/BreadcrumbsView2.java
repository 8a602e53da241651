package com.zennetor.android.library.widgets.breadcrumbs;

import android.content.Context;
import android.view.View;

import com.zennetor.android.library.interfaces.RefinementChangeListener;
import com.zennetor.android.library.widgets.navigation.HSNMenuItem;

/**
 * Header item that saves or removes the current search as a favourite through its listener.
 */
public class BreadcrumbsView2 extends HSNMenuItem {

	/**
	 * A refinement listener that is also told when the favourites item is tapped.
	 */
	public interface Listener extends RefinementChangeListener {
		void onFavsClick();
	}

	public BreadcrumbsView2(Context context, final Listener listener) {
		super(context, "FAVORITE", true);
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onFavsClick();
			}
		});
	}
}
