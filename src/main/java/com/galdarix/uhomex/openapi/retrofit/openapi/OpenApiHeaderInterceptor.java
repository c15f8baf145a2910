/*
 * Rebuilds each outgoing OkHttp request with a JSON content type and app, client and sequence
 * headers, then forwards it down the chain. The client id is built once into a static cache shared
 * by all instances. Each instance counts its own sequence numbers, while the latest sequence id
 * from any instance is kept statically for getSequenceId.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi;

import android.text.TextUtils;

import com.galdarix.uhomex.openapi.OpenApiHelper;
import com.galdarix.uhomex.usdk.uSDKApi;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OpenApiHeaderInterceptor implements Interceptor {
    public static final String APP_VERSION_FAKE = "1.0.0";
    public static final String SEQUENCE_ID_FAKE = "20140730112234000001";
    public static final String CLIENT_ID_FAKE = "376577022054443-08201700DC94";
    private static final String ACCESS_TOKEN_FAKE = "TGEN49B58V19YFG74VHYX95ZXMXM24";
    private static String clientIdCache;
    /**
     * When false, no accessToken header is added at all; the no-arg constructor sets it to true.
     */
    private boolean mHasToken;
    private static volatile String sSequenceId;
    private int mSequenceNum = 0;

    public OpenApiHeaderInterceptor(boolean hasToken) {
        mHasToken = hasToken;
    }

    public OpenApiHeaderInterceptor() {
        this(true);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String sequenceId;
        synchronized (this) {
            // The lock keeps the read-and-increment atomic for threads sharing this instance; the
            // first request uses number 0.
            sequenceId = OpenApiHelper.getSequenceId(mSequenceNum++);
        }
        // Overwritten on every request, so it holds only the latest id, not one per call.
        sSequenceId = sequenceId;
        String appVersion = OpenApiHelper.getAppVersion(uSDKApi.getContext());
        Request.Builder requestBuilder = request.newBuilder()
                .addHeader("Content-Type", "application/json;charset=UTF-8")
                .addHeader("appId", uSDKApi.getAppId())
                .addHeader("appKey", uSDKApi.getAppKey())
                .addHeader("appVersion", appVersion)
                .addHeader("clientId", getClientId())
                .addHeader("sequenceId", sequenceId);
        //设置登出请求头authorization
        if (request.url().toString().indexOf("signout")!=-1) {
            // Reached when the full URL, query included, contains signout anywhere.
            requestBuilder.addHeader("Authorization", "Bearer " +uSDKApi.getout());
        }

        String token = uSDKApi.getAccessToken();
        if (mHasToken) {
            if (!TextUtils.isEmpty(token)) {
                requestBuilder.addHeader("accessToken", token);
            } else {
                // no token available yet: send the placeholder token
                requestBuilder.addHeader("accessToken", ACCESS_TOKEN_FAKE);
            }
        }
        request = requestBuilder.build();
        Response response = chain.proceed(request);
        return response;
    }

    private String getClientId() {
        String clientId = OpenApiHelper.getIMEI(uSDKApi.getContext());
        String mac = OpenApiHelper.getMobileMac(uSDKApi.getContext());
        // Only the first call's IMEI and MAC are kept, and later calls return that cached value;
        // for example, IMEI 123 and MAC ab:cd give 123-ab:cd.
        if (clientIdCache == null) {
            clientIdCache = clientId + "-" + mac;
        }
        return clientIdCache;
    }

    public static String getSequenceId() {
        // Null until some instance has intercepted a request.
        return sSequenceId;
    }
}
