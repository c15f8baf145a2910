/*
 * Request carrying one field, name, filled through setName.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi.dto.req;

/**
 * 设备改名 请求dto;
 */
public class uReqDevName {
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
