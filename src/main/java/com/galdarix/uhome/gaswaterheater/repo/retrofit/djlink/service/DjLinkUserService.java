/*
 * Retrofit form-encoded POST endpoints that register a user and bind a device; both answer with a
 * bare retCode.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.djlink.service;

import com.galdarix.uhome.gaswaterheater.repo.retrofit.djlink.dto.resp.DjRespSimple;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 用户接口
 */

public interface DjLinkUserService {

    //    userId	绑定唯一id	在用户注册时generate的第三方唯一标识
    //    name	昵称
    @FormUrlEncoded
    @POST("user/registerUser.do")
    Call<DjRespSimple> register(@Field("userId") String userId,
                               @Field("userName") String name,
                               @Field("userToken") String token);

    /**
     * userId is sent as its own field, and each entry of body becomes one more form field.
     * Retrofit rejects a null map or a null key.
     */
    @FormUrlEncoded
    @POST("user/bindDevice.do")
    Call<DjRespSimple> bindDev(@Field("userId") String userId, @FieldMap Map<String, String> body);

}
