/*
 * Registers a new account. The login name and mobile are wrapped in a uUserBase, paired with an
 * empty uUserProfile inside a uUser, and sent with the password through the register service.
 * Success carries no data: onSuccess takes no arguments, the response body is never read, and
 * unlike login nothing is stored in uSDKApi.
 */
package com.galdarix.uhomex.openapi.api.impl;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.api.BaseUHomeApi;
import com.galdarix.uhomex.openapi.api.uRegisterApi;
import com.galdarix.uhomex.openapi.retrofit.OpenApiRetrofitProvider;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.req.uReqRegister;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespBase;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.uUser;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.uUserBase;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.uUserProfile;
import com.galdarix.uhomex.openapi.retrofit.openapi.sevice.OpenApiRegisterService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class uRegisterApiImpl extends BaseUHomeApi implements uRegisterApi {

    @Override
    public Call<uRespBase> register(Context context, final ICallRecycler recycler, final String name, String mobile, String passwd, final uRegisterApi.ResultListener listener) {

        uReqRegister req = new uReqRegister();

        uUser user = new uUser();
        uUserBase userBase = new uUserBase();
        // Attached with no fields set, so the user always carries a profile object, even though
        // the caller supplies no profile data.
        uUserProfile userProfile = new uUserProfile();

        userBase.setLoginName(name);
        userBase.setMobile(mobile);
        // This is the same account type value that uLoginApiImpl sends with setAccType.
        userBase.setAccType(0);
        user.setUserBase(userBase);
        user.setUserProfile(userProfile);

        req.setUser(user);
        req.setPassword(passwd);

        // The provider index here differs from the ones used by login, PMS and reset, so this
        // request goes through its own provider setting.
        Call<uRespBase> call = OpenApiRetrofitProvider.getInstance(context, 5).create(OpenApiRegisterService.class).register(req);
        call.enqueue(new Callback<uRespBase>() {
            @Override
            public void onResponse(Call<uRespBase> call, Response<uRespBase> response) {
                if(handleRespError(this, recycler, call, response, listener))
                    return;
                // Reached only when handleRespError returns false; the listener learns nothing
                // beyond success.
                listener.onSuccess();
            }

            @Override
            public void onFailure(Call<uRespBase> call, Throwable t) {
                handleError(this, recycler, call, t, listener);
            }
        });
        recycler.recyclerCall(call);
        return call;
    }
}
