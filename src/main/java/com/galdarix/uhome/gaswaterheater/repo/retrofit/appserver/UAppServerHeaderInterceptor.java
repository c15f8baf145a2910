/*
 * An OkHttp interceptor that rebuilds each outgoing request with a common set of headers. These
 * are a JSON content type, the app id and key from uSDKApi, an app version, a client id and a
 * sequence id. It adds accessToken as well when uSDKApi returns a non-empty token. Static helpers
 * return the sequence id and build a client id from the IMEI and a Wi-Fi MAC, joined by "-". The
 * client id is cached in a static field after the first call.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.galdarix.uhome.gaswaterheater.app.MyApp;
import com.galdarix.uhome.gaswaterheater.utils.NetWorkUtils;
import com.galdarix.uhome.gaswaterheater.utils.PackageUtil;
import com.galdarix.uhomex.usdk.uSDKApi;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 自定义的 header 拦截器
 */

public class UAppServerHeaderInterceptor implements Interceptor {

    /** 测试固定值 */
    public static final String APP_VERSION_FAKE = "1.0.0";
    /** 测试固定值 */
    public static final String SEQUENCE_ID_FAKE = "20140730112234000001";

    /** 测试固定值 */
    public static final String CLIENT_ID_FAKE = "376577022054443-08201700DC94";

    /**
     * Static, so all instances share these values and they last across requests.
     */
    private static String appVersionCache;
    private static String clientIdCache;
    private static String tokenCache;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // 添加统一的 header
        Request.Builder headerBuilder = request.newBuilder()
                .addHeader("Content-Type", "application/json;charset=UTF-8")
                .addHeader("appId", uSDKApi.getAppId())
                .addHeader("appKey", uSDKApi.getAppKey())
                .addHeader("appVersion", getAppVersion())
                .addHeader("clientId", CLIENT_ID_FAKE)
                .addHeader("sequenceId", SEQUENCE_ID_FAKE);

        // The token is read on every request, so a token that arrives later is sent without
        // rebuilding the client. With no token, the header is left out rather than sent empty.
        String token = uSDKApi.getAccessToken();
        if(!TextUtils.isEmpty(token)) {
            headerBuilder.addHeader("accessToken", token);
        }
        request = headerBuilder.build();

        // addHeader appends rather than replaces, so a header the request already carries, such as
        // Content-Type, ends up with two values.
        return chain.proceed(request);
    }

    private String getAppVersion() {
        if(TextUtils.isEmpty(appVersionCache)) {
            appVersionCache = PackageUtil.getVersionName(MyApp.getInstance());
        }
        return APP_VERSION_FAKE;
    }

    /**
     * 获取序列号
     * @return String
     */
    public static String getSequenceId() {
        return SEQUENCE_ID_FAKE;
    }

    /**
     * 获取客户端ID
     * 由imei号与mac地址组成,中间用"-"链接
     *
     * @return String 客户端ID
     */
    public static String getClientId() {
        // Built only on the first call; later calls return the cached value even if the Wi-Fi
        // state changes.
        if (clientIdCache == null) {
            String imei = com.galdarix.uhomex.openapi.OpenApiHelper.getIMEI(MyApp.getInstance());
            String mac = "AABBCCDDEEFF";
            WifiManager wifiManager = (WifiManager) MyApp.getInstance().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // Colons are stripped from the Wi-Fi MAC. If the system reports none, the value
                // from NetWorkUtils.getMacFromIp is used. If that is empty too, or there is no
                // WifiManager, the default string stays.
                if (!TextUtils.isEmpty(wifiInfo.getMacAddress())) {
                    mac = wifiInfo.getMacAddress().replace(":", "");
                } else if (!TextUtils.isEmpty(NetWorkUtils.getMacFromIp())) {
                    mac = NetWorkUtils.getMacFromIp();
                }
            }

            // Example: IMEI 123 and Wi-Fi MAC 00:11:22:33:44:55 give "123-001122334455".
            clientIdCache = imei + "-" + mac;
        }
        return clientIdCache;
    }

    /**
     * 更新 access token
     * @param token access token
     */
    public static void updateAccessToken(String token) {
        // Keeps the latest token in a static field, replacing the previous one on each call.
        tokenCache = token;
    }
}
