/*
 * Request with five string fields, each filled through its own setter and null until then. The
 * class offers no getters, so callers cannot read back what they set.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi.dto.req;

/**
 * 获取用户配适器分配 请求dto;
 */
public class uReqPmsNew {
    private String appId;
    private String userId;
    private String usdkVers;
    private String model;
    private String platform;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsdkVers(String usdkVers) {
        this.usdkVers = usdkVers;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
