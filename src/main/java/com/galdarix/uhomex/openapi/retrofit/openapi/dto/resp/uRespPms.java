/*
 * The uri is read as getPms().getUri(); getPms returns null while pms is unset, so check it first.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp;

/**
 * 获取接入网关地址 应答dto; pms.uri is "scheme://ip:port".
 */
public class uRespPms extends uRespBase {
    private PmsBean pms;

    public PmsBean getPms() {
        return pms;
    }

    public static class PmsBean {
        private String uri;

        public String getUri() {
            return uri;
        }
    }
}
