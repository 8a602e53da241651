package com.zennetor.android.library.interfaces;

/**
 * Passed with a data error message (BaseActListener.showDataErrorDialog); the dialog calls it back
 * when the user closes it.
 */
public interface ErrorCallback {

	public void onDialogClosed();

}
