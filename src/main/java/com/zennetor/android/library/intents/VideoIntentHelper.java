/*
 * Reads and writes video playback settings as extras on the Intent held by BaseIntentHelper. The
 * video type is stored as a serializable extra, and getUrl turns it into a stream address. For
 * live types the address comes from HSNSettings; for any other type it comes from the stored URL
 * extra. setLiveVideoType chooses a type from the playback preference, the API level, the network
 * string, the caption preference and the connection speed. The static getLiveVideoIntent methods
 * run that choice on a new Intent. Set the type before calling getUrl: an unset type reads as
 * UNKNOWN and falls back to the URL extra.
 */
package com.zennetor.android.library.intents;

import android.content.Intent;
import android.os.Build;

import com.zennetor.android.library.HSNShop;
import com.zennetor.android.library.enumerator.DeviceType;
import com.zennetor.android.library.enumerator.VideoType;
import com.zennetor.android.library.helpers.UrlEncodingHlpr;
import com.zennetor.android.library.helpers.network.HSNNetwork;
import com.zennetor.android.library.helpers.prefs.HSNPrefsVideo;
import com.zennetor.android.library.helpers.settings.HSNSettings;

public class VideoIntentHelper
   extends BaseIntentHelper {

    // Name constants for the Intent extras [PREFIX]_INTENT_CONSTANT_[NAME] pattern
    private final static String VIDEO_INTENT_CONSTANT_URL = "VIDEO_INTENT_CONSTANT_URL";
    private final static String VIDEO_INTENT_CONSTANT_VIDEO_TYPE = "VIDEO_INTENT_CONSTANT_VIDEO_TYPE";

    public VideoIntentHelper(Intent intent) {
        super(intent);
    }

    public VideoType getVideoType()
    {
        // A missing extra gives null here, so callers never receive a null type.
        VideoType ret = (VideoType) this.getIntent().getSerializableExtra(VIDEO_INTENT_CONSTANT_VIDEO_TYPE);
        if(ret == null) { ret = VideoType.UNKNOWN; }
        return ret;
    }
    public void setVideoType(VideoType videoType) {
        this.getIntent().putExtra(VIDEO_INTENT_CONSTANT_VIDEO_TYPE, videoType);
    }

    /**
     * Delegates the caption decision to VideoType for whatever type is stored, including UNKNOWN
     * when nothing was set.
     */
    public boolean getSupportsCC() {
        return VideoType.supportsCC(this.getVideoType());
    }
    // Toggles between the captioned and uncaptioned variant of the live stream
    public void changeToCCType() {
        // Types that VideoType says lack captions are left unchanged, and so are types missing
        // from the switch even when supportsCC is true. For example, HSN2LiveHLS becomes
        // HSN2LiveHLSCC, and a second call turns it back into HSN2LiveHLS.
        if(this.getSupportsCC()) {
            VideoType type = this.getVideoType();
            switch(type) {
                case HSNLiveHLS:
                    this.setVideoType(VideoType.HSNLiveHLSCC);
                    break;
                case HSNLiveHLSCC:
                    this.setVideoType(VideoType.HSNLiveHLS);
                    break;
                case HSN2LiveHLS:
                    this.setVideoType(VideoType.HSN2LiveHLSCC);
                    break;
                case HSN2LiveHLSCC:
                    this.setVideoType(VideoType.HSN2LiveHLS);
                    break;
            }
        }
    }

    /**
     * Only the type extra is set on the new Intent; no URL extra is written, so getUrl resolves
     * the address from the type alone.
     */
    public static Intent getLiveVideoIntent(String network, HSNPrefsVideo.UserVideoPrefs vidPref) {
        Intent videoIntent = new Intent();
        VideoIntentHelper videoIntentHlpr = new VideoIntentHelper(videoIntent);
        videoIntentHlpr.setLiveVideoType(network, vidPref);
        return videoIntent;
    }

    /**
     * Always passes Native, so this overload never produces HSNLiveFlash.
     */
    public static Intent getLiveVideoIntent(String network) {
        return VideoIntentHelper.getLiveVideoIntent(network, HSNPrefsVideo.UserVideoPrefs.Native);
    }

    public void setLiveVideoType(String network, HSNPrefsVideo.UserVideoPrefs vidPref) {
        // flash
        if(vidPref == HSNPrefsVideo.UserVideoPrefs.Flash) { this.setVideoType(VideoType.HSNLiveFlash); }
        else {
            // HLS needs API level 13 or later, otherwise fall back to RTSP
            boolean canUseHLS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2;
            // Only the exact string "1" picks the first network; any other value, including null,
            // takes the HSN2 branch.
            if("1".equals(network)) {
                if(canUseHLS) {
                    // The caption preference matters only for HLS; the RTSP fallback below ignores
                    // it.
                    if(HSNPrefsVideo.getIsVideoCCOn())
                    { this.setVideoType(VideoType.HSNLiveHLSCC); }
                    else
                    { this.setVideoType(VideoType.HSNLiveHLS); }
                }
                else {
                    // Without HLS, connection speed picks the quality. For example, network "1" on
                    // API 10 over a slow link gives HSNLiveRTSPSD.
                    if(HSNNetwork.isHiSpeedNetwork())
                    { this.setVideoType(VideoType.HSNLiveRTSPHD); }
                    else { this.setVideoType(VideoType.HSNLiveRTSPSD); }
                }
            }
            else {
                if(canUseHLS) {
                    if(HSNPrefsVideo.getIsVideoCCOn())
                    { this.setVideoType(VideoType.HSN2LiveHLSCC); }
                    else { this.setVideoType(VideoType.HSN2LiveHLS); }
                }
                else {
                    if(HSNNetwork.isHiSpeedNetwork())
                    { this.setVideoType(VideoType.HSN2LiveRTSPHD); }
                    else { this.setVideoType(VideoType.HSN2LiveRTSPSD); }
                }
            }
        }
    }
    public String getUrl() {
        String ret = null;
        VideoType type = this.getVideoType();
        switch(type) {
            case HSNLiveHLS:
                // Any device type other than Phone, not only tablets, reads the tablet setting
                // key.
                if(HSNShop.getDeviceType() == DeviceType.Phone)
                { ret = HSNSettings.getSettingValue("AndroidHLSUrlKey", true); }
                else { ret = HSNSettings.getSettingValue("AndroidTabletHLSUrlKey", true); }
                break;
            case HSNLiveHLSCC:
                if(HSNShop.getDeviceType() == DeviceType.Phone)
                { ret = HSNSettings.getSettingValue("AndroidHLSCCUrlKey", true); }
                else { ret = HSNSettings.getSettingValue("AndroidTabletHLSCCUrlKey", true); }
                break;
            case HSN2LiveHLS:
                if(HSNShop.getDeviceType() == DeviceType.Phone)
                { ret = HSNSettings.getSettingValue("AndroidHSN2HLSUrlKey", true); }
                else { ret = HSNSettings.getSettingValue("AndroidTabletHSN2HLSUrlKey", true); }
                break;
            case HSN2LiveHLSCC:
                if(HSNShop.getDeviceType() == DeviceType.Phone)
                { ret = HSNSettings.getSettingValue("AndroidHSN2HLSCCUrlKey", true); }
                else { ret = HSNSettings.getSettingValue("AndroidTabletHSN2HLSCCUrlKey", true); }
                break;
            case HSNLiveFlash:
                // Flash reads a named setting, like the other live types, rather than the stored
                // URL extra.
                ret = HSNSettings.getSettingValue("AndroidHSNLiveFlashNameKey", true);
                break;
            case HSNLiveRTSPHD:
                ret = HSNSettings.getSettingValue("AndroidHSNLiveRTSPHDUrlKey", true);
                break;
            case HSNLiveRTSPSD:
                ret = HSNSettings.getSettingValue("AndroidHSNLiveRTSPSDUrlKey", true);
                break;
            case HSN2LiveRTSPHD:
                ret = HSNSettings.getSettingValue("AndroidHSN2LiveRTSPHDUrlKey", true);
                break;
            case HSN2LiveRTSPSD:
                ret = HSNSettings.getSettingValue("AndroidHSN2LiveRTSPSDUrlKey", true);
                break;
            default:
                // Reached for UNKNOWN and every type not listed above, which is the only case
                // where setUrl affects the result. URL encoding is stripped on read.
                ret = UrlEncodingHlpr.removeUrlEncoding(this.getNonNullStringExtra(VIDEO_INTENT_CONSTANT_URL));
                break;
        }
        return ret;
    }
    /**
     * Stored as given; decoding happens in getUrl, and only for non-live types.
     */
    public void setUrl(String url) {
        this.getIntent().putExtra(VIDEO_INTENT_CONSTANT_URL, url);
    }

}
