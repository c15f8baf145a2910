package com.galdarix.uhome.gaswaterheater;

import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava 1 reads the API level from android.os.Build through the system class loader, where
 * android-all is on the test class path but can't initialise; the Error escapes Rx's catch. In the
 * sandbox it reads the level as it would on a device. Registered in robolectric.properties.
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class ShadowRxPlatform {
    @Implementation
    protected static int resolveAndroidApiVersion() {
        return Build.VERSION.SDK_INT;
    }
}
