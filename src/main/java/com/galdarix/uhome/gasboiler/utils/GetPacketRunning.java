/*
 * Reports whether the top activity of the most recent running task belongs to this app's package.
 */
package com.galdarix.uhome.gasboiler.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public class GetPacketRunning {

	/** True when the screen in front belongs to this app (as LoginMainActivity.isRunningForeground). */
	public static boolean isRunningForeground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		// No task info counts as running in the background rather than throwing.
		if (tasks == null || tasks.isEmpty()) {
			return false;
		}
		ComponentName top = tasks.get(0).topActivity;
		return top != null && top.getPackageName().equals(context.getPackageName());
	}
}
