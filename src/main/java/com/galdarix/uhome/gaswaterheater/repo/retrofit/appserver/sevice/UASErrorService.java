/*
 * Declares the Retrofit calls for device alarm data: details for one alarm code on a device, a
 * newer lookup by code alone, and the device's alarm history.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.sevice;

import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp.UASRespDeviceError;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp.UASRespDeviceErrorHistory;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp.UASRespDeviceErrorNew;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * getErrorInfo and getErrorInfoHistory both need deviceId and userId. getErrorInfoNew needs only
 * the alarm code and leaves both out of its URL. Path segments are filled from the annotated
 * parameters.
 */
public interface UASErrorService {

    /**
     * 获取错误信息
     *
     * @param deviceId
     * @param alarmCode
     * @param userId
     */
    @GET("device/{deviceId}/alarm/{alarmCode}/getMssage")
    Call<UASRespDeviceError> getErrorInfo(@Path("deviceId") String deviceId, @Path("alarmCode") String alarmCode, @Query("userId") String userId);
    /**
     * 获取错误信息
     *
     * @param alarmCode
     */
    @GET("device/newApi1.0/alarm/{alarmCode}/getWarningInfo")
    Call<UASRespDeviceErrorNew> getErrorInfoNew(@Path("alarmCode") String alarmCode);
    /**
     * 获取错误信息
     *
     * @param deviceId
     * @param userId
     */
    @GET("device/{deviceId}/alarm")
    Call<UASRespDeviceErrorHistory> getErrorInfoHistory(@Path("deviceId") String deviceId, @Query("userId") String userId);
}
