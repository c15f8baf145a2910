/*
 * Captcha answer that adds a transactionId to the retCode/retInfo envelope.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp;

/**
 * 获取验证码 应答dto;
 */
public class uRespCaptcha extends uRespBase {
    private String transactionId;

    public String getTransactionId() {
        return transactionId;
    }
}
