/*
 * Builds and caches one Retrofit client per request-type constant. getInstance combines three
 * parts: the base URL from uSDKApi.getUrlConfig() via getUrl, an OkHttpClient with the type's
 * header interceptor from getOkClient, and a Gson converter. The V4 type gets its own Gson; all
 * other types share the V3 one. Each client is created on the first request for its type and kept
 * in a static field. So the URL config must be in place before that first getInstance call, and
 * later config changes do not reach clients already built.
 */
package com.galdarix.uhomex.openapi.retrofit;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galdarix.uhomex.openapi.retrofit.openapi.OpenApiHeaderInterceptor;
import com.galdarix.uhomex.openapi.retrofit.openapi.OpenApiTypeAdapterFactory;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.OpenApiV4HeaderInterceptor;

import com.galdarix.uhomex.openapi.retrofit.openapi_v4.OpenApiV4TypeAdapterFactory;
import com.galdarix.uhomex.usdk.uSDKApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OpenApiRetrofitProvider {

    //海尔定制服务端接口
    public static final int TYPE_OPEN_API_HAIER = 0x22;

    //易家通用接口，支持版本：V3，不含登录、登出、注册、PMS等接口
    public static final int TYPE_OPEN_API_COMM = 1;
    //易家登录接口，支持版本：V3
    public static final int TYPE_OPEN_API_LOGIN = 2;
    //易家登出接口，支持版本：V3
    public static final int TYPE_OPEN_API_LOGOUT = 3;
    //易家PMS接口，支持版本：V3
    public static final int TYPE_OPEN_API_PMS = 4;
    //易家注册接口，支持版本：V3
    public static final int TYPE_OPEN_API_REGISTER = 5;


    //易家通用接口，支持版本：V4，未做URL分类处理，登录、登出、注册、PMS等接口统一处理
    public static final int TYPE_OPEN_API_V4_COMM = 0x21;


    private static Gson sOpenApiV4RespGson; // V4 使用独立的Gson配置
    /**
     * These static caches are filled lazily by getInstance, and each stays null until its type is
     * first requested.
     */
    private static Retrofit sOpenApiV4CommClient;

    private static Gson sOpenApiRespGson; // V3
    private static Retrofit sOpenApiCommClient;
    private static Retrofit haierClient;
    private static Retrofit sOpenApiLoginClient;
    private static Retrofit sOpenApiLogoutClient;
    private static Retrofit sOpenApiPmsClient;
    private static Retrofit sOpenApiRegisterClient;

    private OpenApiRetrofitProvider() {
    }

    //获取易家OpenAPI的常用接口
    public static Retrofit getOpenApiV4CommClient() {
        // Returns null until getInstance has been called with TYPE_OPEN_API_V4_COMM; this getter
        // never builds the client.
        return sOpenApiV4CommClient;
    }

    /**
     * Likewise returns null until getInstance has run with TYPE_OPEN_API_COMM or an unknown type,
     * both of which fill sOpenApiCommClient.
     */
    public static Retrofit getOpenApiCommClient() {
        return sOpenApiCommClient;
    }


    //根据RequestType不同，获取不同的接口
    public static Retrofit getInstance(Context context, int reqeustType) {
        // Each case checks only its own cached field, so the first caller for a type fixes that
        // client's base URL and headers.
        switch (reqeustType) {
            case TYPE_OPEN_API_COMM:
                if (sOpenApiCommClient == null) {
                    // Retrofit requires a base URL whose path ends in "/", so each configured URL
                    // has to end that way or baseUrl throws IllegalArgumentException.
                    sOpenApiCommClient = new Retrofit.Builder()
                            .baseUrl(getUrl(context, reqeustType))
                            .client(getOkClient(context, reqeustType))
                            .addConverterFactory(GsonConverterFactory.create(getOpenApiRespGson()))
                            .build();
                }
                return sOpenApiCommClient;

            case TYPE_OPEN_API_LOGIN://用户登录接口
                if (sOpenApiLoginClient == null) {
                    sOpenApiLoginClient = new Retrofit.Builder()
                            .baseUrl(getUrl(context, reqeustType))
                            .client(getOkClient(context, reqeustType))
                            .addConverterFactory(GsonConverterFactory.create(getOpenApiRespGson()))
                            .build();
                }
                return sOpenApiLoginClient;

            case TYPE_OPEN_API_LOGOUT:
                if (sOpenApiLogoutClient== null) {
                    sOpenApiLogoutClient = new Retrofit.Builder()
                            .baseUrl(getUrl(context, reqeustType))
                            .client(getOkClient(context, reqeustType))
                            .addConverterFactory(GsonConverterFactory.create(getOpenApiRespGson()))
                            .build();
                }
                return sOpenApiLogoutClient;

            case TYPE_OPEN_API_REGISTER:
                if (sOpenApiRegisterClient == null) {
                    sOpenApiRegisterClient = new Retrofit.Builder()
                            .baseUrl(getUrl(context, reqeustType))
                            .client(getOkClient(context, reqeustType))
                            .addConverterFactory(GsonConverterFactory.create(getOpenApiRespGson()))
                            .build();
                }
                return sOpenApiRegisterClient;

            case TYPE_OPEN_API_PMS:
                if (sOpenApiPmsClient == null) {
                    sOpenApiPmsClient = new Retrofit.Builder()
                            .baseUrl(getUrl(context, reqeustType))
                            .client(getOkClient(context, reqeustType))
                            .addConverterFactory(GsonConverterFactory.create(getOpenApiRespGson()))
                            .build();
                }
                return sOpenApiPmsClient;

            case TYPE_OPEN_API_V4_COMM: //芒果V4各版本通用接口
                if (sOpenApiV4CommClient == null) {
                    sOpenApiV4CommClient = new Retrofit.Builder()
                            .baseUrl(getUrl(context, reqeustType))
                            .client(getOkClient(context, reqeustType))
                            .addConverterFactory(GsonConverterFactory.create(getOpenApiV4RespGson()))
                            .build();
                }
                return sOpenApiV4CommClient;

            case TYPE_OPEN_API_HAIER:
                if (haierClient == null) {
                    haierClient = new Retrofit.Builder()
                            .baseUrl(getUrl(context, reqeustType))
                            .client(getOkClient(context, reqeustType))
                            .addConverterFactory(GsonConverterFactory.create(getOpenApiRespGson()))
                            .build();
                }
                return haierClient;

            // An unrecognised type falls back to the V3 common client. It is built with
            // TYPE_OPEN_API_COMM, so getUrl and getOkClient never receive an unknown type from
            // this method.
            default:
                if (sOpenApiCommClient == null) {
                    sOpenApiCommClient = new Retrofit.Builder()
                            .baseUrl(getUrl(context, TYPE_OPEN_API_COMM))
                            .client(getOkClient(context, TYPE_OPEN_API_COMM))
                            .addConverterFactory(GsonConverterFactory.create(getOpenApiRespGson()))
                            .build();
                }
                return sOpenApiCommClient;
        }
    }


    /**
     * Looks up the shared config on every call; a type that matches no case returns the initial
     * empty string.
     */
    private static String getUrl(Context context, int type) {
        String url = "";

        switch (type) {
            case TYPE_OPEN_API_COMM:
                //支持版本：V3，不含登录、登出、注册、PMS等接口
                url = uSDKApi.getUrlConfig().getCommUrl();
                break;
            case TYPE_OPEN_API_LOGIN:
                // Login, logout and register URLs equal the common URL when the builder got no
                // specific path, so several cached clients can share one base URL.
                url = uSDKApi.getUrlConfig().getLoginUrl();
                break;
            case TYPE_OPEN_API_LOGOUT:
                url = uSDKApi.getUrlConfig().getLogoutUrl();
                break;
            case TYPE_OPEN_API_REGISTER:
                url = uSDKApi.getUrlConfig().getRegisterUrl();
                break;
            case TYPE_OPEN_API_PMS:
                url = uSDKApi.getUrlConfig().getPmsUrl();
                break;
            case TYPE_OPEN_API_V4_COMM:
                //支持版本：V4，未做URL分类处理
                url = uSDKApi.getUrlConfig().getCommUrlV4();
                break;
            case TYPE_OPEN_API_HAIER:
                // Returned as stored by setmHaierUrl, with no base prefix.
                return uSDKApi.getUrlConfig().getHaierUrl();
        }

        return url;
    }

    /**
     * Created once and reused; OpenApiV4TypeAdapterFactory is registered so it takes part in
     * converting every V4 response body.
     */
    public static Gson getOpenApiV4RespGson() {
        if (sOpenApiV4RespGson == null) {
            sOpenApiV4RespGson = new GsonBuilder()
                    .registerTypeAdapterFactory(new OpenApiV4TypeAdapterFactory()).create();
        }
        return sOpenApiV4RespGson;
    }

    /**
     * Shared by all V3 clients and the TYPE_OPEN_API_HAIER client, so a change to
     * OpenApiTypeAdapterFactory affects all of them.
     */
    public static Gson getOpenApiRespGson() {
        if (sOpenApiRespGson == null) {
            sOpenApiRespGson = new GsonBuilder()
                    .registerTypeAdapterFactory(new OpenApiTypeAdapterFactory()).create();
        }
        return sOpenApiRespGson;
    }

    /**
     * Builds a new OkHttpClient on every call, with 30 000 ms connect and read timeouts.
     * getInstance calls it only when creating a client, so each cached Retrofit owns its own
     * OkHttp client.
     */
    public static OkHttpClient getOkClient(Context context, int type) {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(
                new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        Log.i("DEBUG_OpenApi", message);
                    }
                });
        // 只记录请求行与响应状态，避免把令牌、密码等写入日志
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(30 * 1000, TimeUnit.MILLISECONDS);

        // V3 types and TYPE_OPEN_API_HAIER get OpenApiHeaderInterceptor, the V4 type gets
        // OpenApiV4HeaderInterceptor, and a type matching no case gets no header interceptor.
        switch (type) {
            case TYPE_OPEN_API_COMM:
            case TYPE_OPEN_API_LOGOUT:
            case TYPE_OPEN_API_PMS:
            case TYPE_OPEN_API_HAIER:
                builder.addInterceptor(new OpenApiHeaderInterceptor());
                break;
            case TYPE_OPEN_API_LOGIN:
            case TYPE_OPEN_API_REGISTER:
                builder.addInterceptor(new OpenApiHeaderInterceptor());
                break;
            case TYPE_OPEN_API_V4_COMM:
                builder.addInterceptor(new OpenApiV4HeaderInterceptor());
                break;
        }

        // Application interceptors run in the order they are added, so logging runs after the
        // header interceptor and sees the request with its headers applied.
        return builder.addInterceptor(logging).build();

    }
}
