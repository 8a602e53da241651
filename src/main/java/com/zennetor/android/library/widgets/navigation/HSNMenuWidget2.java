package com.zennetor.android.library.widgets.navigation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import com.zennetor.android.library.helpers.screen.HSNResHlpr;
import com.zennetor.android.library.intents.RefinementIntentHelper;
import com.zennetor.android.library.interfaces.RefinementChangeListener;

import java.util.ArrayList;

/**
 * Drop-down list under a header item. A tap on the item opens it; choosing an option copies the
 * listener's intent, applies the option and hands the copy to onRefinementChange.
 */
abstract class HSNMenuWidget2 implements AdapterView.OnItemClickListener {

	protected Activity _activity;
	protected HSNMenuItem _menuItem;
	protected RefinementChangeListener _listener;
	private ListPopupWindow _popup = null;

	HSNMenuWidget2(Activity activity, HSNMenuItem menuItem, RefinementChangeListener listener) {
		_activity = activity;
		_menuItem = menuItem;
		_listener = listener;
		_menuItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!handleBack()) {
					showMenu();
				}
			}
		});
		updateMenuForIntent();
	}

	/**
	 * Closes the menu if it is open. Returns true when it was open.
	 */
	public boolean handleBack() {
		if(_popup != null && _popup.isShowing()) {
			_popup.dismiss();
			return true;
		}
		return false;
	}

	private void showMenu() {
		_popup = new ListPopupWindow(_activity);
		_popup.setAnchorView(_menuItem);
		_popup.setContentWidth(HSNResHlpr.getDensityOnlyLayoutDimenInt(260));
		// Modal, so the back key closes the menu before it reaches the activity.
		_popup.setModal(true);
		_popup.setAdapter(new ArrayAdapter<String>(_activity, android.R.layout.simple_list_item_1, getOptions()));
		_popup.setOnItemClickListener(this);
		_popup.show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		_popup.dismiss();
		Intent newIntent = new Intent(_listener.getIntent());
		RefinementIntentHelper hlp = new RefinementIntentHelper(newIntent);
		hlp.setCurrentPageNumber(1);
		applyOption(hlp, position);
		_listener.onRefinementChange(newIntent);
	}

	/**
	 * Shows the choice of the listener's current intent on the header item.
	 */
	public abstract void updateMenuForIntent();

	protected abstract ArrayList<String> getOptions();

	protected abstract void applyOption(RefinementIntentHelper hlp, int position);
}
