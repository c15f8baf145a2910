/*
 * Holds shared constants for the open API layer: a log tag, date patterns, path prefixes, keys and
 * a success value for the server's return code and message, and HTTP timeouts. It also builds one
 * UrlConfigModel for each of three build types in a static block and publishes them through
 * URL_CONFIG_MAP. Code that needs endpoints looks up the map by the current build type.
 */
package com.galdarix.uhomex.openapi;

import com.galdarix.uhomex.openapi.model.UrlConfigModel;
import com.galdarix.uhomex.usdk.uSDKApi;

import java.util.HashMap;
import java.util.Map;

public class OpenApiConsts {

    public static final String TAG = "DEBUG_OpenApi";

    public static final String DATA_PATTERN = "yyyy-MM-dd";
    /**
     * Holds the same date-only pattern as DATA_PATTERN.
     */
    public static final String DATA_PATTERN_DETAIL = "yyyy-MM-dd";

    public static final String PREFIX_USER = "user/";
    public static final String PREFIX_DEVICE = "device/";

    /**
     * JSON key names for the server's return code and return message.
     */
    public static final String RET_CODE = "retCode";
    public static final String RET_MSG = "retInfo";

    /**
     * Matches BaseUHomeApi.RET_CODE_SUCCESS.
     */
    public static final String SUCCESS_CODE = "00000";


    /**
     * Both timeouts are in milliseconds: 30 * 1000 = 30000 ms, which is 30 seconds.
     */
    public static final long TIMEOUT_HTTP_CONNECT = 30 * 1000;
    public static final long TIMEOUT_HTTP_READ = 30 * 1000;


    /**
     * Keyed by the uSDKApi build-type constants; a lookup with any other key returns null because
     * this is a plain HashMap.
     */
    public static final Map<Integer, UrlConfigModel> URL_CONFIG_MAP = new HashMap<>();

    static {
        // Only this production config passes its hosts through ServerHost.swap; the comm, PMS and
        // V4 values are port-and-path segments rather than full URLs.
        final UrlConfigModel productUrlConfig = new UrlConfigModel.Builder()
                .setBaseUrl(ServerHost.swap("http://api.vendor.example"))
                .setBaseUrlRes(ServerHost.swap("http://res.vendor.example"))
                .setBaseUrlHttps(ServerHost.swap("https://api.vendor.example"))
                .setCommUrlV4(":6503/openapi/v2/")
                .setCommUrl(":7340/serviceAgent/rest/")
                .setPmsUrl(":6080/pms/")
                .setmHaierUrl(ServerHost.swap("https://account.vendor.example")).createUrlConfig();

        final UrlConfigModel rcUrlConfig = new UrlConfigModel.Builder()
                .setBaseUrl("http://203.0.113.10")
                .setBaseUrlRes("http://203.0.113.10")
                .setBaseUrlHttps("https://203.0.113.10")
                .setCommUrlV4(":6503/openapi/v2/")
                .setCommUrl(":7340/serviceAgent/rest/")
                .setPmsUrl(":6080/pms/")
                .setmHaierUrl("https://account-test.vendor.example").createUrlConfig();


        // Unlike the other two configs, this one points the common URL at port 40000 and also sets
        // login and logout URLs.
        final UrlConfigModel devUrlConfig = new UrlConfigModel.Builder()
                .setBaseUrl("http://203.0.113.20")
                .setBaseUrlRes("http://203.0.113.20")
                .setBaseUrlHttps("https://203.0.113.20")
                .setCommUrlV4(":6503/openapi/v2/")
                .setCommUrl(":40000/commonapp/")
                .setLoginUrl(":40000/").setLogoutUrl(":40000/").setPmsUrl(":6080/pms/")
                .setmHaierUrl("https://account-test.vendor.example")
                .createUrlConfig();

        // Registration runs once when the class loads, so the map is filled before any other code
        // can read it.
        URL_CONFIG_MAP.put(uSDKApi.BUILD_TYPE_DEVELOP, devUrlConfig);
        URL_CONFIG_MAP.put(uSDKApi.BUILD_TYPE_RC, rcUrlConfig);
        URL_CONFIG_MAP.put(uSDKApi.BUILD_TYPE_PRODUCT, productUrlConfig);
    }

}
