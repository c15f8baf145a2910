/*
 * Fetches the bound device list from the v4 device service with an empty filter and converts it
 * into uSDK device models. When handleRespError returns false and the body is present,
 * uSDKHelper.decodeRestApiDevListV4 turns the reply's devices into a list of uDeviceModel for
 * onSuccess. A failure that is an ApiException with code "A00001-01003" is turned into success
 * with an empty list. Any other failure goes to handleError, and the call is registered with the
 * recycler and returned.
 */
package com.galdarix.uhomex.openapi.api.impl_v4;

import android.content.Context;
import android.text.TextUtils;

import com.galdarix.uhomex.openapi.ApiException;
import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.api.BaseUHomeApi;
import com.galdarix.uhomex.openapi.api.uDevListGetApi;
import com.galdarix.uhomex.openapi.retrofit.OpenApiRetrofitProvider;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req.uReqDevListFilterV4;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.resp.uRespDevListV4;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.sevice.OpenApiV4DeviceService;
import com.galdarix.uhomex.usdk.model.uDeviceModel;
import com.galdarix.uhomex.usdk.uSDKHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @desc: 设备列表获取接口实现
 */
public class uDevListGetApiV4Impl extends BaseUHomeApi implements uDevListGetApi {
    @Override
    public Call<?> getBindDevList(Context context, final ICallRecycler recycler, final uDevListGetApi.ResultListener listener) {
        // A new uReqDevListFilterV4 is sent without any of its fields set by this code.
        Call<uRespDevListV4> deviceListCall = OpenApiRetrofitProvider.getInstance(context,
                33).create(OpenApiV4DeviceService.class).deviceListGet(new uReqDevListFilterV4());

        deviceListCall.enqueue(new Callback<uRespDevListV4>() {
            @Override
            public void onResponse(Call<uRespDevListV4> call, Response<uRespDevListV4> response) {
                if (!handleRespError(this, recycler, call, response, listener)) {
                    if (null != response.body()) {
                        //把openapi的设备列表转换成usdk的设备列表
                        ArrayList<uDeviceModel> deviceVos =
                                uSDKHelper.decodeRestApiDevListV4(response.body().getDevices());
                        listener.onSuccess(deviceVos);
                    }
                }
            }

            @Override
            public void onFailure(Call<uRespDevListV4> call, Throwable throwable) {
                //返回设备列表为空
                if (throwable instanceof ApiException) {
                    String retCode = ((ApiException) throwable).getCode();
                    // TextUtils.isEmpty rules out a null or empty code before equals, and the
                    // match must be exact: a code differing in any character still goes to
                    // handleError.
                    if (!TextUtils.isEmpty(retCode) && retCode.equals("A00001-01003")) {
                        ArrayList<uDeviceModel> deviceVos = new ArrayList<>();
                        listener.onSuccess(deviceVos);
                        // Returning here keeps handleError from also running after onSuccess has
                        // reported the empty list.
                        return;
                    }
                }
                handleError(this, recycler, call, throwable, listener);
            }
        });

        recycler.recyclerCall(deviceListCall);

        return deviceListCall;
    }
}
