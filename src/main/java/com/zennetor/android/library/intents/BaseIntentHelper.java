package com.zennetor.android.library.intents;

import android.content.Intent;

import com.zennetor.android.library.enumerator.LinkType;

/**
 * Wraps an Intent and keeps the extras every screen shares: link type, popup flag, the push
 * fields of a launch from a notification and the home-screen widget a launch came from.
 */
public class BaseIntentHelper {

    // Name constants for the Intent extras [PREFIX]_INTENT_CONSTANT_[NAME] pattern
    private final static String BASE_INTENT_CONSTANT_LINK_TYPE = "BASE::IC::LINKTYPE";
    private final static String BASE_INTENT_CONSTANT_IS_POPUP = "BASE::IC::ISPOPUP";
    private final static String BASE_INTENT_CONSTANT_IS_PUSH = "BASE::IC::ISPUSH";
    private final static String BASE_INTENT_CONSTANT_PUSH_SEND_DATE = "BASE::IC::PUSHSENDDATE";
    private final static String BASE_INTENT_CONSTANT_PUSH_MESSAGE_ID = "BASE::IC::PUSHMESSAGEID";
    private final static String BASE_INTENT_CONSTANT_APP_WIDGET_TAG = "BASE::IC::APPWIDGETTAG";

    private final Intent _intent;

    public BaseIntentHelper(Intent intent) {
        _intent = intent;
    }

    public Intent getIntent() {
        return _intent;
    }

    /**
     * A missing extra gives "" instead of null.
     */
    protected String getNonNullStringExtra(String name) {
        String ret = _intent.getStringExtra(name);
        return ret == null ? "" : ret;
    }

    // Null when never set.
    public LinkType getLinkType() {
        return (LinkType) _intent.getSerializableExtra(BASE_INTENT_CONSTANT_LINK_TYPE);
    }
    public void setLinkType(LinkType linkType) {
        _intent.putExtra(BASE_INTENT_CONSTANT_LINK_TYPE, linkType);
    }

    public boolean getIsPopup() {
        return _intent.getBooleanExtra(BASE_INTENT_CONSTANT_IS_POPUP, false);
    }
    public void setIsPopup(boolean isPopup) {
        _intent.putExtra(BASE_INTENT_CONSTANT_IS_POPUP, isPopup);
    }

    public boolean getIsPush() {
        return _intent.getBooleanExtra(BASE_INTENT_CONSTANT_IS_PUSH, false);
    }
    public void setIsPush(boolean isPush) {
        _intent.putExtra(BASE_INTENT_CONSTANT_IS_PUSH, isPush);
    }

    public String getPushSendDate() {
        return getNonNullStringExtra(BASE_INTENT_CONSTANT_PUSH_SEND_DATE);
    }
    public void setPushSendDate(String sendDate) {
        _intent.putExtra(BASE_INTENT_CONSTANT_PUSH_SEND_DATE, sendDate);
    }

    public String getPushMessageId() {
        return getNonNullStringExtra(BASE_INTENT_CONSTANT_PUSH_MESSAGE_ID);
    }
    public void setPushMessageId(String messageId) {
        _intent.putExtra(BASE_INTENT_CONSTANT_PUSH_MESSAGE_ID, messageId);
    }

    // The home-screen widget a launch came from ("OAN", "ROA").
    public void setAppWidgetTag(String appWidgetTag) {
        _intent.putExtra(BASE_INTENT_CONSTANT_APP_WIDGET_TAG, appWidgetTag);
    }
}
