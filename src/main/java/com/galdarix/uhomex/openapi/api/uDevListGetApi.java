/*
 * Declares a request for the device list. Success delivers an ArrayList of uDeviceModel, and
 * errors arrive through the inherited onFailure.
 */
package com.galdarix.uhomex.openapi.api;

import android.content.Context;

import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.usdk.model.uDeviceModel;

import java.util.ArrayList;

import retrofit2.Call;

public interface uDevListGetApi {

    /**
     * 获取绑定设备列表
     *
     * @param context  上下文
     * @param  iCallRecycler 接收器管理
     * @param   resultListener  回调接口
     */
    Call<?> getBindDevList(Context context,  ICallRecycler iCallRecycler, ResultListener resultListener);


    interface ResultListener extends BaseApi.ResultListener {
        void onSuccess(final ArrayList<uDeviceModel> deviceModels);//绑定的设备列表
    }
}
