/*
 * Final binding step. Tapping the button fetches the user's device list. When the server answers
 * 00000 with at least one device, the fragment opens MessageCopyActivity and finishes the host
 * activity. Any other code goes to the application's login check, whose result decides whether the
 * server message is shown as a toast. The time from onCreate to each resume is sent to analytics.
 */
package com.galdarix.uhome.gasboiler.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galdarix.app.smartwater.consts.ConstServerMethod;
import com.galdarix.app.smartwater.net.SelectAPIGetDeviceList;
import com.galdarix.net.http.BasicResponse;
import com.galdarix.net.http.ISSHttpResponseHandler;
import com.galdarix.net.http.ISSRestClient;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.activity.MessageCopyActivity;
import com.galdarix.uhome.gasboiler.utils.HeaderBodyUtils;
import com.galdarix.uhome.uAnalytics.MobEvent;

import java.util.List;

public class BindCompleteFragment extends Fragment implements View.OnClickListener {

    private Button mButton;
    private long startTime;

    private long endTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bind_complete, null);
        mButton = (Button) view.findViewById(R.id.bind_complete_btn);
        mButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Each click sends a new request with the stored user id.
        getDevicelist(ConstServerMethod.getUserId(getActivity()));
    }

    /**
     * Walks the installed packages looking for one fixed package name. It returns true on the
     * first match, and false when nothing matches or the list is empty.
     */
    public boolean isWeiXinAppInstaller() {
        PackageManager pm = getActivity().getPackageManager();
        boolean installed = false;
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            if (packageInfo.packageName.equals("com.tencent.mm")) {
                installed = true;
                break;
            }
            else {
                installed = false;
            }
        }
        return installed;
    }

    public void getDevicelist(String userid) {
        String seqId = HeaderBodyUtils.getCurrentSequenceId();
        String typeIdentifier = ConstServerMethod
                .getTypeIdentifier(getActivity());
        // When no type identifier is stored, a fixed default identifier is sent instead.
        if (typeIdentifier == null) {
            typeIdentifier = "101c120024000810190300418002400000000000000000000000000000000000";
        }
        SelectAPIGetDeviceList mList = new SelectAPIGetDeviceList(userid,
                seqId, typeIdentifier);
        mList.setValue(getActivity());

        new ISSHttpResponseHandler(mList, new BasicResponse.APIFinishCallback() {

            @Override
            public void OnRemoteApiFinish(BasicResponse response) {
                // A success code with a null or empty device list does nothing, so the user stays
                // on this step.
                if (response.mRetCode.equals("00000")) {
                    SelectAPIGetDeviceList.GetDeviceListAPIResponse r = (SelectAPIGetDeviceList.GetDeviceListAPIResponse) response;
                    if (r.devices != null && r.devices.size() > 0) {
                        // Clears the application's static login-state flag before leaving this
                        // flow.
                        HaierApplication.isLoginState = false;
                        Intent intent = new Intent(HaierApplication.getInst(),
                                MessageCopyActivity.class);
                        BindCompleteFragment.this.startActivity(intent);
                        // The response can arrive after the fragment has detached, when
                        // getActivity() returns null, so it is checked before finish().
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                }
                else {
                    if (getActivity() != null) {
                        // toLogin receives the server message. Only a true result shows that
                        // message as a toast here.
                        boolean isToken = HaierApplication.toLogin(
                                getActivity(), response.mRetInfo);
                        if (isToken) {
                            HaierApplication
                                    .ShowToast(getActivity(), response.mRetInfo, 2000);
                        }
                    }
                }
            }
        });
        ISSRestClient.execute(mList, getActivity());
    }

    public void getBeginTime() {
        startTime = HaierApplication.getNowTime();
    }

    public void getEndTime(String flag, Long mBenginTime) {
        endTime = 0;
        endTime = HaierApplication.getNowTime();
        MobEvent.onActivityResumeEvent(getActivity(), flag, endTime
                - mBenginTime);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBeginTime();
    }

    /**
     * Reports the time since onCreate, so each later resume reports a larger value.
     */
    @Override
    public void onResume() {
        super.onResume();
        getEndTime("BindCompleteFragment", startTime);
    }
}
