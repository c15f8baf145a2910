/*
 * Maps result codes for this API family, where success is the integer 200 and error codes are
 * strings looked up in its own static ERROR_MAP. Retrying is turned off entirely, so every failure
 * BaseApi handles is reported once through onFailure. getApiError follows the same order as
 * BaseAppServerApi: the subclass hook first, then the map, then a generic fallback.
 */
package com.galdarix.uhome.gaswaterheater.repo.api;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.galdarix.uhome.gaswaterheater.repo.retrofit.ErrorInfo;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.ErrorInfo.Type;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseDjLinkApi extends BaseApi {
    /**
     * An int, compared by isSuccess, whereas ERROR_MAP keys are strings.
     */
    public static final int RET_CODE_SUCCESS = 200;
    /**
     * Separate from BaseAppServerApi's map and has no internal timeout entry.
     */
    public static final Map<String, Type> ERROR_MAP = new HashMap<>();

    static {
        //成功
        ERROR_MAP.put("00000", Type.SUCCESS);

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

    @Override
    protected boolean shouldRetry(ErrorInfo errorInfo, int timers) {
        // Always false, so BaseApi never clones or re-enqueues calls for this API.
        return false;
    }

    protected final boolean isSuccess(int retCode) {
        return retCode == RET_CODE_SUCCESS;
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
        if (TextUtils.isEmpty(errorCode)) {//没有errorCode errorInfo
            errorInfo = new ErrorInfo(Type.API_DECODE);
        } else if (null != getCustomError(errorCode)) {
            errorInfo = getCustomError(errorCode);
        } else if (null != ERROR_MAP.get(errorCode)) {
            errorInfo = new ErrorInfo(ERROR_MAP.get(errorCode));
        } else {
            // The fallback ErrorInfo carries the error code itself, not errorMsg.
            errorInfo = new ErrorInfo(Type.API_DEFAULT, errorCode);
        }
        return errorInfo;
    }
}
