/*
 * Contract for a registration request built from a RegistrationRequset. It returns an untyped
 * Call, takes the recycler after the request, and its listener adds onSuccess with a registrtion
 * result and error with a BaseError.
 */
package com.galdarix.uhomex.openapi.api;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.model.BaseError;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req.RegistrationRequset;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.userres.registrtion;

import retrofit2.Call;

public interface uRegistrationApi {
    Call<?> getRegistration(Context context, RegistrationRequset registrationRequset, ICallRecycler recycler, ResultListener listener);

    public interface ResultListener extends BaseApi.ResultListener {

        public void onSuccess(registrtion registrtion);

        public void error(BaseError baseError);
    }
}
