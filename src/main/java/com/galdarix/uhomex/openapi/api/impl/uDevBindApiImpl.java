/*
 * Implements uDevBindApi with a bindDevice that builds no request and returns null. Callers get no
 * Call back, nothing reaches the recycler and the listener is never invoked.
 */
package com.galdarix.uhomex.openapi.api.impl;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.api.BaseUHomeApi;
import com.galdarix.uhomex.openapi.api.uDevBindApi;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.uDeviceV4;

import java.util.List;

import retrofit2.Call;

public class uDevBindApiImpl extends BaseUHomeApi implements uDevBindApi {
    @Override
    public Call<?> bindDevice(Context context, ICallRecycler callRecycler, List<uDeviceV4> uDeviceV, uDevBindApi.ResultListener listener) {
        return null;
    }

}
