/*
 * Retrofit endpoints for device data, all sent as POSTs: one multipart image upload, and four
 * form-encoded calls that return either a bare retCode (DjRespSimple) or device fields
 * (DjRespDevice).
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.djlink.service;

import com.galdarix.uhome.gaswaterheater.repo.retrofit.djlink.dto.resp.DjRespDevice;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.djlink.dto.resp.DjRespSimple;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.djlink.dto.resp.DjRespUpload;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 设备接口
 */

public interface DjLinkDeviceService {

    /**
     * The part name embeds a quote and filename="image.jpg", so the Content-Disposition header
     * gains a file name. Encoding "7-bit" adds Content-Transfer-Encoding lines, which
     * RemoveCTEInterceptor deletes from POST bodies.
     */
    @Multipart
    @POST("operate/uploadImage.do")
    Call<DjRespUpload> uploadImage(@Part(value = "deviceId", encoding = "7-bit") RequestBody deviceId,
                                   @Part(value = "imageFile\"; filename=\"image.jpg", encoding = "7-bit") RequestBody imageFile);

    @FormUrlEncoded
    @POST("device/modifyDevice.do")
    Call<DjRespSimple> updateDeviceInfo(@Field("deviceId") String deviceId,
                                          @Field("deviceName") String name,
                                          @Field("deviceBuyTime") String deviceBuyTime);

    @FormUrlEncoded
    @POST("device/searchDevice.do")
    Call<DjRespDevice> getDeviceInfo(@Field("deviceId") String deviceId);

    @FormUrlEncoded
    @POST("device/checkBarcode.do")
    Call<DjRespSimple> checkBarcode(@Field("barcode") String barcode);

    /**
     * The first argument goes out as the form field deviceTypeId, not deviceId.
     */
    @FormUrlEncoded
    @POST("device/searchDeviceError.do")
    Call<DjRespDevice> getDeviceErrorInfo(@Field("deviceTypeId") String deviceId,
                                          @Field("errorId") String errorId);

}
