/*
 * Provides shared error handling for Retrofit-based API classes. Callbacks pass either a thrown
 * Throwable (handleError) or a response without a body (handleRespError). Each is turned into an
 * OpenApiErrorInfo, using the abstract getApiError for server codes and getHttpError for status
 * codes. Subclasses decide through shouldRetry whether to clone and re-enqueue the call with the
 * same callback, or to report the failure to the listener. Retry counting lives in the
 * per-instance callTimes field, so retries of one request must go through the same instance.
 */
package com.galdarix.uhomex.openapi.api;

import android.util.Log;

import com.galdarix.uhomex.openapi.ApiException;
import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.OpenApiConsts;
import com.galdarix.uhomex.openapi.OpenApiErrorInfo;
import com.galdarix.uhomex.openapi.retrofit.OpenApiRetrofitProvider;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespBase;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.SocketException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public abstract class BaseApi {

    /**
     * Counts failures of the current call on this instance; reset once the failure is reported or
     * a body arrives. shouldRetry sees the count before it is incremented.
     */
    private int callTimes = 0;

    /**
     * handle call error
     */
    protected <Resp> void handleError(final Callback<Resp> callback, final ICallRecycler recycler, final Call<Resp> call, final Throwable t, final ResultListener resultListener) {

        // Logs every failure, including cancellations that are silently dropped below.
        Log.d(OpenApiConsts.TAG,t.toString());

        final OpenApiErrorInfo errorInfo;

        // Server-level errors carry their own code and message, which the subclass maps to a Type.
        if (t instanceof ApiException) {///接口错误信息
            final String code = ((ApiException) t).getCode();
            final String msg = ((ApiException) t).getMsg();
            errorInfo = getApiError(code, msg);
        } else if (t instanceof IOException) {
            // A cancelled call reports as an IOException with the message "Canceled", or a
            // SocketException with "Socket closed". In that case the method returns without
            // notifying the listener and leaves callTimes untouched.
            if (t.getMessage() != null && (t.getMessage().equals("Canceled") || (t instanceof SocketException && t.getMessage().equals("Socket closed")))) {
                return;
            }
            errorInfo = new OpenApiErrorInfo(OpenApiErrorInfo.Type.NETWORK_DEFAULT);
        } else {
            errorInfo = new OpenApiErrorInfo(OpenApiErrorInfo.Type.UNKNOWN);
        }

        // The post-increment passes the count from before this failure: the first failure passes 0
        // and leaves the field at 1. A Call can run only once, so a clone is enqueued with the
        // same callback so its result flows back through this same handling.
        if (shouldRetry(errorInfo, callTimes++) && call != null){
            final Call<Resp> cloneCall = call.clone();
            cloneCall.enqueue(callback);//重回队列
            if (recycler != null){
                recycler.recyclerCall(cloneCall);//添加重试
            }
        }else {
            // Reset before reporting so the next request on this instance starts counting from
            // zero.
            callTimes = 0;
            resultListener.onFailure(errorInfo);
        }
    }

    /**
     * handle response error
     */
    protected <Resp> boolean handleRespError(final Callback<Resp> callback, ICallRecycler recycler, final Call<Resp> call, final Response<Resp> response, final ResultListener resultListener) {
        // Returns true whenever an error was handled here, whether by retrying or by reporting it.
        // It returns false only when a body is present, so the caller should go on to process it.
        final OpenApiErrorInfo errorInfo;
        boolean retry = false;

        // Retrofit gives a null body for non-2xx responses, so this branch handles HTTP failures.
        if (response.body() == null) {
            // A decodable error body is preferred, since it carries the server's own code; only if
            // it cannot be decoded is the raw HTTP status used.
            uRespBase commRespBase = parseError(response);

            if (commRespBase != null) {
                errorInfo = getApiError(commRespBase.getRetCode(), commRespBase.getRetInfo());
            } else {
                errorInfo = getHttpError(response.raw().code());
            }
            if (shouldRetry(errorInfo, callTimes++) && call != null){
                final Call<Resp> cloneCall = call.clone();
                cloneCall.enqueue(callback);//重回队列
                if (recycler != null){
                    recycler.recyclerCall(cloneCall);//添加重试
                }
            }else {
                callTimes = 0;
                resultListener.onFailure(errorInfo);
            }
            retry = true;// 错误已处理
        } else {
            // A body arrived, so any failures counted for earlier attempts are discarded.
            callTimes = 0;
        }

        return retry;
    }

    /**
     * retry control
     */
    protected abstract boolean shouldRetry(final OpenApiErrorInfo openApiErrorInfo, final int timers);

    /**
     * get proceed api error
     */
    protected abstract OpenApiErrorInfo getApiError(String code, String msg);

    /**
     * Only 400, 403 and 500 get their own types; every other status, for example 404 or 502,
     * becomes HTTP_DEFAULT.
     */
    protected OpenApiErrorInfo getHttpError(final int httpCode) {
        final OpenApiErrorInfo errorInfo;

        switch (httpCode) {
            case 400:
                errorInfo = new OpenApiErrorInfo(OpenApiErrorInfo.Type.HTTP_400);
                break;
            case 403:
                errorInfo = new OpenApiErrorInfo(OpenApiErrorInfo.Type.HTTP_403);
                break;
            case 500:
                errorInfo = new OpenApiErrorInfo(OpenApiErrorInfo.Type.HTTP_500);
                break;
            default:
                errorInfo = new OpenApiErrorInfo(OpenApiErrorInfo.Type.HTTP_DEFAULT);
        }

        return errorInfo;
    }

    /**
     * 在httpCode错误时使用
     */
    public static uRespBase parseError(final Response<?> response) {
        // Uses the V4 comm client's converter to decode the error body as uRespBase. If the
        // provider returns null, there is no converter and the method returns null.
        final Retrofit retrofit = OpenApiRetrofitProvider.getOpenApiV4CommClient();
        final Converter<ResponseBody, uRespBase> converter;
        if (retrofit != null) {
            converter = retrofit.responseBodyConverter(uRespBase.class, new Annotation[0]);
        } else {
            converter = null;
        }

        uRespBase error = null;
        if (converter != null && response.errorBody() != null) {
            try {
                // A conversion failure is swallowed and leaves null, so callers fall back to the
                // HTTP status code.
                error = converter.convert(response.errorBody());
            } catch (IOException ignore) { }
        }
        return error;
    }

    // listener

    public interface ResultListener {
        /**
         * Called once per request with the final error, after retries are used up or when no retry
         * is allowed.
         */
        void onFailure(OpenApiErrorInfo errorInfo);
    }

    /**
     * For requests whose success carries no data.
     */
    public interface SimpleResultListener extends ResultListener {
        void onSuccess();
    }
}
