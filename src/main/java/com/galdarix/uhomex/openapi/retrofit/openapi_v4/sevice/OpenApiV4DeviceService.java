/*
 * Retrofit interface for device calls. Every method POSTs a JSON-style @Body and returns a Call
 * that does nothing until it is executed or enqueued. The paths have no leading slash, so Retrofit
 * resolves them relative to the base URL, keeping any path segment that URL has. The v4 request
 * types bind a device list, pass a device id or a name, filter a list query, and send an update
 * built by uReqDevUpdateV4.Builder. Each call's reply type either extends uRespBase or is
 * uRespUnbind.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi_v4.sevice;

import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespBase;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespUnbind;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req.uReqDevIdV4;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req.uReqDevListFilterV4;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req.uReqDevListV4;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req.uReqDevNameV4;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req.uReqDevUpdateV4;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.resp.uRespBindV4;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.resp.uRespDevListV4;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.resp.uRespUserListV4;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The interface holds no state: all the configuration, such as the base URL, headers and
 * converter, comes from the Retrofit instance that creates it.
 */
public interface OpenApiV4DeviceService {
    /*******************************************************************************************************************
     * 设备相关操作
     ******************************************************************************************************************/

    /**
     * 用户绑定设备
     */
    @POST("device/bind")
    Call<uRespBindV4> deviceBind(@Body uReqDevListV4 deviceV3List);

    /**
     * 用户解绑设备
     */
    @POST("device/unbind")
    Call<uRespUnbind> deviceUnBind(@Body uReqDevIdV4 devId);

    /**
     * 查询设备列表
     */
    @POST("device/queryList")
    Call<uRespDevListV4> deviceListGet(@Body uReqDevListFilterV4 query);

    /**
     * 查询设备绑定用户列表
     */
    @POST("device/queryUserList")
    Call<uRespUserListV4> deviceUserListGet(@Body uReqDevIdV4 devId);

    /**
     * 修改设备名称
     */
    @POST("device/updateNickname")
    Call<uRespBase> deviceRename(@Body uReqDevNameV4 devId);

    /**
     * 更新设备信息
     */
    @POST("device/updateProfile")
    Call<uRespBase> deviceUpdate(@Body uReqDevUpdateV4 deviceV4List);

}
