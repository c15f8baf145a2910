/*
 * Contract for requesting a text code for a phone request under a client_id. It returns an untyped
 * Call, and its listener adds onSuccess with a textcode and error with a BaseError.
 */
package com.galdarix.uhomex.openapi.api;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.model.BaseError;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req.codePhoneRequest;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.userres.textcode;

import retrofit2.Call;

public interface uTextCodeApi {
    Call<?> getTextCode(Context context, String client_id, codePhoneRequest phoneRequest, ICallRecycler recycler, ResultListener listener);

    public interface ResultListener extends BaseApi.ResultListener {

        public void onSuccess(textcode textcode);

        public void error(BaseError baseError);
    }
}
