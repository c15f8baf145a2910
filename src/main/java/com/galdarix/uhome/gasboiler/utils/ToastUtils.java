/*
 * Shares one static Toast among callers. show creates it once from the application context and
 * then only replaces its text, returning it without displaying it. It returns null while the flag
 * is off, which it is until setIsShowToast(true). cancel clears it so the next show builds a new
 * one.
 */
package com.galdarix.uhome.gasboiler.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
	public static Toast mToast;
	static boolean isShowToast;

	public static Toast show(Context mContext, String text, int duration) {
		if (isShowToast && mContext != null) {
			if (mToast == null) {
				mToast = Toast
						.makeText(mContext.getApplicationContext(), text, duration);
			}
			mToast.setText(text);
		} else {
			return null;
		}
		return mToast;
	}

	public static void setIsShowToast(boolean isShowToast) {
		ToastUtils.isShowToast = isShowToast;
	}

	public static void cancel() {
		if (mToast != null) {
			mToast.cancel();
			mToast = null;
		}
	}

}
