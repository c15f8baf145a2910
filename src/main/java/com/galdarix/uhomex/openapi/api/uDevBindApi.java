/*
 * Declares a request that binds a list of uDeviceV4 devices in one call. Success reports a list of
 * String device ids rather than the device objects passed in.
 */
package com.galdarix.uhomex.openapi.api;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.uDeviceV4;

import java.util.List;

import retrofit2.Call;

public interface uDevBindApi {

    /**
     * 绑定设备
     *
     * @param context  上下文
     * @param deviceIds 设备信息Model
     * @param resultListener   结果监听
     */
    Call<?> bindDevice(Context context, ICallRecycler iCallRecycler, final List<uDeviceV4> deviceIds, ResultListener resultListener);


    interface ResultListener extends BaseApi.ResultListener {
        void onSuccess(final List<String> deviceIds);//绑定成功的设备id
    }
}
