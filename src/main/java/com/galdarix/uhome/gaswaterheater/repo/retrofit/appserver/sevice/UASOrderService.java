package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.sevice;

import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.UASOrder;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.UASOrderFast;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.UASOrderReset;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp.UASRespOrder;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp.UASRespSimple;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * getOrderFast takes userId before typeId, while getOrderReset takes typeId before userId. All are
 * Strings, so swapped arguments compile and land under the wrong query keys.
 */
public interface UASOrderService {
    /**
     * 设备预约查询
     *
     * @param deviceId
     * @param typeId
     * @param weekday
     */
    @GET("device/{deviceId}/date")
    Call<UASRespOrder> getOrderInfo(@Path("deviceId") String deviceId, @Query("typeId") String typeId, @Query("weekday") String weekday);


    /**
     * 设备开关状态查询
     *
     * @param deviceId
     * @param typeId
     * @param weekday
     */
    @GET("device/{deviceId}/getStatus")
    Call<UASRespOrder> getOrderOnOffQuery(@Path("deviceId") String deviceId, @Query("typeId") String typeId, @Query("weekday") String weekday);


    /**
     * 设备快速预约
     *
     * @param deviceId
     * @param userId
     * @param typeId
     * @param reqOrderFast
     */
    @POST("device/{deviceId}/book/quickApply")
    Call<UASRespSimple> getOrderFast(@Path("deviceId") String deviceId, @Query("userId") String userId, @Query("typeId") String typeId, @Body UASOrderFast reqOrderFast);

    /**
     * 设备重置预约初始化
     *
     * @param deviceId
     * @param typeId   设备类型范围
     * @param userId
     * @param reqOrderReset
     */
    @POST("device/{deviceId}/book/initialization")
    Call<UASRespOrder> getOrderReset(@Path("deviceId") String deviceId, @Query("typeId") String typeId, @Query("userId") String userId, @Body UASOrderReset reqOrderReset);


    /**
     * 设备开关机
     *
     * @param deviceId
     * @param typeId
     * @param req
     */
    @POST("device/newApi1.0/{deviceId}/status")
    Call<UASRespSimple> getOrderOnOff(@Path("deviceId") String deviceId, @Query("typeId") String typeId, @Body UASOrder req);


    /**
     * 更新预约信息
     *
     * @param deviceId
     * @param bookId
     * @param userId
     * @param reqOrder
     */
    @POST("bespeak/newApi1.0/{deviceId}/updateBespeak")
    Call<UASRespSimple> getOrderUpdate(@Path("deviceId") String deviceId, @Query("bookId") String bookId, @Query("userId") String userId, @Body UASOrder reqOrder);

    /**
     * 创建水机预约
     *
     * @param deviceId
     * @param userId
     * @param typeId
     * @param reqOrder
     */
    @POST("bespeak/newApi1.0/{deviceId}/create")
    Call<UASRespSimple> getOrderCreate(@Path("deviceId") String deviceId, @Query("userId") String userId, @Query("typeId") String typeId, @Body UASOrder reqOrder);

    /**
     * 删除预约信息
     *
     * @param deviceId
     * @param bookId
     * @param userId
     */
    @POST("bespeak/newApi1.0/{deviceId}/deleteBespeak")
    Call<UASRespSimple> getOrderDelete(@Path("deviceId") String deviceId, @Query("bookId") String bookId, @Query("userId") String userId);
}
