/*
 * Sends a bind request for a user and device over Retrofit and reports the outcome through a
 * listener. The device object is flattened into a map by ObjectUtils.getMap before it is passed to
 * DjLinkUserService.bindDev. The call is enqueued, so the listener fires later from Retrofit's
 * callback, while the same Call is handed to the recycler and returned at once. Both HTTP errors
 * and transport failures end in the inherited handleError, so the listener hears either onSuccess
 * or that error path.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.djlink.impl;

import com.galdarix.uhome.gaswaterheater.app.MyApp;
import com.galdarix.uhome.gaswaterheater.repo.api.BaseDjLinkApi;
import com.galdarix.uhome.gaswaterheater.repo.api.djlink.djBindDevApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.RetrofitProvider;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.djlink.dto.req.DjReqDev;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.djlink.dto.resp.DjRespSimple;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.djlink.service.DjLinkUserService;
import com.galdarix.uhome.gaswaterheater.utils.ObjectUtils;
import com.galdarix.uhomex.openapi.ICallRecycler;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class djBindDevApiImpl extends BaseDjLinkApi implements djBindDevApi {
    @Override
    public Call<DjRespSimple> bind(ICallRecycler recycler,String userId, DjReqDev device, djBindDevApi.ResultListener listener) {
        final Call<DjRespSimple> call = RetrofitProvider.getInstance(MyApp.getInstance(), 33)
                .create(DjLinkUserService.class)
                .bindDev(userId, ObjectUtils.getMap(device));

        call.enqueue(new Callback<DjRespSimple>() {
            @Override
            public void onResponse(Call<DjRespSimple> call, Response<DjRespSimple> response) {
                // Only a 2xx HTTP status counts as success here. The body is not read.
                if (!response.isSuccessful()) {
                    // A non-2xx status is turned into an IOException naming the code, for example
                    // "HTTP 500", so it follows the same handleError path as a network failure.
                    handleError(this, recycler, call, new IOException("HTTP " + response.code()), listener);
                    return;
                }
                listener.onSuccess();
            }

            @Override
            public void onFailure(Call<DjRespSimple> call, Throwable t) {
                handleError(this, recycler, call, t, listener);
            }
        });

        recycler.recyclerCall(call);
        return call;
    }
}
