package com.zennetor.android.library.widgets.popups;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** An alert dialog, shown as soon as it is made. */
public class HSNAlert {

	/** The user's answer to an alert with a callback. */
	public interface HSNAlertCallBack {
		void alertOkClick();
		void alertCancelClick();
	}

	/** A message with an OK button only. */
	public HSNAlert(boolean isCancelable, Context ctx, String title, String msg) {
		this(isCancelable, false, ctx, title, msg, null, null, null);
	}

	/**
	 * okText and cancelText default to "OK" and "Cancel" when null. A back press on a cancelable
	 * alert counts as cancel.
	 */
	public HSNAlert(boolean isCancelable, boolean hasCancelButton, Context ctx, String title, String msg,
			String okText, String cancelText, final HSNAlertCallBack callBack) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx)
				.setTitle(title)
				.setMessage(msg)
				.setCancelable(isCancelable)
				.setPositiveButton(okText == null ? "OK" : okText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (callBack != null) {
							callBack.alertOkClick();
						}
					}
				});
		if (hasCancelButton) {
			builder.setNegativeButton(cancelText == null ? "Cancel" : cancelText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
		}
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (callBack != null) {
					callBack.alertCancelClick();
				}
			}
		});
		builder.show();
	}
}
