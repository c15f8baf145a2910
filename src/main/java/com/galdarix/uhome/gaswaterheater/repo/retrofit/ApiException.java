/*
 * Abstract IOException for API failures; each subclass supplies the error code.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit;

import java.io.IOException;

/**
 * HTTP请求异常
 */
public abstract class ApiException extends IOException {

    /**
     * 错误消息
     */
    public final String msg;

    public ApiException(String msg) {
        // super() leaves the standard exception message null, so the text can only be read through
        // msg or getMsg.
        super();
        this.msg = msg;
    }

    /**
     * 获取接口错误码
     * @return String
     */
    public abstract String getCode();

    /**
     * 获取接口错误消息
     * @return String
     */
    public String getMsg() {
        return msg;
    }
}
