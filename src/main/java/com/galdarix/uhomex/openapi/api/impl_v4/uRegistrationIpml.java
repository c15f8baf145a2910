/*
 * Fetches registration data from the user service, authorised with the app-level access token sent
 * as a bearer value. Non-success responses have their error body parsed into a BaseError for
 * listener.error. If reading or parsing that body fails, the exception goes to the generic
 * handleError route instead. Successful bodies go to listener.onSuccess after the usual
 * handleRespError check. The call is registered with the recycler and returned.
 */
package com.galdarix.uhomex.openapi.api.impl_v4;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.api.BaseUHomeApi;
import com.galdarix.uhomex.openapi.api.uRegistrationApi;
import com.galdarix.uhomex.openapi.model.BaseError;
import com.galdarix.uhomex.openapi.retrofit.OpenApiRetrofitProvider;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req.RegistrationRequset;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.userres.registrtion;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.sevice.UserApiService;
import com.galdarix.uhomex.usdk.uSDKApi;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class uRegistrationIpml extends BaseUHomeApi implements uRegistrationApi{
        @Override
        public Call<?>  getRegistration(Context context, RegistrationRequset Request, final ICallRecycler recycler, final uRegistrationApi.ResultListener listener) {
            // This is the app-level token from uSDKApi, not the user token stored by the login
            // call.
            String  accessToken = uSDKApi.getAppAccessToken();

            // For example, token abc becomes "Bearer abc", passed to the service method alongside
            // the request.
            accessToken = "Bearer "+accessToken;
            // Uses provider key 34, unlike the 33 used by the login, device and password calls in
            // this package.
            Call<registrtion> call = OpenApiRetrofitProvider.getInstance(context,34).create(UserApiService.class)
                    .getRegistration(Request,accessToken);
            call.enqueue(new Callback<registrtion>() {
                @Override
                public void onResponse(Call<registrtion> call, Response<registrtion> response) {
                    Response<registrtion> response1  = response;
                    ResponseBody errorBody = response.errorBody();
                    // Retrofit supplies an error body only for unsuccessful responses. That case
                    // is handled entirely here, so handleRespError is never consulted for it.
                    if(errorBody!=null){
                        try {
                            Gson gson1 = new Gson();
                            // string() consumes the body stream, so the body is read and parsed in
                            // a single step.
                            BaseError error = gson1.fromJson(response1.errorBody().string(), BaseError.class);
                            listener.error(error);
                        } catch (IOException | JsonParseException e) {
                            e.printStackTrace();
                            // An unreadable or non-JSON error body falls back to the generic error
                            // path with the caught exception.
                            handleError(this, recycler, call, e, listener);
                        }
                    }
                    else if (!handleRespError(this, recycler, call, response, listener)) {
                        // Only responses without an error body that pass handleRespError reach
                        // this point. The parsed body is passed on unchanged.
                        listener.onSuccess(response.body());
                    }
                }

                @Override
                public void onFailure(Call<registrtion> call, Throwable t) {
                    handleError(this, recycler, call, t, listener);
                }
            });
            recycler.recyclerCall(call);
            return call;
        }

}
