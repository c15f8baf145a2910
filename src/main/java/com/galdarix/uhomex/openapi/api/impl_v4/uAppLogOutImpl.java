/*
 * Logs the app out by sending the client id, app id, sign and token from the request to the user
 * service's logout endpoint. Before the request is queued it calls uSDKApi.getout(). A successful
 * reply reaches onSuccess with its Boolean as text, while an unsuccessful HTTP status and
 * transport failures both go through handleError. The call is registered with the recycler and
 * returned.
 */
package com.galdarix.uhomex.openapi.api.impl_v4;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.api.BaseUHomeApi;
import com.galdarix.uhomex.openapi.api.uApplogoutApi;
import com.galdarix.uhomex.openapi.retrofit.OpenApiRetrofitProvider;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req.outloginREquest;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.sevice.UserApiService;
import com.galdarix.uhomex.usdk.uSDKApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class uAppLogOutImpl extends BaseUHomeApi implements uApplogoutApi {


    @Override
    public Call<?> checkAppLogout(Context context, outloginREquest loginRequest, final ICallRecycler recycler, final uApplogoutApi.ResultListener listener) {
        Call<Boolean> AppLoginCall = OpenApiRetrofitProvider.getInstance(context, 34).create(UserApiService.class)
                .checkAppLogout(loginRequest.getUhome_client_id(),loginRequest.getUhome_app_id(),loginRequest.getUhome_sign(),loginRequest.getUhome_token());


        // getout is called directly before enqueue, so it runs whatever the server later answers,
        // including when the request fails.
        uSDKApi.getout();
        AppLoginCall.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> Response) {
                // Only a successful HTTP response reaches onSuccess, with the Boolean body as a
                // string; an error status is passed on as a failure.
                if (!Response.isSuccessful()) {
                    // The status code is wrapped in a plain Exception, so a 401 reply becomes
                    // "HTTP 401" and the listener sees it on the same path as a network error.
                    handleError(this, recycler, call, new Exception("HTTP " + Response.code()), listener);
                    return;
                }
                // String.valueOf turns a true body into "true" and a null body into the text
                // "null" rather than throwing.
                listener.onSuccess(String.valueOf(Response.body()));
            }



            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                handleError(this, recycler, call, t, listener);
            }
        });

        recycler.recyclerCall(AppLoginCall);

        return AppLoginCall;
    }
}
