/*
 * Holds the user on a no-connection screen. From creation to destruction it listens for
 * connectivity broadcasts. When the network returns, or the user touches the screen, it clears
 * _closeApp, refreshes settings and finishes. The activity finishes on every pause. If _closeApp
 * is still true at that point, it first sends the user to the home activity with a close-app
 * request.
 */
package com.zennetor.android.library.activities.shared;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MotionEvent;

import com.zennetor.android.library.HSNShopApp2;
import com.zennetor.android.library.R;
import com.zennetor.android.library.helpers.network.HSNNetwork;
import com.zennetor.android.library.helpers.settings.HSNSettings;

public class NoConnectionAct extends Activity {
    private final static String LOG_TAG = "NoConnectionAct";
    /**
     * Starts true; only a restored connection or a touch clears it. Each of these clears it before
     * calling finish, so the onPause that follows does not close the app.
     */
    private boolean _closeApp = true;

    private BroadcastReceiver _networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                checkConnectivity();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
	  	super.onCreate(savedInstanceState);
		setContentView(R.layout.no_connection_act_layout);
		
		// Registered here and unregistered in onDestroy, so broadcasts arrive for the activity's
		// whole life.
		registerReceiver(_networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(_networkReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (_closeApp) {
            // leaving without a restored connection: go back to the home activity and close the app
            Intent intent = new Intent(NoConnectionAct.this, ((HSNShopApp2) getApplicationContext()).getAppNewActivityListener2().getHomeAct());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("INTENT_BOOLEAN_CLOSE_APP", true);
            startActivity(intent);
        }

        // Runs on every pause, so this screen never stays in the back stack.
        finish();
    }
    
    private void checkConnectivity()
    {
    	// Without a network nothing happens and the screen stays up until the next broadcast.
    	if(HSNNetwork.hasNetwork())
    	{
            _closeApp = false;

            HSNSettings.refreshSettings2();
            finish();
    	}

    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A touch dismisses the screen even when there is still no network.
        _closeApp = false;
    	HSNSettings.refreshSettings2();
		finish();
        return true;
    }
}
