/*
 * Shared failure handling for Retrofit calls. Subclasses supply how a server error code becomes an
 * ErrorInfo and when to retry. handleError covers transport failures and handleRespError covers
 * responses without a body. Both map the failure to an ErrorInfo, ask shouldRetry with the current
 * attempt count, and either enqueue a clone of the call with the same callback or report one final
 * onFailure. The attempt counter callTimes is one instance field used by both paths, so concurrent
 * calls through the same instance share it. parseError reads the error body into uRespBase with
 * the shared Retrofit converter.
 */
package com.galdarix.uhome.gaswaterheater.repo.api;

import android.util.Log;

import com.galdarix.uhome.gaswaterheater.app.MyApp;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.ApiException;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.ErrorInfo;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.RetrofitProvider;
import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespBase;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.SocketException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

public abstract class BaseApi {

    /**
     * Number of retries already made for the current failure run; reset to 0 on final failure or
     * on a response with a body.
     */
    private int callTimes = 0;

    protected abstract ErrorInfo getApiError(String errorCode, String errorMsg);

    protected abstract boolean shouldRetry(ErrorInfo errorInfo, int mineTimes);

    public <Resp> void handleError(final Callback<Resp> callback,
                                   final ICallRecycler callRecycler,
                                   final Call<Resp> call,
                                   Throwable throwable,
                                   final ResultListener resultListener) {
        // Logs every failure, including the cancellations that return early below.
        Log.d("DEBUG_API", throwable.toString());

        ErrorInfo errorInfo;
        if (throwable instanceof ApiException) {
            String apiCode = ((ApiException) throwable).getCode();
            String apiMsg = ((ApiException) throwable).getMsg();

            errorInfo = getApiError(apiCode, apiMsg);
        } else if (throwable instanceof IOException) {
            //考虑到有些前置操作（如：检查网络状态）就没有request,或者主动中断了请求
            if (throwable.getMessage() != null) {
                // A cancelled request or a socket closed by the client ends here without calling
                // resultListener and without resetting callTimes.
                if (throwable.getMessage().equals("Canceled")) {
                    return;
                } else if (throwable instanceof SocketException
                        && throwable.getMessage().equals("Socket closed")) {
                    return;
                }
            }

            errorInfo = new ErrorInfo(ErrorInfo.Type.NETWORK_DEFAULT);
        } else {
            errorInfo = new ErrorInfo(ErrorInfo.Type.UNKNOWN);
        }

        //判断重试条件
        if (shouldRetry(errorInfo, callTimes++) && call != null) {
            // A Retrofit Call can run only once, so a retry needs a clone; enqueuing it with the
            // same callback routes its outcome back through this handling.
            Call<Resp> cloneCall = call.clone();
            cloneCall.enqueue(callback);

            if (callRecycler != null) {
                // Hands the new call to the recycler so it can be tracked like the original.
                callRecycler.recyclerCall(cloneCall);
            }

        } else {
            callTimes = 0;
            resultListener.onFailure(errorInfo);
        }
    }

    /**
     * Returns true when the response had no body and was handled as an error here, either by a
     * retry or by onFailure. The caller should then skip success handling. A false return also
     * resets the retry counter.
     */
    public <Resp> boolean handleRespError(final Callback<Resp> callback,
                                          final ICallRecycler callRecycler,
                                          final Call<Resp> call,
                                          final Response<Resp> response,
                                          final ResultListener resultListener) {
        boolean hasError = false;

        // Retrofit gives a null body for non-2xx responses, so this branch covers HTTP errors as
        // well as empty successful bodies.
        Resp data = response.body();
        if (data == null) {
            hasError = true;

            uRespBase baseResp = parseError(response);

            ErrorInfo errorInfo;
            // Prefers the server's own code and message from the error body, and falls back to the
            // bare HTTP status only when the body could not be parsed.
            if (baseResp != null) {
                errorInfo = getApiError(baseResp.getRetCode(), baseResp.getRetInfo());
            } else {
                errorInfo = getHttpError(response.raw().code());
            }

            if (shouldRetry(errorInfo, callTimes++) && call != null) {
                Call<Resp> cloneCall = call.clone();
                cloneCall.enqueue(callback);

                if (callRecycler != null) {
                    callRecycler.recyclerCall(cloneCall);
                }

            } else {
                callTimes = 0;
                resultListener.onFailure(errorInfo);
            }
        } else {
            callTimes = 0;
        }

        return hasError;
    }

    public interface ResultListener {
        /**
         * errorCode errorMsg 统一返回，并且做了重试处理
         */
        void onFailure(ErrorInfo errorInfo);
    }

    public interface SimpleResultListener extends ResultListener {
        void onSuccess();
    }

// HTTP 协议常见状态码
// 1xx 提示信息 — 表示请求已被成功接收，继续处理
// 2xx 成功 — 表示请求已被成功接收，理解，接受
// 3xx 重定向 — 要完成请求必须进行更进一步的处理
// 4xx 客户端错误 — 请求有语法错误或请求无法实现
// 5xx 服务器端错误 — 服务器未能实现合法的请求

    protected ErrorInfo getHttpError(int httpCode) {
        ErrorInfo errorInfo;

        // Only 400, 403 and 500 get their own types; any other status, such as 404 or 502, becomes
        // HTTP_DEFAULT.
        switch (httpCode) {
            case 400: {
                errorInfo = new ErrorInfo(ErrorInfo.Type.HTTP_400);
                break;
            }
            case 403: {
                errorInfo = new ErrorInfo(ErrorInfo.Type.HTTP_403);
                break;
            }
            case 500: {
                errorInfo = new ErrorInfo(ErrorInfo.Type.HTTP_500);
                break;
            }
            default: {
                errorInfo = new ErrorInfo(ErrorInfo.Type.HTTP_DEFAULT);
                break;
            }
        }

        return errorInfo;
    }

    /**
     * Parses the error body with the shared Retrofit converter. Returns null if there is no error
     * body, or if reading or conversion throws IOException.
     */
    public static uRespBase parseError(Response<?> response) {

        Converter<ResponseBody, uRespBase> converter
                = RetrofitProvider.getInstance(MyApp.getInstance(), 17)
                .responseBodyConverter(uRespBase.class, new Annotation[0]);

        uRespBase error;
        // Returns null before converting when there is no error body.
        if (response.errorBody() == null) {
            return null;
        }
        try {
            error = converter.convert(response.errorBody());
        } catch (IOException e) {
            return null;
        }
        return error;
    }

}
