/*
 * Fetches an address from the newer PMS endpoint and gives it to the listener as ip and port. The
 * request describes the client with the app id, the user id stored in uSDKApi, and the SDK
 * version, device model and Android version reported by uSDKManager. Unlike uPmsGetApiImpl, no
 * caller IP is sent and the app id travels only in the body. An empty agAddr is reported as a
 * decode error.
 */
package com.galdarix.uhomex.openapi.api.impl;

import android.content.Context;
import android.text.TextUtils;

import com.galdarix.uhome.usdk.api.uSDKManager;
import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.OpenApiErrorInfo;
import com.galdarix.uhomex.openapi.api.BaseUHomeApi;
import com.galdarix.uhomex.openapi.api.uPmsGetNewApi;
import com.galdarix.uhomex.openapi.retrofit.OpenApiRetrofitProvider;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.req.uReqPmsNew;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespPmsNew;
import com.galdarix.uhomex.openapi.retrofit.openapi.sevice.OpenApiPmsService;
import com.galdarix.uhomex.usdk.uSDKApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class uPmsGetNewApiImpl extends BaseUHomeApi implements uPmsGetNewApi {

    @Override
    public Call<uRespPmsNew> getPms(Context context, final ICallRecycler recycler, final uPmsGetNewApi.ResultListener listener) {
        // Holds whatever was last passed to uSDKApi.setUserId, for example by uLoginApiImpl after
        // a successful login; before that it may hold nothing.
        final String userId = uSDKApi.getUserId();
        uReqPmsNew req = new uReqPmsNew();
        req.setAppId(uSDKApi.getAppId());
        req.setUserId(userId);
        req.setUsdkVers(uSDKManager.getSingleInstance().getuSDKVersion());
        req.setModel(uSDKManager.getSingleInstance().getDeviceModel());
        req.setPlatform(uSDKManager.getSingleInstance().getAndroidVersion());
        // Uses the same provider index as uPmsGetApiImpl, so both PMS requests are built from the
        // same provider setting.
        Call<uRespPmsNew> call = OpenApiRetrofitProvider.getInstance(context, 4).create(OpenApiPmsService.class).pmsGetNew(req);
        call.enqueue(new Callback<uRespPmsNew>() {
            @Override
            public void onResponse(Call<uRespPmsNew> call, Response<uRespPmsNew> response) {
                if(handleRespError(this, recycler, call, response, listener)) {
                    return;
                }
                // A null or empty agAddr stops here as a decode error, so the split below never
                // runs on it.
                if(TextUtils.isEmpty(response.body().getAgAddr())) {
                    listener.onFailure(new OpenApiErrorInfo(OpenApiErrorInfo.Type.API_DECODE));
                    return;
                }
                // Parsed the same way as in uPmsGetApiImpl: strip any scheme, split on ':', and
                // take the first two parts as ip and port.
                String[] ipPort = response.body().getAgAddr().replaceFirst("^\\w+://", "").split(":");
                String ip = ipPort[0];
                String port = ipPort[1];
                listener.onSuccess(ip, port);
            }

            @Override
            public void onFailure(Call<uRespPmsNew> call, Throwable t) {
                handleError(this, recycler, call, t, listener);
            }
        });
        // Registered with the recycler after enqueue; the returned Call is the same one the
        // recycler holds.
        recycler.recyclerCall(call);
        return call;
    }
}
