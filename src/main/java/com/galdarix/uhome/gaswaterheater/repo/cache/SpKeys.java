/*
 * Defines string keys for stored user preferences: the last app version, first-login flag, login
 * mobile and password, up to three remembered login names, auto-login, the last chosen device's
 * MAC and the location parts. The default folder path is built once, when the class loads, from
 * the external storage root. It ends with a separator, so a file name can be appended to it
 * directly.
 */
package com.galdarix.uhome.gaswaterheater.repo.cache;

import android.os.Environment;

import java.io.File;

public class SpKeys {

    /** 上次版本号 */
    public static final String LAST_APP_VERSION = "last.app.version";
    /** 是否第一次登录 */
    public static final String FIRST_LOGIN = "first.login";

    /** 用户的登录手机号 */
    public static final String USER_NAME = "user.mobile";
    /** 用户的登录密码 */
    public static final String USER_PASSWD = "user.passwd";

    /** 登陆用户名列表1 */
    public static final String USER_LOGIN_1 = "user.login.1";
    /** 登陆用户名列表2 */
    public static final String USER_LOGIN_2 = "user.login.2";
    /** 登陆用户名列表3 */
    public static final String USER_LOGIN_3 = "user.login.3";

    /** 自动登录 */
    public static final String USER_AUTO_LOGIN = "user.auto.login";

    /** 上次选择设备 设备mac */
    public static final String LAST_SELECT_MAC = "last.select.mac";

    /** 地理位置信息 location.* latitude纬度 longitude经度 */
    public static final String LOCATION_LATITUDE = "location.latitude";
    public static final String LOCATION_LONGITUDE = "location.longitude";
    /**
     * The address and its province, city, district and street parts each get their own key, so
     * each can be read or replaced on its own.
     */
    public static final String LOCATION_ADDRESS = "location.address";
    public static final String LOCATION_PROVINCE = "location.province";
    public static final String LOCATION_CITY = "location.city";
    public static final String LOCATION_DISTRICT = "location.district";
    public static final String LOCATION_STREET = "location.street";
    /**
     * 外部存储上的默认目录
     */
    public static final String DEFAULT_IMAGE_PATH = Environment.getExternalStorageDirectory()
            + File.separator + "GasWaterHeater" + File.separator;

    /** DJ 设备图标 */
    public static final String DJLINK_DEV_IMG = "djlink.img";
}
