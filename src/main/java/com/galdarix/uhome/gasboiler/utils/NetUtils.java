/*
 * Checks connectivity through the active network only; a missing ConnectivityManager or no active
 * network both read as not connected.
 */
package com.galdarix.uhome.gasboiler.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {

	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	public static boolean isWIFIConnected(Context context) {
		NetworkInfo info = activeNetwork(context);
		// Connected mobile data returns false here but true from isNetworkConnected.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}
}
