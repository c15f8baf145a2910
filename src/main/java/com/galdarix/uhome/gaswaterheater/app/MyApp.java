package com.galdarix.uhome.gaswaterheater.app;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gaswaterheater.BuildConfig;
import com.galdarix.uhomex.usdk.uSDKApi;
import com.galdarix.uhomex.utils.DigestUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * The program's Application: the SDK wrapper, image pipeline, analytics and the picture cache
 * directory are set up here, after the earlier version's start work in HaierApplication.
 */
public class MyApp extends HaierApplication {

    private static MyApp sInstance;

    /** Directory for camera and crop pictures; exists once onCreate has run. */
    public static String EXTERNAL_CACHE_PATH;

    public static MyApp getInstance() {
        return sInstance;
    }

    /** uhome_sign = sha256(appId + appKey + clientId), lowercase hex. */
    public static String getSign(String appId, String appKey, String clientId) {
        return DigestUtils.sha256(appId + appKey + clientId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;

        File cacheDir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        cacheDir.mkdirs();
        EXTERNAL_CACHE_PATH = cacheDir.getAbsolutePath();

        int buildType = "rc".equals(BuildConfig.TARGET) ? uSDKApi.BUILD_TYPE_RC
                : "develop".equals(BuildConfig.TARGET) ? uSDKApi.BUILD_TYPE_DEVELOP : uSDKApi.BUILD_TYPE_PRODUCT;
        uSDKApi.initSDK(this, buildType);
        Fresco.initialize(this);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }
}
