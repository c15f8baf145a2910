package com.galdarix.uhome.gaswaterheater.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Checks a runtime permission and, when it is missing, asks for it. The answer arrives in the
 * activity's onRequestPermissionsResult under the request codes below.
 */
public class PermissionUtils {

    public static final int REQUEST_CODE_STORAGE = 17;
    public static final int REQUEST_CODE_CAMERA = 18;

    public static boolean checkReadExternalStoragePermission(Activity activity) {
        // from Android 13 on, pictures are read under READ_MEDIA_IMAGES
        String permission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES"
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        return checkPermission(activity, permission, REQUEST_CODE_STORAGE);
    }

    public static boolean checkCameraPermission(Activity activity) {
        return checkPermission(activity, Manifest.permission.CAMERA, REQUEST_CODE_CAMERA);
    }

    private static boolean checkPermission(Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }
}
