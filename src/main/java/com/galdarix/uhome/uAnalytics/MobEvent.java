/*
 * Sends analytics events to MobclickAgent: each event method puts its attributes as strings in a
 * map and passes it with a fixed event id. The two timing events also pass the duration as the
 * event's numeric value. The sign-in and sign-off methods set and clear the profile and do not use
 * their context.
 */
package com.galdarix.uhome.uAnalytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's analytics events, handed on to Umeng's MobclickAgent.
 */
public class MobEvent {

	/** Time in ms from a screen's onCreate to its first onResume. */
	public static void onActivityResumeEvent(Context context, String activityName, long duration) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("activity", activityName);
		// The cast keeps the low 32 bits, so a duration above Integer.MAX_VALUE ms (about 24.8
		// days) would arrive as a different number.
		MobclickAgent.onEventValue(context, "activity_resume", map, (int) duration);
	}

	/** Time in ms the login took. */
	public static void onAppLoginEvent(Context context, long duration) {
		MobclickAgent.onEventValue(context, "app_login", new HashMap<String, String>(), (int) duration);
	}

	public static void onAppStartEvent(Context context, String sdkVersion, String date) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("sdk_version", sdkVersion);
		map.put("date", date);
		MobclickAgent.onEvent(context, "app_start", map);
	}

	public static void onDeviceOnlineChangeEvent(Context context, int state, String data) {
		Map<String, String> map = new HashMap<String, String>();
		// The map holds only strings, so state is sent as decimal text, for example 1 as "1".
		map.put("state", String.valueOf(state));
		map.put("data", data);
		MobclickAgent.onEvent(context, "device_online_change", map);
	}

	public static void onUserLogin(Context context, String userId) {
		MobclickAgent.onProfileSignIn(userId);
	}

	public static void onUserLogout(Context context) {
		MobclickAgent.onProfileSignOff();
	}
}
