/*
 * Implements uDevUpdateApi with a deviceUpdate that ignores its attrs, location and address
 * arguments, sends nothing and returns null. The listener is never called.
 */
package com.galdarix.uhomex.openapi.api.impl;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.api.BaseUHomeApi;
import com.galdarix.uhomex.openapi.api.uDevUpdateApi;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.uDeviceV4;

import retrofit2.Call;

/**
 * 设备信息更新
 */
public class uDevUpdateApiImpl extends BaseUHomeApi implements uDevUpdateApi {


    @Override
    public Call<?> deviceUpdate(Context context, ICallRecycler callRecycler, String devId, uDeviceV4.AttrsBean attrs, uDeviceV4.LocationBean location, uDeviceV4.AddressBean address, uDevUpdateApi.ResultListener listener) {
        return null;
    }
}
