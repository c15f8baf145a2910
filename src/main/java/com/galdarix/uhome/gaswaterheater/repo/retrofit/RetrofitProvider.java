/*
 * Builds and caches the Retrofit clients for app server calls. getInstance picks a cached client
 * by type and builds it on first use. getUrl formats the base URL into a string resource, and
 * getOkClient adds the timeouts plus the header and logging interceptors. The shared Gson from
 * getAppServerRespGson turns a failing server code into an exception while the body is being
 * parsed.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.UAppServerApiTypeAdapterFactory;
import com.galdarix.uhomex.openapi.retrofit.openapi.OpenApiHeaderInterceptor;
import com.galdarix.uhomex.usdk.uSDKApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * retrofit 实例提供
 */

public class RetrofitProvider {

    /**
     * Type codes work out to 0x20 + 1 = 33, 0x10 + 1 = 17 and 0x10 + 2 = 18; the switches below
     * only compare them for equality.
     */
    public static final int TYPE_DJLINK_COMM = 0x20 + 1;
    public static final int TYPE_APP_SERVER_COMM = 0x10 + 1;
    public static final int TYPE_APP_SERVER_RES = 0x10 + 2;

    /**
     * Each stays null until first requested, then is reused; nothing in this class clears them.
     */
    private static Gson sAppServerRespGson;
    private static Retrofit sAppServerCommClient;
    private static Retrofit sAppServerResClient;

    /**
     * No instances; every member is static.
     */
    private RetrofitProvider() {
    }

    /**
     * One Retrofit is created lazily and then cached. Only TYPE_APP_SERVER_RES gets its own
     * instance, which has no Gson converter. Every other type shares sAppServerCommClient, which is
     * always built with the TYPE_APP_SERVER_COMM URL and interceptors.
     */
    public static Retrofit getInstance(Context context, int netClientType) {
        Retrofit client = null;
        switch (netClientType) {
            case RetrofitProvider.TYPE_APP_SERVER_RES:
                if(sAppServerResClient == null) {
                    // This client has no converter factory, so its service methods must use types
                    // Retrofit handles without one, such as ResponseBody.
                    sAppServerResClient = new Retrofit.Builder().baseUrl(getUrl(context, netClientType))
                            .client(getOkClient(netClientType))
                            .build();
                }
                client = sAppServerResClient;
                break;
            default:
                if (sAppServerCommClient == null) {
                    // Bodies read through this client pass through the shared Gson, whose factory
                    // throws when retCode is not the success code.
                    sAppServerCommClient = new Retrofit.Builder().baseUrl(getUrl(context, TYPE_APP_SERVER_COMM))
                            .client(getOkClient(TYPE_APP_SERVER_COMM))
                            .addConverterFactory(GsonConverterFactory.create(getAppServerRespGson()))
                            .build();
                }
                client = sAppServerCommClient;
                break;
        }
        return client;
    }

    /**
     * Puts the base URL from uSDKApi's URL config into the string resource that matches the type.
     * Any other type, TYPE_DJLINK_COMM included, gets an empty string. getInstance only ever
     * passes the two app server types, so that empty result is never used there.
     */
    private static String getUrl(Context context, int netClientType) {
        String url = "";
        switch (netClientType) {
            case RetrofitProvider.TYPE_APP_SERVER_COMM:
                url = String.format(context.getString(R.string.app_server_url),
                        uSDKApi.getUrlConfig().getBaseUrl());
                break;
            case RetrofitProvider.TYPE_APP_SERVER_RES:
                url = String.format(context.getString(R.string.app_server_res_url),
                        uSDKApi.getUrlConfig().getBaseUrl());
                break;
        }
        return url;
    }

    /**
     * Built once and shared. Because the factory is registered before create(), response objects
     * read through this Gson go through its code check.
     */
    public static Gson getAppServerRespGson() {
        if (sAppServerRespGson == null) {
            sAppServerRespGson = new GsonBuilder().registerTypeAdapterFactory(new UAppServerApiTypeAdapterFactory()).create();
        }
        return sAppServerRespGson;
    }

    public static OkHttpClient getOkClient(int netClientType) {
        // Level.BODY logs the headers and full bodies of both requests and responses under the
        // DEBUG_API tag.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message ->
                Log.i("DEBUG_API", message));
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(ApiConsts.TIMEOUT_HTTP_CONNECT, TimeUnit.MILLISECONDS)
                .readTimeout(ApiConsts.TIMEOUT_HTTP_READ, TimeUnit.MILLISECONDS);

        // Both app server types get the OpenApiHeaderInterceptor. TYPE_DJLINK_COMM and unknown
        // types get only the timeouts and the logger.
        switch (netClientType) {
            case TYPE_APP_SERVER_RES:
            case RetrofitProvider.TYPE_APP_SERVER_COMM:
                clientBuilder.addInterceptor(new OpenApiHeaderInterceptor());

                break;
            case RetrofitProvider.TYPE_DJLINK_COMM:
                break;
        }
        // The logger is added last, so, as an application interceptor, it sees each request after
        // the header interceptor has changed it.
        return clientBuilder.addInterceptor(interceptor).build();
    }
}
