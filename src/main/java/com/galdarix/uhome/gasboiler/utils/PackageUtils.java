/*
 * Reads the installed version code and keeps four process-wide flags that screens set and read to
 * know which of them is running.
 */
package com.galdarix.uhome.gasboiler.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's version code, and flags saying which screens are running.
 */
public class PackageUtils {

	/**
	 * These are static fields, so the flags last for the life of the process and start as false
	 * whenever it restarts.
	 */
	private static boolean sMainRunning;
	private static boolean sLoginRunning;
	private static boolean sBinderRunning;
	private static boolean sAlarmRunning;

	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// An unresolved package name yields 0.
			return 0;
		}
	}

	public static void setMainRunning(boolean running) {
		sMainRunning = running;
	}

	public static boolean getMainRunning() {
		return sMainRunning;
	}

	public static void setLoginRunning(boolean running) {
		sLoginRunning = running;
	}

	public static boolean getLoginRunning() {
		return sLoginRunning;
	}

	public static void setBinderRunning(boolean running) {
		sBinderRunning = running;
	}

	public static boolean getBinderRunning() {
		return sBinderRunning;
	}

	public static void setAlarmRunning(boolean running) {
		sAlarmRunning = running;
	}

	public static boolean getAlarmRunning() {
		return sAlarmRunning;
	}
}
