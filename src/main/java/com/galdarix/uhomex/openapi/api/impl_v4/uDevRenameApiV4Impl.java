/*
 * Renames a device through the v4 device service. The device id and new name go into a
 * uReqDevNameV4 and are posted. Once handleRespError returns false, the no-argument onSuccess is
 * called, and transport failures go to handleError. The call is registered with the recycler and
 * returned as a typed Call<uRespBase>, like the two captcha calls, instead of the Call<?> that the
 * other implementations return.
 */
package com.galdarix.uhomex.openapi.api.impl_v4;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.api.BaseUHomeApi;
import com.galdarix.uhomex.openapi.api.uDevRenameApi;
import com.galdarix.uhomex.openapi.retrofit.OpenApiRetrofitProvider;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespBase;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req.uReqDevNameV4;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.sevice.OpenApiV4DeviceService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @desc: 设备重命名接口实现
 */
public class uDevRenameApiV4Impl extends BaseUHomeApi implements uDevRenameApi {
    @Override
    public Call<uRespBase> deviceRename(Context context, final ICallRecycler recycler, String devId, String devName, final uDevRenameApi.ResultListener listener) {
        uReqDevNameV4 req = new uReqDevNameV4();
        req.setDeviceId(devId);
        req.setName(devName);
        Call<uRespBase> renameCall = OpenApiRetrofitProvider.getInstance(context, 33).create(OpenApiV4DeviceService.class).deviceRename(req);

        renameCall.enqueue(new Callback<uRespBase>() {
            @Override
            public void onResponse(Call<uRespBase> call, Response<uRespBase> response) {
                if (!handleRespError(this, recycler, call, response, listener)) {
                    // The rename reply body is not read; the listener learns only that the request
                    // passed handleRespError.
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailure(Call<uRespBase> call, Throwable t) {
                handleError(this, recycler, call, t, listener);
            }
        });

        recycler.recyclerCall(renameCall);
        // The returned object is the same call given to the recycler, so both refer to one
        // request.
        return renameCall;
    }
}
