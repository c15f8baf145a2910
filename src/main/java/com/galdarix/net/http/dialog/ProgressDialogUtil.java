package com.galdarix.net.http.dialog;

import android.app.Activity;
import android.content.Context;

import com.loopj.android.http.RequestHandle;

/**
 * The one progress dialog shown while ISSRestClient.execute(api, context...) runs. Cancelling it
 * cancels the request. A dialog shown as not cancelable belongs to a chain of requests: the
 * response handler's dismissProgressDialog() leaves it up, and the chain ends it with
 * dismissProgressDialog(true).
 */
public class ProgressDialogUtil {
	private static ProgressDialog sDialog;
	private static Context sContext;
	private static RequestHandle sRequestHandle;
	private static boolean sHeld;

	public static void showProgressDialog(Context context, RequestHandle handle) {
		showProgressDialog(context, handle, true);
	}

	public static void showProgressDialog(Context context, RequestHandle handle, boolean cancelable) {
		sRequestHandle = handle;
		if (sDialog != null && sDialog.isShowing() && sContext == context) {
			sDialog.setCancelable(cancelable);
		} else {
			dismissProgressDialog(true);
			// A dialog needs an Activity window.
			if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
				return;
			}
			sContext = context;
			sRequestHandle = handle;
			sDialog = new ProgressDialog(context, cancelable, new ProgressDialog.OnCancelListener() {
				@Override
				public void onCancel() {
					if (sRequestHandle != null) {
						sRequestHandle.cancel(true);
					}
					sDialog = null;
					sContext = null;
					sHeld = false;
				}
			});
			sDialog.show();
		}
		sHeld = !cancelable;
	}

	public static void dismissProgressDialog() {
		dismissProgressDialog(false);
	}

	/** @param force also dismiss a dialog that a chain of requests holds */
	public static void dismissProgressDialog(boolean force) {
		if (sHeld && !force) {
			return;
		}
		if (sDialog != null && sDialog.isShowing()) {
			try {
				sDialog.dismiss();
			} catch (IllegalArgumentException e) {
				// its Activity's window is already gone
			}
		}
		sDialog = null;
		sContext = null;
		sRequestHandle = null;
		sHeld = false;
	}
}
