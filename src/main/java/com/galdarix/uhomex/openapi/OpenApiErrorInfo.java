/*
 * Describes a failed or successful API outcome as a Type plus an optional message. The display
 * text comes from the explicit message when one is set, and otherwise from the string resource
 * bound to the Type. BaseApi and its subclasses create these objects and hand them to the result
 * listeners.
 */
package com.galdarix.uhomex.openapi;

import android.content.Context;
import android.text.TextUtils;

import com.galdarix.uhomex.R;

public class OpenApiErrorInfo {

    /**
     * May be null; getErrMsg then cannot fall back to a resource string.
     */
    private Type errType;
    private String errMsg;

    public OpenApiErrorInfo(final Type errType) {
        this.errType = errType;
    }

    public OpenApiErrorInfo(final Type errType, final String errMsg) {
        this.errType = errType;
        this.errMsg = errMsg;
    }

    public Type getErrType() {
        return errType;
    }

    public void setErrType(final Type errType) {
        this.errType = errType;
    }

    /**
     * An explicit message wins. When the message is null or empty and a type is set, the type's
     * resource text is returned; for example, new OpenApiErrorInfo(Type.HTTP_403) yields the
     * err_http_client_forbidden string. When both are missing, errMsg itself is returned, null or
     * empty.
     */
    public String getErrMsg(final Context context) {//获取错误信息提示
        return TextUtils.isEmpty(errMsg) && errType != null ? context.getString(errType.errStrId) : errMsg;
    }

    public void setErrMsg(final String errMsg) {
        this.errMsg = errMsg;
    }

    /**
     * Each constant binds one string resource. API_INNER_TIME_OUT and NETWORK_DEFAULT share the
     * same text, but BaseUHomeApi retries only API_INNER_TIME_OUT.
     */
    public enum Type {
        SUCCESS(R.string.success_default),

        API_USER_MOBILE_EXIST(R.string.err_api_mobile_exist),
        API_USER_MOBILE_NOT_EXIST(R.string.err_api_mobile_not_exist),
        API_USER_MOBILE_PWD_WRONG(R.string.err_api_mobile_pwd_wrong),
        API_USER_CAPTCHA_WRONG(R.string.err_api_captcha_wrong),
        API_USER_CAPTCHA_RESET(R.string.err_api_captcha_reset),
        API_USER_CAPTCHA_MAX_RETRY(R.string.err_api_captcha_max_retry),
        API_USER_LOCKED(R.string.err_api_user_locked),

        API_DEV_BIND_FAST(R.string.err_api_dev_bind),

        API_INNER_TIME_OUT(R.string.err_network_default),
        API_DECODE(R.string.err_api_decode),
        API_DEFAULT(R.string.err_api_default),

        HTTP_DEFAULT(R.string.err_http_default),
        HTTP_400(R.string.err_http_client_default),
        HTTP_403(R.string.err_http_client_forbidden),
        HTTP_500(R.string.err_http_server_default),

        NETWORK_DEFAULT(R.string.err_network_default),

        UNKNOWN(R.string.err_unknown);

        /**
         * The default is overwritten by the constructor for every constant.
         */
        int errStrId = R.string.err_unknown;

        Type(final int errStrId) {
            this.errStrId = errStrId;
        }
    }
}
