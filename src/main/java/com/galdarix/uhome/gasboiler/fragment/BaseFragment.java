/*
 * Gives fragments a shared way to request reservation information for the current device.
 * getDataFromNetWork builds the request from the device MAC id and the reservation type, attaches
 * the caller's callback through a response handler, and then executes the request.
 */
package com.galdarix.uhome.gasboiler.fragment;

import android.support.v4.app.Fragment;

import com.galdarix.app.smartwater.net.ControlAPIGetReservationInfo;
import com.galdarix.net.http.BasicResponse;
import com.galdarix.net.http.ISSHttpResponseHandler;
import com.galdarix.net.http.ISSRestClient;
import com.galdarix.uhome.gasboiler.consts.ConstServerMethod;

public class BaseFragment extends Fragment {

    /**
     * 初始化请求预约信息
     * 
     * @param reservationType
     *            预约类型
     */
    protected void initReservationInfo(String reservationType,
            BasicResponse.APIFinishCallback callBack) {

    }

    protected void getDataFromNetWork(String reservationType,
            BasicResponse.APIFinishCallback callBack) {
        // getActivity() is null once the fragment is detached, so call this only while the
        // fragment is attached.
        ControlAPIGetReservationInfo api = new ControlAPIGetReservationInfo(
                ConstServerMethod.getMacId(getActivity()), reservationType);
        new ISSHttpResponseHandler(api, callBack);
        ISSRestClient.execute(api, getActivity());
    }

}
