/*
 * Asks the user service about a phone number, sending with it the app access token held by
 * uSDKApi. The token is prefixed with "Bearer " before the call is built. The body goes to
 * onSuccess when handleRespError returns false, transport failures go to handleError, and the call
 * is registered with the recycler and returned.
 */
package com.galdarix.uhomex.openapi.api.impl_v4;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.api.BaseUHomeApi;
import com.galdarix.uhomex.openapi.api.uApphavePhoneApi;
import com.galdarix.uhomex.openapi.retrofit.OpenApiRetrofitProvider;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.userres.ishavaphone;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.sevice.UserApiService;
import com.galdarix.uhomex.usdk.uSDKApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class uAppgetPhoneImpl extends BaseUHomeApi implements uApphavePhoneApi {

    @Override
    public Call<?> checkApphavePhone(Context context, String phone, final ICallRecycler recycler, final uApphavePhoneApi.ResultListener listener) {

        String aaa = uSDKApi.getAppAccessToken();

        // The value given to getphone takes the bearer form; a token "abc" becomes "Bearer abc".
        aaa = "Bearer "+ aaa;


        Call<ishavaphone> AppLoginCall = OpenApiRetrofitProvider.getInstance(context, 34).create(UserApiService.class)
                .getphone(phone, aaa);

        AppLoginCall.enqueue(new Callback<ishavaphone>() {
            @Override
            public void onResponse(Call<ishavaphone> call, Response<ishavaphone> Response) {
                if (!handleRespError(this, recycler, call, Response, listener)) {
                    listener.onSuccess(Response.body());
                }
            }

            @Override
            public void onFailure(Call<ishavaphone> call, Throwable t) {
                handleError(this, recycler, call, t, listener);
            }
        });

        recycler.recyclerCall(AppLoginCall);

        return AppLoginCall;
    }
}
