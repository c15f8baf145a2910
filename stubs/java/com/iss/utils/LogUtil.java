// Stand-in for the iss LogUtil helper: hands debug logging on to android.util.Log.
package com.iss.utils;

import android.util.Log;

public final class LogUtil {

	private LogUtil() {
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
