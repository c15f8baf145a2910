/*
 * Declares the Retrofit calls for device records: base info, run status, instruction and
 * introduction text, updates and binding. Several of these have a twin under the newApi1.0 path
 * prefix. Each method returns an unexecuted Call, so the caller chooses whether to execute it or
 * enqueue it. The deviceId argument fills the {deviceId} path segment, and query arguments are
 * appended to the URL in declaration order. Responses are parsed into UASResp envelope types,
 * which carry retCode and retInfo next to the typed data.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.sevice;

import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.req.UASReqDevice;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.req.UASReqDeviceBind;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.req.UASReqOperationManual;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp.UASRespDevice;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp.UASRespManual;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp.UASRespRunStatus;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp.UASRespSimple;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UASDeviceService {
    @GET("device/{deviceId}/baseInfo")
    Call<UASRespDevice> getDeviceInfo(@Path("deviceId") String deviceId, @Query("userId") String userId);

    /**
     * Uses the same path and parameters as getDeviceInfo, so both methods send an identical
     * request.
     */
    @GET("device/{deviceId}/baseInfo")
    Call<UASRespDevice> getDeviceInfoNew(@Path("deviceId") String deviceId, @Query("userId") String userId);

    /**
     * Its data is a list of run-status entries rather than a single object.
     */
    @GET("device/{deviceId}/runStatus")
    Call<UASRespRunStatus> getDeviceRunInfo(@Path("deviceId") String deviceId, @Query("userId") String userId);

    @GET("device/{deviceId}/instruction")
    Call<UASRespManual> getInstruction(@Path("deviceId") String deviceId);

    @GET("device/{deviceId}/introduce")
    Call<UASRespManual> getIntroduce(@Path("deviceId") String deviceId);

    /**
     * The type query is sent as an int converted to its decimal text, and the request body object
     * is converted to the request payload.
     */
    @PUT("device/{deviceId}/update")
    Call<UASRespSimple> updateDevice(@Path("deviceId") String deviceId, @Query("type") int type, @Body UASReqDevice reqUpdateDevice);

    @PUT("device/newApi1.0/{deviceId}/update")
    Call<UASRespSimple> updateDeviceNew(@Path("deviceId") String deviceId, @Query("type") int type, @Body UASReqDevice reqUpdateDevice);

    @GET("device/newApi1.0/{deviceId}/operationManual")
    Call<UASRespManual> getOperationManualNew(@Path("deviceId") String deviceId, @Body UASReqOperationManual reqOperationManual);

    /**
     * 设备绑定
     */
    @POST("device/{deviceId}/binding/message")
    Call<UASRespSimple> bindDevice(@Path("deviceId") String deviceId, @Body UASReqDeviceBind reqDeviceBind);

    /**
     * Sends the same binding request as bindDevice but under the newApi1.0 prefix.
     */
    @POST("device/newApi1.0/{deviceId}/binding/message")
    Call<UASRespSimple> bindDeviceNew(@Path("deviceId") String deviceId, @Body UASReqDeviceBind reqDeviceBind);

}
