/*
 * Logs a user in by passing twelve values read from the loginRequest to the user service: client
 * credentials, grant type, connection, username, password, uhome type, ids and sign, and the
 * captcha token and answer. The reply is split on its error body. When one is present, Gson
 * decodes it into a BaseError for listener.error, and a read or parse failure falls back to
 * handleError. When it is absent, handleRespError checks the response and the body goes to
 * onSuccess. Network failures go to handleError, and the call is registered with the recycler and
 * returned.
 */
package com.galdarix.uhomex.openapi.api.impl_v4;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.api.BaseUHomeApi;
import com.galdarix.uhomex.openapi.api.uAppLoginApi;
import com.galdarix.uhomex.openapi.model.BaseError;
import com.galdarix.uhomex.openapi.retrofit.OpenApiRetrofitProvider;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req.loginRequest;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.userres.login;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.sevice.UserApiService;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class uAppLoginImpl extends BaseUHomeApi implements uAppLoginApi {
    @Override
    public Call<?> checkAppLogin(Context context, loginRequest LoginRequest, final ICallRecycler recycler, final uAppLoginApi.ResultListener listener) {
        // The twelve values are passed by position, so reordering them here changes which service
        // parameter each one fills.
        Call<login> AppLoginCall = OpenApiRetrofitProvider.getInstance(context, 34).create(UserApiService.class)
                .checkApplogin(LoginRequest.getClient_id(), LoginRequest.getClient_secret(), LoginRequest.getGrant_type(), LoginRequest.getConnection(), LoginRequest.getUsername(),
                        LoginRequest.getPassword(), LoginRequest.getType_uhome(), LoginRequest.getUhome_client_id(), LoginRequest.getUhome_app_id(), LoginRequest.getUhome_sign()
                , LoginRequest.getCaptcha_token(), LoginRequest.getCaptcha_answer());


        AppLoginCall.enqueue(new Callback<login>() {
            @Override
            public void onResponse(Call<login> call, Response<login> Response) {

                ResponseBody Abody = Response.errorBody();

                // A non-null error body means a status outside 2xx, so these replies are reported
                // through listener.error or handleError and never reach handleRespError.
                if (null != Abody) {
                    try {
                        Gson mygson = new Gson();
                        // string() consumes the body stream, so it can be decoded only once; Gson
                        // fills BaseError fields from the matching JSON keys.
                        BaseError baseError = mygson.fromJson(Response.errorBody().string(), BaseError.class);
                        listener.error(baseError);

                    } catch (IOException | JsonParseException e) {
                        // An error body that cannot be read or is not JSON is reported as a failure.
                        e.printStackTrace();
                        handleError(this, recycler, call, e, listener);
                    }

                } else {

                    // This branch is reached only with a 2xx status, and onSuccess is called only
                    // when handleRespError returns false.
                    if (!handleRespError(this, recycler, call, Response, listener)) {
                        listener.onSuccess(Response.body());
                    }

                }

            }


            @Override
            public void onFailure(Call<login> call, Throwable t) {
                handleError(this, recycler, call, t, listener);
            }
        });

        recycler.recyclerCall(AppLoginCall);

        return AppLoginCall;
    }
}
