/*
 * Shows the add-device step of the binding flow. Tapping the add button moves the host activity to
 * step 2 when Wi-Fi is connected. Otherwise it shows a prompt that can open the system Wi-Fi
 * settings. It also reports to analytics the time from onCreate to each onResume.
 */
package com.galdarix.uhome.gasboiler.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.activity.BinderWaterMachineFragment;
import com.galdarix.uhome.gasboiler.dialog.DialogViews_typeAsk;
import com.galdarix.uhome.gasboiler.utils.NetUtils;
import com.galdarix.uhome.uAnalytics.MobEvent;

public class BindAddDeviceFragment extends Fragment implements View.OnClickListener {

    /**
     * Set once in onCreate, and onResume measures the elapsed time from it.
     */
    private long startTime;

    private long endTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The view is inflated without a parent, so the container's layout params are not applied
        // to its root.
        View view = inflater.inflate(R.layout.fragment_bind_add_device, null);
        Button add_dev = (Button) view.findViewById(R.id.add_dev);
        add_dev.setOnClickListener(this);
        // Reaches the host through a static activity reference, which must already be set when
        // this view is created.
        BinderWaterMachineFragment.acFragment.titleBarLeftGone();
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_dev:
                // Step 2 is reachable only with Wi-Fi connected. Without it the user is asked to
                // turn it on and stays on this step.
                if (NetUtils.isWIFIConnected(getActivity())) {
                    ((BinderWaterMachineFragment) getActivity())
                            .swithchFragment(2);
                }
                else {
                    openWifi(getActivity());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBeginTime();
    }

    /**
     * Runs before super.onResume(). The host must be a BinderWaterMachineFragment, or the cast
     * throws. The duration is measured from onCreate, so a later resume reports all the time since
     * creation.
     */
    @Override
    public void onResume() {
        ((BinderWaterMachineFragment) getActivity()).bindBindIconGone();
        getEndTime("BindAddDeviceFragment", startTime);
        super.onResume();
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

    public void openWifi(Activity context) {
        DialogViews_typeAsk tDialog = new DialogViews_typeAsk(context, true,
                new DialogViews_typeAsk.DialogViews_ask() {

                    @Override
                    public void doOk() {
                        // Wi-Fi is checked again on confirm, so the settings screen opens only if
                        // Wi-Fi is still off.
                        if (!NetUtils.isWIFIConnected(getActivity())) {
                            Intent intent = new Intent(
                                    Settings.ACTION_WIFI_SETTINGS);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void doCancel() {

                    }
                });
        tDialog.setContentText("继续操作需要打开手机网络");
        tDialog.setTitleText("温馨提示");
        tDialog.show();
    }

}
