/*
 * Looks up this app's PackageInfo on each call and reads its version, falling back to 0 or an
 * empty string when the lookup fails.
 */
package com.galdarix.uhome.gaswaterheater.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Version of the installed app.
 */
public class PackageUtil {

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Any exception, such as the package not being found, becomes null for the callers to
            // check.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionCode : 0;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null && info.versionName != null ? info.versionName : "";
    }
}
