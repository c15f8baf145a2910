/*
 * Specializes BaseApi for the server's retCode convention. A static table maps known return codes
 * to error Types, and a subclass hook can take precedence over that table. The retry rule re-sends
 * only inner-timeout errors, a limited number of times.
 */
package com.galdarix.uhomex.openapi.api;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.galdarix.uhomex.openapi.OpenApiErrorInfo;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseUHomeApi extends BaseApi {

    /**
     * Same value as OpenApiConsts.SUCCESS_CODE.
     */
    public static final String RET_CODE_SUCCESS = "00000";
    /**
     * Public and mutable, so entries added elsewhere also affect getApiError. It includes the
     * success code, so getApiError("00000", …) yields a SUCCESS type rather than an error.
     */
    public static final Map<String, OpenApiErrorInfo.Type> ERROR_MAP = new HashMap<>();

    static {
        ERROR_MAP.put(RET_CODE_SUCCESS, OpenApiErrorInfo.Type.SUCCESS);

        ERROR_MAP.put("A00001-00011", OpenApiErrorInfo.Type.API_INNER_TIME_OUT);
        ERROR_MAP.put("22803", OpenApiErrorInfo.Type.API_USER_MOBILE_EXIST);
        ERROR_MAP.put("22805", OpenApiErrorInfo.Type.API_USER_CAPTCHA_WRONG);
        ERROR_MAP.put("22825", OpenApiErrorInfo.Type.API_USER_CAPTCHA_MAX_RETRY);
        ERROR_MAP.put("22820", OpenApiErrorInfo.Type.API_USER_MOBILE_PWD_WRONG);
        ERROR_MAP.put("22821", OpenApiErrorInfo.Type.API_USER_MOBILE_NOT_EXIST);
        ERROR_MAP.put("22823", OpenApiErrorInfo.Type.API_USER_MOBILE_NOT_EXIST);//帐户不存在

        ERROR_MAP.put("20501", OpenApiErrorInfo.Type.API_DEV_BIND_FAST);
        ERROR_MAP.put("30000", OpenApiErrorInfo.Type.API_DEV_BIND_FAST);
    }

    /**
     * Null or empty counts as failure; otherwise the code must match exactly.
     */
    protected final boolean isSuccess(final String retCode) {
        return !TextUtils.isEmpty(retCode) && retCode.equals(RET_CODE_SUCCESS);
    }

    /**
     * Resolution order: an empty code becomes API_DECODE, then the subclass's custom error, then
     * the table, then API_DEFAULT. Only the API_DEFAULT case keeps the server message, so unknown
     * codes show server text, while for example "22823" shows the resource text of
     * API_USER_MOBILE_NOT_EXIST.
     */
    @Override
    protected OpenApiErrorInfo getApiError(final String retCode, final String retMsg) {
        final OpenApiErrorInfo errorInfo;

        if (TextUtils.isEmpty(retCode)) {//为空
            errorInfo = new OpenApiErrorInfo(OpenApiErrorInfo.Type.API_DECODE);
        } else if (getCustomError(retCode) != null) {//自定义错误
            errorInfo = getCustomError(retCode);
        } else if (ERROR_MAP.get(retCode) != null) {
            errorInfo = new OpenApiErrorInfo(ERROR_MAP.get(retCode));// 已知错误
        } else {
            errorInfo = new OpenApiErrorInfo(OpenApiErrorInfo.Type.API_DEFAULT, retMsg);// 未经处理的未知错误
        }//当前错误消息在retMsg
        return errorInfo;
    }

    /**
     * Only API_INNER_TIME_OUT is retried. Counts 0, 1 and 2 pass, so a request is re-sent up to
     * three times; the fourth consecutive failure passes 3 and is reported. Network and HTTP
     * errors are reported at once.
     */
    @Override
    protected boolean shouldRetry(OpenApiErrorInfo openApiErrorInfo, int timers) {
        return (openApiErrorInfo != null && openApiErrorInfo.getErrType() != null) && (timers < 3 && openApiErrorInfo.getErrType() == OpenApiErrorInfo.Type.API_INNER_TIME_OUT);
    }

    /**
     * Returning null lets lookup fall through to ERROR_MAP; an override returning non-null takes
     * precedence over the table for that code.
     */
    protected OpenApiErrorInfo getCustomError(@NonNull final String retCode) {
        return null;
    }
}
