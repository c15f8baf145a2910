/*
 * Answers two questions through Android system services: whether a service with a given class name
 * is among the running services that ActivityManager reports, and what value a manifest meta-data
 * key holds for this package. Both methods are stateless statics, and a failed package lookup ends
 * in null rather than a thrown exception.
 */
package com.galdarix.uhomex.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * Package queries: running services and the application's manifest meta-data.
 */
public class uPackageUtils {

    /**
     * Compares against the fully qualified class name, so passing only a simple class name never
     * matches.
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service rather than a capped number of them.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                if (info.service.getClassName().equals(className)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Value of &lt;meta-data android:name=key&gt; in &lt;application&gt;, or null. */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // A value of a non-string type is turned into text by String.valueOf, so an integer 5
            // comes back as "5".
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
