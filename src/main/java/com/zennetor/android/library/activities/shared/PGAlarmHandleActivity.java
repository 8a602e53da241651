/*
 * On each resume it marks itself running and checks for a network. With no network it opens
 * NoConnectionAct; otherwise it asks VideoHlpr to handle live video and finishes once the helper
 * reports it done. The running flag is true only between onResume and onPause.
 */
package com.zennetor.android.library.activities.shared;

import android.app.Activity;
import android.content.Intent;

import com.zennetor.android.library.helpers.api.VideoHlpr;
import com.zennetor.android.library.helpers.network.HSNNetwork;
import com.zennetor.android.library.interfaces.ActListener;

public class PGAlarmHandleActivity extends Activity implements ActListener {
    private boolean _isActRunning = false;

    @Override
    public void onResume(){
        super.onResume();

        _isActRunning = true;
        // The check runs on every resume, so returning from NoConnectionAct tries again.
        if(!HSNNetwork.hasNetwork()){
            Intent noConnectionAct = new Intent(this, NoConnectionAct.class);

            startActivity(noConnectionAct);
        } else {
            handleLiveHSNVideo();
        }
    }

    private void handleLiveHSNVideo() {
        VideoHlpr.handleLiveHSNVideo(this, new VideoHlpr.HandelLiveVideoListener() {
            @Override
            public void handled() {
                finish();
            }
        }, true);
    }

    @Override
    public boolean getIsActRunning() {
        return _isActRunning;
    }

    @Override
    public void onPause(){
        super.onPause();

        _isActRunning = false;
    }
}
