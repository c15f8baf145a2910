/*
 * Holds app-wide constants: an app ID, file paths under external storage, and web addresses for
 * the shop, forum and password-reset pages.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.base;

import android.os.Environment;

/**
 * @ClassName: ConfigConst
 * @Description: 配置常量
 */

public class ConfigConst {
    public static final String BUGLY_APPID = "YOUR_BUGLY_APP_ID";

    public static class FILE {
        /**
         * Evaluated once when FILE is first loaded, so the path reflects the external storage
         * directory at that moment; IMG_PATH is a subfolder of it.
         */
        public static final String SD_CARD_PATH = Environment
                .getExternalStorageDirectory()
                .getAbsolutePath()
                + "/HaierGasBoiler";
        public static final String IMG_PATH = SD_CARD_PATH
                + "/img_cache";
    }


    public static class URL {
        public static final String EBIZ = "http://m.shop.example/";
        public static final String BBS = "http://m.vendor.example/bbs/";
        public static final String RESET_PWD = "https://account.vendor.example/forget-password";
    }
}
