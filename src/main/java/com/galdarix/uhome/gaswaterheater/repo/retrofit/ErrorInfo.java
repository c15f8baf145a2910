package com.galdarix.uhome.gaswaterheater.repo.retrofit;

import android.text.TextUtils;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.app.MyApp;

/**
 * Unified error define.
 */

public class ErrorInfo {

    /**
     * Each type carries a string resource id. API_INNER_TIME_OUT and NETWORK_DEFAULT share the
     * same text.
     */
    public enum Type {

        /** 成功 */
        SUCCESS(R.string.success_default),

        /** 注册 手机号已存在 */
        API_USER_MOBILE_EXIST(R.string.err_api_mobile_exist),
        /** 修改/忘记 手机号不存在 */
        API_USER_MOBILE_NOT_EXIST(R.string.err_api_mobile_not_exist),
        /** 登录 手机号密码错误 */
        API_USER_MOBILE_PWD_WRONG(R.string.err_api_mobile_pwd_wrong),
        /** 注册/修改/忘记 验证码错误 */
        API_USER_CAPTCHA_WRONG(R.string.err_api_captcha_wrong),
        /** 登录 验证码错误 */
        API_USER_CAPTCHA_RESET(R.string.err_api_captcha_reset),
        /** 登录 验证码错误达到上限 */
        API_USER_CAPTCHA_MAX_RETRY(R.string.err_api_captcha_max_retry),
        /** 登录 用户密码错误达到上限 */
        API_USER_LOCKED(R.string.err_api_user_locked),

        /** 设备绑定 */
        API_DEV_BIND_FAST(R.string.err_api_dev_bind),

        /** 网络超时 */
        API_INNER_TIME_OUT(R.string.err_network_default),
        /** 解析json异常 */
        API_DECODE(R.string.err_api_decode),
        /** 其他异常 */
        API_DEFAULT(R.string.err_api_default),

        /** http 默认错误 */
        HTTP_DEFAULT(R.string.err_http_default),
        /** http 客户端默认错误 */
        HTTP_400(R.string.err_http_client_default),
        /** http 禁止活动错误 */
        HTTP_403(R.string.err_http_client_forbidden),
        /** http 服务器默认错误 */
        HTTP_500(R.string.err_http_server_default),
        /** network 网络不可用 没网/断网 */
        NETWORK_DEFAULT(R.string.err_network_default),

        /** 未知异常 */
        UNKNOWN(R.string.err_unknown);

        int errStrId;

        Type(int errStrId) {
            this.errStrId = errStrId;
        }
    }

    /** 错误类型 */
    private Type errType;
    /** 错误消息（用于提示) */
    private String errMsg;

    /**
     * 使用错误类型初始化错误信息
     * @param errType {@link Type}
     */
    public ErrorInfo(Type errType) {
        this.errType = errType;
        // The message is resolved at once through the application instance, so MyApp must be
        // initialized before any ErrorInfo is built.
        this.errMsg = MyApp.getInstance().getString(errType.errStrId);
    }

    /**
     * 使用错误类型 和 自定义错误消息初始化错误信息
     * @param errType {@link Type}
     * @param errMsg 错误消息
     */
    public ErrorInfo(Type errType, String errMsg) {
        this.errType = errType;
        // A null or empty custom message falls back to the type's default text, so this
        // constructor never leaves errMsg empty.
        if(TextUtils.isEmpty(errMsg)) {
            this.errMsg = MyApp.getInstance().getString(errType.errStrId);
        } else {
            this.errMsg = errMsg;
        }
    }

    public Type getErrType() {
        return errType;
    }

    public void setErrType(Type errType) {
        this.errType = errType;
    }

    public String getErrMsg() {
        return errMsg;
    }

    /**
     * There is no fallback here: null or empty is stored as given.
     */
    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
