/*
 * Shows a video player on a black background and keeps it in step with the fragment lifecycle.
 * Once the activity exists, the player loads the video described by the activity's launch intent.
 * Pausing stops playback and raises a flag, and the next resume reloads the video at the stored
 * position. The player fills the screen in landscape and sits in a 16:9 box across the usable
 * width in portrait, and it is resized on every configuration change.
 */
package com.zennetor.android.library.activities.fragments;

import android.app.Fragment;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zennetor.android.library.R;
import com.zennetor.android.library.akamai.media.AkamaiVideoPlayer;
import com.zennetor.android.library.constants.ids.WidgetIds;
import com.zennetor.android.library.helpers.screen.HSNScreen;

public class VideoFragment extends Fragment {
    private final static String LOG_TAG = "VideoFragment";
    /**
     * Null until onActivityCreated builds it, so the lifecycle callbacks guard against a pause or
     * destroy that comes before creation.
     */
    private AkamaiVideoPlayer _videoWidget = null;
    private int _currentPosition = 0;
    /**
     * Set only by onPause and cleared by onResume after reloading, so the first resume after
     * creation does not reload a video that is already loading.
     */
    private boolean _videoStoppedOnPause = false;
    private RelativeLayout _mainLayout;

    public static VideoFragment newInstance() {
        return new VideoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Built here so that addVideoView2, which runs later in onActivityCreated, has a container
        // to add the player to.
        _mainLayout = new RelativeLayout(getActivity());
        _mainLayout.setBackgroundColor(Color.BLACK);

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_blank, container, false);
        FrameLayout frameLayout = (FrameLayout) rootView.findViewById(R.id.mainlayout);
        frameLayout.addView(_mainLayout);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        addVideoView2();
    }


    @Override
    public void onResume() {
        super.onResume();

        if(_videoWidget != null) {
            if(_videoStoppedOnPause) {
                // Playback was stopped rather than paused, so the video is reloaded from the saved
                // position instead of being resumed.
                _videoWidget.loadVideo(_currentPosition);
                _videoStoppedOnPause = false;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (_videoWidget != null) {
            // Stops the inner video view directly; the flag tells onResume that a reload is
            // needed.
            _videoWidget._videoView.stop();
            _videoStoppedOnPause = true;
        }
    }

    @Override
    public void onDestroy() {
        if (_videoWidget != null) {
            _videoWidget._videoView.stop();
            _videoWidget._videoView.onDestroy();
        }

        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Screen metrics are refreshed first because getVideoLayoutParams2 reads orientation and
        // width from HSNScreen.
        HSNScreen.onConfigurationChanged();
        _videoWidget.setLayoutParams(getVideoLayoutParams2());
    }

    private void addVideoView2() {
        _videoWidget = new AkamaiVideoPlayer(getActivity(), "Xup0LNZPULUScFHxpP9V8_oPlPj9fFaleBSM4z9mGgnetXA4treO47kMRweq0pgOQX-ZifjZassvSOvimQs-Aw==", new AkamaiVideoPlayer.AkamaiVideoPlayerListener() {
            @Override
            public void onFullScreenBtnClick(boolean enableFullScreen) {
                // Any full-screen toggle closes the host activity, whatever the value of
                // enableFullScreen.
                getActivity().finish();
            }
        });

        _videoWidget.setId(WidgetIds.TABLETWATCHVIEWACTNEW_VIDEO_WIDGET_ID);
        _videoWidget.setBackgroundColor(Color.BLACK);
        _mainLayout.addView(_videoWidget, getVideoLayoutParams2());

        _videoWidget.setFocusable(true);
        _videoWidget.requestFocus();
        // The video is chosen by the activity's intent, not by fragment arguments.
        _videoWidget.loadVideo(getActivity().getIntent());
    }

    private RelativeLayout.LayoutParams getVideoLayoutParams2() {
        RelativeLayout.LayoutParams lp = null;
        if(HSNScreen.getIsLandScape()) {
            lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        } else {
            int width = HSNScreen.getUsableDisplayWidth2();
            // Multiplying before dividing keeps precision, e.g. width 1080 gives 1080 * 9 / 16 =
            // 9720 / 16 = 607 in integer division.
            lp = new RelativeLayout.LayoutParams(width, width * 9 / 16);
        }

        return lp;
    }
}
