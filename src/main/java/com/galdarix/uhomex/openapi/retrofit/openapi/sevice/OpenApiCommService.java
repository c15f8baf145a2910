package com.galdarix.uhomex.openapi.retrofit.openapi.sevice;

import com.galdarix.uhomex.openapi.retrofit.openapi.dto.req.uReqCaptcha;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.req.uReqDevList;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.req.uReqDevName;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.req.uReqDevUpdate;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.req.uReqFeedBack;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.req.uReqResetPwd;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.req.uReqResetPwdVerify;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespAppUpdate;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespBase;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespBind;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespCaptcha;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespDev;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespDevList;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespFeedBack;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespOnline;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespUnbind;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 通用接口
 */

public interface OpenApiCommService {

    /**
     * 检查APP版本更新
     *
     * @param appId
     * @param sequenceId
     * @return
     */
    @GET("appVersion/{appId}/latest")
    Call<uRespAppUpdate> checkAppUpdate(@Path("appId") String appId, @Query("sequenceId") String sequenceId);


    /**
     * 重置密码(在不加载登陆情况下,只输入邮箱)
     *
     * @param resetPwdReq
     * @return
     */
    @POST("users/applyResetPwd")
    Call<uRespBase> resetPasswd(@Body uReqResetPwd resetPwdReq);

    /**
     * 发送验证码
     * @param captchaReq 发送验证码
     * @return
     */
    @POST("uvcs")
    Call<uRespCaptcha> captchaGet(@Body uReqCaptcha captchaReq);

    /**
     * 验证验证码
     *
     * @param captchaId 证码ID,调用uVCS发送验证码接口返回
     * @param captchaReq 请求参数
     * @return
     */
    @POST("uvcs/{captcha}/verify")
    Call<uRespBase> captchaVerify(@Path("captcha") String captchaId , @Body uReqCaptcha captchaReq);


    /**
     * 用户使用验证码重置密码
     * @param resetPwdVerifyReq  用户使用验证码重置密码
     * @return
     */
    @POST("users/resetPwd")
    Call<uRespBase> resetPwdVerify(@Body uReqResetPwdVerify resetPwdVerifyReq);

    /**
     * 查询绑定列表
     *
     * @param userId
     * @return
     */
    @GET("users/{userId}/devices")
    Call<uRespDevList> deviceListGet(@Path("userId") String userId);

    /**
     * 查询设备详情
     *
     * @param deviceId
     * @return
     */
    @GET("devices/{deviceId}")
    Call<uRespDev> deviceGet(@Path("deviceId") String deviceId);

    /**
     * 重命名设备名称
     *
     * @param userId
     * @param deviceId
     * @param devNameRenameReq
     * @return
     */
    @PUT("users/{userId}/devices/{deviceId}/name")
    Call<uRespBase> deviceRename(@Path("userId") String userId, @Path("deviceId") String deviceId,
                                 @Body uReqDevName devNameRenameReq);

    /**
     * 用户解绑设备
     *
     * @param userId
     * @param deviceId
     * @param userIds  多个用;号隔开
     * @return
     */
    @DELETE("users/{userId}/devices/{deviceId}")
    Call<uRespUnbind> deviceUnBind(@Path("userId") String userId, @Path("deviceId") String deviceId,
                                   @Query("userIds") String userIds);

    /**
     * 获取设备在线状态
     *
     * @param deviceId
     * @return
     */
    @GET("devices/{deviceId}/statuses/online")
    Call<uRespOnline> deviceOnlineGet(@Path("deviceId") String deviceId);

    /**
     * 提交意见，反馈
     *
     * @param appId
     * @param feedbackReq
     * @return
     */
    @POST("apps/{appId}/feedbacks")
    Call<uRespFeedBack> feedback(@Path("appId") String appId, @Body uReqFeedBack feedbackReq);

    /**
     * 绑定设备
     *
     * @param userId
     * @param devListReq
     * @return
     */
    @POST("users/{userId}/devices")
    Call<uRespBind> deviceBind(@Path("userId") String userId, @Body uReqDevList devListReq);

    /**
     * 设备更新
     *
     * @param deviceId
     * @param deviceUpdateReq
     * @return
     */
    @PUT("devices/{deviceId}")
    Call<uRespDev> deviceUpdate(@Path("deviceId") String deviceId, @Body uReqDevUpdate deviceUpdateReq);

}
