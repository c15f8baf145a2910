/*
 * Maps the app server's string result codes to ErrorInfo types and allows retries only for one
 * internal timeout code. getApiError checks a subclass hook first, then the static ERROR_MAP, and
 * otherwise falls back to a generic type carrying the server message. shouldRetry feeds BaseApi's
 * retry loop.
 */
package com.galdarix.uhome.gaswaterheater.repo.api;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.galdarix.uhome.gaswaterheater.repo.retrofit.ErrorInfo;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.ErrorInfo.Type;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseAppServerApi extends BaseApi {
    /**
     * Success is the exact string "00000"; isSuccess compares against it.
     */
    public static final String RET_CODE_SUCCESS = "00000";
    /**
     * Static and shared by every subclass instance; several codes may map to the same type, for
     * example "22821" and "22823".
     */
    public static final Map<String, Type> ERROR_MAP = new HashMap<>();

    static {
        //成功
        ERROR_MAP.put(RET_CODE_SUCCESS, Type.SUCCESS);

        //network
        ERROR_MAP.put("A00001-00011", Type.API_INNER_TIME_OUT);//用来做重试,不对外

        //手机号/邮箱注册相关
        ERROR_MAP.put("22803", Type.API_USER_MOBILE_EXIST);
        ERROR_MAP.put("22805", Type.API_USER_CAPTCHA_WRONG);
        ERROR_MAP.put("22825", Type.API_USER_CAPTCHA_MAX_RETRY);


        //登陆相关
        ERROR_MAP.put("22820", Type.API_USER_MOBILE_PWD_WRONG);
        ERROR_MAP.put("22821", Type.API_USER_MOBILE_NOT_EXIST);
        //找回密码
        ERROR_MAP.put("22823", Type.API_USER_MOBILE_NOT_EXIST);

        //绑定设备
        ERROR_MAP.put("20501", Type.API_DEV_BIND_FAST);
        ERROR_MAP.put("30000", Type.API_DEV_BIND_FAST);
    }

    protected final boolean isSuccess(String retCode) {
        // Null or empty codes count as failure rather than throwing.
        return !TextUtils.isEmpty(retCode) && retCode.equals(RET_CODE_SUCCESS);
    }

    /**
     * Hook for subclasses: a non-null result here takes precedence over ERROR_MAP.
     */
    protected ErrorInfo getCustomError(@NonNull String retCode) {
        return null;
    }

    @Override
    protected ErrorInfo getApiError(String errorCode, String errorMsg) {
        ErrorInfo errorInfo;
        // An empty code means the response could not be decoded into a result code.
        if (TextUtils.isEmpty(errorCode)) {//没有errorCode errorInfo
            errorInfo = new ErrorInfo(Type.API_DECODE);
        } else if (null != getCustomError(errorCode)) {
            errorInfo = getCustomError(errorCode);
        } else if (null != ERROR_MAP.get(errorCode)) {
            errorInfo = new ErrorInfo(ERROR_MAP.get(errorCode));
        } else {
            // Unmapped codes keep the server's message so the caller can show it.
            errorInfo = new ErrorInfo(Type.API_DEFAULT, errorMsg);
        }
        return errorInfo;
    }

    @Override
    protected boolean shouldRetry(ErrorInfo errorInfo, int timers) {
        // With callTimes starting at 0, attempts 0, 1 and 2 retry and the fourth failure reports,
        // so there are at most three retries.
        return null != errorInfo
                && null != errorInfo.getErrType()
                && timers < 3
                && errorInfo.getErrType() == Type.API_INNER_TIME_OUT;
    }

}
