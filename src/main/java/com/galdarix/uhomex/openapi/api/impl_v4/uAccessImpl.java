/*
 * Requests an access token by sending a fixed client id, client secret and the
 * "client_credentials" grant type to the user API service. getaccess builds the call, enqueues it,
 * hands it to the recycler and returns it. The response body goes to onSuccess only when
 * handleRespError returns false, and transport failures go to handleError.
 */
package com.galdarix.uhomex.openapi.api.impl_v4;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.api.BaseUHomeApi;
import com.galdarix.uhomex.openapi.api.uAccessApi;
import com.galdarix.uhomex.openapi.retrofit.OpenApiRetrofitProvider;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.userres.uAccrss;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.sevice.UserApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @desc: 获取access
 */

public class uAccessImpl extends BaseUHomeApi implements uAccessApi {


    @Override
    public Call<?> getaccess(Context context, final ICallRecycler recycler, final uAccessApi.ResultListener listener) {

        // The user-service calls in this package pass 34 to getInstance, while the v4 device,
        // register and operate services pass 33.
        Call<uAccrss> accessCall = OpenApiRetrofitProvider.getInstance(context, 34).create(UserApiService.class)
                .getAccess("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "client_credentials");

        accessCall.enqueue(new Callback<uAccrss>() {
            @Override
            public void onResponse(Call<uAccrss> call, Response<uAccrss> response) {
                if (!handleRespError(this, recycler, call, response, listener)) {
                    listener.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<uAccrss> call, Throwable t) {
                handleError(this, recycler, call, t, listener);
            }
        });

        // enqueue returns at once, so the recycler is given the request while it is still in
        // flight; the same object is then returned to the caller.
        recycler.recyclerCall(accessCall);

        return accessCall;
    }
}
