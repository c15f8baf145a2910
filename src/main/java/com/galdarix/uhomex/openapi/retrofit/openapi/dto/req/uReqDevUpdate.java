package com.galdarix.uhomex.openapi.retrofit.openapi.dto.req;

/**
 * 修改设备信息请求参数
 */
public class uReqDevUpdate {
}
