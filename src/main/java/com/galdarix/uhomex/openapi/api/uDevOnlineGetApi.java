package com.galdarix.uhomex.openapi.api;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespOnline;

import retrofit2.Call;

public interface uDevOnlineGetApi {

    /**
     * 查询设备在线状态
     *
     * @param context  上下文
     * @param iCallRecycler 接收器管理
     * @param deviceId 设备ID
     * @param suniListener   结果监听
     */
    Call<uRespOnline> checkOnline(Context context, ICallRecycler iCallRecycler, String deviceId, ResultListener suniListener);


    /**
     * The call is typed to uRespOnline, and the listener receives only the boolean online state.
     */
    interface ResultListener extends BaseApi.ResultListener {
        void onSuccess(final boolean isOnline);
    }
}
