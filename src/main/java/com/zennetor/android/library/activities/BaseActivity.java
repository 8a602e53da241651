package com.zennetor.android.library.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.zennetor.android.library.HSNShopApp2;
import com.zennetor.android.library.activities.shared.NoConnectionAct;
import com.zennetor.android.library.helpers.UpgradeHelper;
import com.zennetor.android.library.helpers.api.ActionBarHelper;
import com.zennetor.android.library.helpers.network.HSNNetwork;
import com.zennetor.android.library.interfaces.BaseActListener;
import com.zennetor.android.library.interfaces.ErrorCallback;
import com.zennetor.android.library.widgets.popups.HSNAlert;

/**
 * Base of the app's activities: the action bar search, network and data error handling, and the
 * app's background timer (the version check runs on a resume after the app was in the
 * background).
 */
public abstract class BaseActivity extends Activity implements BaseActListener {
	private static final String NETWORK_ERROR_TITLE = "Connection Problem";
	private static final String NETWORK_ERROR_MESSAGE = "We could not reach the server. Please try again later.";
	private static final String DATA_ERROR_TITLE = "Error";

	/**
	 * This activity itself; fragments and subclasses report errors through it.
	 */
	protected BaseActListener baseActListener;
	private ActionBarHelper _actionBarHelper;

	protected abstract void attachViews();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseActListener = this;
		_actionBarHelper = new ActionBarHelper(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		_actionBarHelper.addSearchView(menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onResume() {
		super.onResume();
		HSNShopApp2 app = (HSNShopApp2) getApplication();
		// Read before stopping the timer, which clears the flag.
		if (app.wasInBackground()) {
			new UpgradeHelper(this, new UpgradeHelper.Listener() {
				@Override
				public void onGotoMarket() {
				}

				@Override
				public void onUpgradeCancel() {
					// this version is no longer supported
					finish();
				}

				@Override
				public void onNewVerCancel() {
				}
			});
		}
		app.stopActivityTransitionTimer();
	}

	@Override
	protected void onPause() {
		super.onPause();
		((HSNShopApp2) getApplication()).startActivityTransitionTimer();
	}

	@Override
	public ActionBarHelper getActionBarHelper() {
		return _actionBarHelper;
	}

	/**
	 * Offline: the no connection screen. Online: the server could not be reached, so an alert.
	 */
	@Override
	public void handleNetworkError() {
		if (!HSNNetwork.hasNetwork()) {
			startActivity(new Intent(this, NoConnectionAct.class));
		} else {
			new HSNAlert(true, this, NETWORK_ERROR_TITLE, NETWORK_ERROR_MESSAGE);
		}
	}

	@Override
	public void showDataErrorDialog(String message) {
		new HSNAlert(true, this, DATA_ERROR_TITLE, message);
	}

	/**
	 * The callback hears when the alert is closed, by either button.
	 */
	@Override
	public void showDataErrorDialog(final ErrorCallback errorCallback, String message) {
		new HSNAlert(true, false, this, DATA_ERROR_TITLE, message, null, null, new HSNAlert.HSNAlertCallBack() {
			@Override
			public void alertOkClick() {
				errorCallback.onDialogClosed();
			}

			@Override
			public void alertCancelClick() {
				errorCallback.onDialogClosed();
			}
		});
	}
}
