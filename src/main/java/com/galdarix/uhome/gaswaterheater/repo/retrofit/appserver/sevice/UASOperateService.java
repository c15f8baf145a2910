/*
 * Declares the Retrofit calls for a device's temperature reading and for checking a product
 * barcode.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.sevice;

import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp.UASRespProduct;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp.UASRespTemper;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * getTemper's data arrives as a bare string. checkBarCode places the serial number as a path
 * segment under the newApi1.0 prefix and returns product details.
 */
public interface UASOperateService {
    /**
     * 获取烟道、壁挂温度
     *
     * @param deviceId
     * @param userId
     */
    @GET("device/{deviceId}/weather/temperature")
    Call<UASRespTemper> getTemper(@Path("deviceId") String deviceId, @Query("userId") String userId);

    /**
     * 条码检测
     * @param deviceSN
     */
    @POST("device/newApi1.0/check/{deviceSn}")
    Call<UASRespProduct> checkBarCode(@Path("deviceSn") String deviceSN);
}
