/*
 * Contract for a host that supplies its ActionBarHelper, reacts to network failures and shows data
 * error dialogs, optionally with an ErrorCallback.
 */
package com.zennetor.android.library.interfaces;

import com.zennetor.android.library.helpers.api.ActionBarHelper;

public interface BaseActListener {

    public ActionBarHelper getActionBarHelper();

    public void handleNetworkError();

    public abstract void showDataErrorDialog(String message);

    public abstract void showDataErrorDialog(ErrorCallback errorCallback, String message);

}
