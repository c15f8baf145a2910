/*
 * Asks the PMS service for an address and hands it to the listener as separate ip and port
 * strings. The request carries the app id from uSDKApi and the caller's IP, and the app id is also
 * passed as its own argument to pmsGet. A missing pms object or an empty uri is reported as a
 * decode error instead of a success.
 */
package com.galdarix.uhomex.openapi.api.impl;

import android.content.Context;
import android.text.TextUtils;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.OpenApiErrorInfo;
import com.galdarix.uhomex.openapi.api.BaseUHomeApi;
import com.galdarix.uhomex.openapi.api.uPmsGetApi;
import com.galdarix.uhomex.openapi.retrofit.OpenApiRetrofitProvider;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.req.uReqPms;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespPms;
import com.galdarix.uhomex.openapi.retrofit.openapi.sevice.OpenApiPmsService;
import com.galdarix.uhomex.usdk.uSDKApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class uPmsGetApiImpl extends BaseUHomeApi implements uPmsGetApi {

    @Override
    public Call<uRespPms> getPms(Context context, final ICallRecycler recycler, String mobileIp, final uPmsGetApi.ResultListener listener) {
        uReqPms req = new uReqPms();
        req.setId(uSDKApi.getAppId());
        req.setIp(mobileIp);
        Call<uRespPms> call = OpenApiRetrofitProvider.getInstance(context, 4).create(OpenApiPmsService.class).pmsGet(uSDKApi.getAppId(), req);
        call.enqueue(new Callback<uRespPms>() {
            @Override
            public void onResponse(Call<uRespPms> call, Response<uRespPms> response) {
                if(handleRespError(this, recycler, call, response, listener)) {
                    return;
                }
                // Checked first so that a null or empty uri never reaches the split below.
                if(null == response.body().getPms() || TextUtils.isEmpty(response.body().getPms().getUri())) {
                    listener.onFailure(new OpenApiErrorInfo(OpenApiErrorInfo.Type.API_DECODE));
                    return;
                }
                String[] ipPort = response.body().getPms().getUri().replaceFirst("^\\w+://", "").split(":");
                String ip = ipPort[0];
                String port = ipPort[1];
                listener.onSuccess(ip, port);
            }

            @Override
            public void onFailure(Call<uRespPms> call, Throwable t) {
                handleError(this, recycler, call, t, listener);
            }
        });
        // Registered after enqueue, as in the other calls here, so the recycler receives a request
        // that is already running.
        recycler.recyclerCall(call);
        return call;
    }
}
