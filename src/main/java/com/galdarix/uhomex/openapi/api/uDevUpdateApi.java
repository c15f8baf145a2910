/*
 * Declares an update for one device id. The caller supplies three separate uDeviceV4 parts
 * (attributes, location and address), and success reports no data.
 */
package com.galdarix.uhomex.openapi.api;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.uDeviceV4;

import retrofit2.Call;

public interface uDevUpdateApi {

    /**
     * 更新设备信息
     *
     * @param context  上下文
     * @param deviceId 设备id
     * @param resultListener   结果监听
     */
    Call<?> deviceUpdate(Context context, ICallRecycler iCallRecycler, String deviceId, uDeviceV4.AttrsBean deviceInfo, uDeviceV4.LocationBean deviceLocation, uDeviceV4.AddressBean deviceAddress, ResultListener resultListener);


    interface ResultListener extends BaseApi.ResultListener {
        void onSuccess();
    }
}
