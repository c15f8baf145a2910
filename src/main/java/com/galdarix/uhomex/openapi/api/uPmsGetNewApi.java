/*
 * Contract for fetching an unread message. Its listener reports success as a name and content pair
 * of strings, on top of the shared BaseApi.ResultListener methods.
 */
package com.galdarix.uhomex.openapi.api;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespPmsNew;

import retrofit2.Call;

/**
 * 获取未读消息
 */
public interface uPmsGetNewApi {

    Call<uRespPmsNew> getPms(Context context, ICallRecycler callRecycler, ResultListener listener);

    public static interface ResultListener extends BaseApi.ResultListener {

        public void onSuccess(String pmsName, String pmsContent);
    }

}
