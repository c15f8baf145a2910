package com.galdarix.net.http.dialog;

import android.content.Context;
import android.content.DialogInterface;

/**
 * "Loading" dialog of the REST client; cancelling it (back key) calls the given listener.
 */
public class ProgressDialog extends android.app.ProgressDialog {

	public interface OnCancelListener {
		void onCancel();
	}

	public ProgressDialog(Context context, boolean cancelable, final OnCancelListener listener) {
		super(context);
		setMessage("加载中...");
		setIndeterminate(true);
		setCancelable(cancelable);
		setCanceledOnTouchOutside(false);
		if (listener != null) {
			setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					listener.onCancel();
				}
			});
		}
	}
}
