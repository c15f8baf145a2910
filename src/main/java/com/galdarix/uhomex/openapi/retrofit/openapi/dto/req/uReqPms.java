/*
 * Request holding an id and an ip, each filled through its own setter; neither has a getter.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi.dto.req;

/**
 * 获取接入网关地址 请求dto;
 */
public class uReqPms {
    private String id;
    private String ip;

    public void setId(String id) {
        this.id = id;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
