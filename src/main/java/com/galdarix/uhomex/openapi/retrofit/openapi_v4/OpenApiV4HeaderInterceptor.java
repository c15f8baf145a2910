/*
 * OkHttp interceptor that signs each outgoing request: it copies the request, adds fixed app
 * headers, a per-instance sequence id, a cached client id and a timestamp, and reads the body as
 * UTF-8 text. It can add an accessToken header, then adds an MD5 sign plus language and timezone
 * headers before passing the rebuilt request down the chain. The timestamp is read once per
 * request and feeds both the timestamp header and the sign, so both carry the same value.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi_v4;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.galdarix.uhomex.openapi.OpenApiHelper;
import com.galdarix.uhomex.usdk.uSDKApi;
import com.galdarix.uhomex.utils.DigestUtils;

import java.io.IOException;
import java.security.MessageDigest;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class OpenApiV4HeaderInterceptor implements Interceptor {

    /**
     * Counter behind the sequenceId header, kept per interceptor instance; it starts at 0, and
     * each request takes the current value and then increments it.
     */
    private int mSequenceNum = 0;
    /**
     * When false, no accessToken header is added at all; the no-arg constructor sets it to true.
     */
    private boolean mHasToken = true;


    public OpenApiV4HeaderInterceptor() {
        this(true);
    }
    public OpenApiV4HeaderInterceptor(boolean hasToken) {
        this.mHasToken = hasToken;
    }

    /**
     * Synchronized so that concurrent requests on one instance never get the same number; past
     * Integer.MAX_VALUE the post-increment wraps to a negative value.
     */
    private synchronized int nextSequenceNum() {
        return mSequenceNum++;
    }




    @Override
    public Response intercept(Chain chain) throws java.io.IOException {
        Request request = chain.request();

        String timeStamp = String.valueOf(System.currentTimeMillis());

        String currentAppVersion = OpenApiHelper.getAppVersion(uSDKApi.getContext());

        Request.Builder builder = request.newBuilder()
                //核心
                .addHeader("Content-Type", "application/json;charset=UTF-8")
                .addHeader("appId", uSDKApi.getAppId())
                .addHeader("appKey", uSDKApi.getAppKey())
                .addHeader("appVersion", currentAppVersion)

                .addHeader("clientId"  , getClientId())
                .addHeader("timestamp", timeStamp)
                .addHeader("sequenceId"   , OpenApiHelper.getSequenceId(nextSequenceNum()))
        ;

        // A null body, as on these GET and DELETE calls, leaves the string empty, so the sign
        // covers only appId, appKey and timestamp.
        RequestBody requestBody = request.body();

        String postDataJsonToStr = "";

        if(requestBody!=null){
            Buffer buffer = new Buffer();
            // The body is written into a separate Buffer to get its text; the rebuilt request
            // still carries the same body object.
            requestBody.writeTo(buffer);
            postDataJsonToStr = new String(buffer.readByteArray(), "UTF-8");
        }



        String accessToken = uSDKApi.getAccessToken();


        // An empty or null token still yields an accessToken header, filled with
        // ACCESS_TOKEN_FAKE.
        if (mHasToken) {
            if (!TextUtils.isEmpty(accessToken)) {
                builder.addHeader("accessToken", accessToken);
            } else {
                builder.addHeader("accessToken", ACCESS_TOKEN_FAKE);
            }
        }

        builder.addHeader("sign", getSign(postDataJsonToStr,uSDKApi.getAppId(),uSDKApi.getAppKey(),timeStamp))
                .addHeader("language",LANG_FAKE)
                .addHeader("timezone",TIME_ZONE_FAKE)
        ;

        request = builder.build();
        return chain.proceed(request);



    }


    /**
     * 生成签名值
     *
     * @param postRequestData
     * @param appId
     * @param appKey
     * @param timestamp
     * @return
     */
    @NonNull
    private String getSign(String postRequestData, String appId, String appKey, String timestamp) {
        // Strips every whitespace run from the body, including inside JSON string values, then
        // appends appId, appKey and timestamp and takes MD5. For example, body {"a": 1} with appId
        // A, appKey K and timestamp 1000 digests the text {"a":1}AK1000.
        String post = "";
        if (TextUtils.isEmpty(postRequestData)) {
            post = "";
        } else {
            post = postRequestData.replaceAll("\\s*","");
        }


        String str = post + appId + appKey + timestamp;
        String sign = DigestUtils.md5(str);
        return sign;
    }






    /**************************************************   测试 测试测试  **************************************************/
    public static final String APP_VERSION_FAKE = "1.0.0";
    public static final String CLIENT_ID_FAKE = "000000000000000-000000000000";
    public static final String ACCESS_TOKEN_FAKE = "YOUR_ACCESS_TOKEN";
    public static final String SEQUENCE_ID_FAKE = "20140730112234000001";

    /**
     * Sent unchanged as the timezone and language headers on every request.
     */
    public static final String TIME_ZONE_FAKE = "8";
    public static final String LANG_FAKE = "zh-cn";


    //----------------------   sign生成  start----------------------------//
    private static String clientIdCache = null;

    //生成clientId
    private String getClientId(){
        // clientId  = “imei” + “-” + “macAddr”
        String imei = OpenApiHelper.getIMEI(uSDKApi.getContext());
        String macAddr = OpenApiHelper.getMobileMac(uSDKApi.getContext());

        // The cache is a static field, so every interceptor instance reuses the first imei-macAddr
        // pair for the life of the process.
        if(clientIdCache !=null){
            return clientIdCache;
        }else {
            clientIdCache = imei + "-" + macAddr;
        }

        return clientIdCache;
    }



    //生成header中的sign字段
    //sign生成规则=sha256（appid + appkey + clientid）
    //备注：以上所有部分字段前后均无空格
    private String generateSignSha(){
        // SHA-256 over appId, appKey and client id joined with no separators, then hex-encoded;
        // any exception is printed and the empty string is returned.
        String signSha256 = "";

        try {
            //getAppId() + getAppKey() + getClientId
            StringBuffer buffer = new StringBuffer();
            buffer.append(uSDKApi.getAppId())
                    .append(uSDKApi.getAppKey())
                    .append(getClientId());

            MessageDigest messageDigest;
            messageDigest = MessageDigest.getInstance("sha-256");
            byte[] bytes = messageDigest.digest(buffer.toString().getBytes("utf-8"));
            signSha256 = binaryToHexString(bytes);

        }catch (Exception e){
            e.printStackTrace();
        }

        return signSha256;

    }


    /**
     * Each byte becomes two lowercase hex digits, high nibble first; the 0xf0 and 0x0f masks keep
     * the index in 0..15 even for negative bytes, so byte -1 gives ff.
     */
    private String binaryToHexString(byte[] bytes){
        String hexStr = "0123456789abcdef";
        StringBuilder result = new StringBuilder();

        for (int i=0; i<bytes.length; i++) {
            result.append( String.valueOf(hexStr.charAt((bytes[i]&0xf0)>>4)) );
            result.append( String.valueOf(hexStr.charAt(bytes[i]&0x0f)) );
        }

        return result.toString();

    }





}
