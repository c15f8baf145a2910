/*
 * Sends a user's id, name and token through DjLinkUserService.register and reports only whether
 * the request succeeded. The request is enqueued asynchronously, and the Call is handed to the
 * recycler and returned immediately. A non-2xx status and a transport failure both go to the
 * inherited handleError; any 2xx reply calls the listener's no-argument onSuccess.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.djlink.impl;

import com.galdarix.uhome.gaswaterheater.app.MyApp;
import com.galdarix.uhome.gaswaterheater.repo.api.BaseDjLinkApi;
import com.galdarix.uhome.gaswaterheater.repo.api.djlink.djLoginApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.RetrofitProvider;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.djlink.dto.resp.DjRespSimple;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.djlink.service.DjLinkUserService;
import com.galdarix.uhomex.openapi.ICallRecycler;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class djLoginApiImpl extends BaseDjLinkApi implements djLoginApi {
    @Override
    public Call<DjRespSimple> login(ICallRecycler recycler,String userId, String userName, String userToken, djLoginApi.ResultListener listener) {
        final Call<DjRespSimple> call = RetrofitProvider.getInstance(MyApp.getInstance(), 33)
                .create(DjLinkUserService.class)
                .register(userId, userName, userToken);

        call.enqueue(new Callback<DjRespSimple>() {
            @Override
            public void onResponse(Call<DjRespSimple> call, Response<DjRespSimple> response) {
                // Only a 2xx HTTP status counts as success, and the returned body is ignored.
                if (!response.isSuccessful()) {
                    // The status is wrapped in an IOException such as "HTTP 401", so it takes the
                    // same handleError path as a network failure.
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

        // The recycler receives the call only after it has been enqueued.
        recycler.recyclerCall(call);
        return call;
    }
}
