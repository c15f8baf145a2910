/*
 * Declares an asynchronous request that sends a user's id, name and token, returning the Retrofit
 * Call.
 */
package com.galdarix.uhome.gaswaterheater.repo.api.djlink;

import com.galdarix.uhome.gaswaterheater.repo.api.BaseApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.djlink.dto.resp.DjRespSimple;
import com.galdarix.uhomex.openapi.ICallRecycler;

import retrofit2.Call;

/**
 * 用户登录接口
 */
public interface djLoginApi {
    /** 登录 */
    Call<DjRespSimple> login(ICallRecycler recycler, String userId, String userName, String userToken, ResultListener listener);

    /**
     * Success carries no data; the implementation ignores the reply body.
     */
    interface ResultListener extends BaseApi.SimpleResultListener {}
}
