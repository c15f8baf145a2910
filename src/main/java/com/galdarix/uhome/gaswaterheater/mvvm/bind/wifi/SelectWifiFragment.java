/*
 * Screen where the user chooses the WiFi network name and password. When the view is created, it
 * binds the layout and starts a retried scan whose results fill an AroundWiFiAdapter. It also
 * registers a receiver that keeps the name field in step with the phone's own WiFi connection.
 * Tapping a listed network copies its SSID into the name field, and the add button validates the
 * input and hands name and password to the host's listener. onDestroyView undoes the subscription,
 * the view binding and the receiver, in that order.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.bind.wifi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.app.BaseFragment;
import com.galdarix.uhome.gaswaterheater.mvvm.bind.TabListener;
import com.galdarix.uhome.gaswaterheater.utils.RetryWithDelay;
import com.galdarix.uhome.gaswaterheater.utils.WiFiUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class SelectWifiFragment extends BaseFragment {

    public static final String TAG = SelectWifiFragment.class.getSimpleName();
    @Bind(R.id.edit_netname)
    EditText edtWiFiName;
    @Bind(R.id.edit_netpassword)
    EditText edtWiFiPwd;
    @Bind(R.id.cb_show_password)
    CheckBox checkboxShowPassword;
    @Bind(R.id.text_other_wifi)
    TextView textOtherWifi;
    @Bind(R.id.view_line)
    View viewLine;
    @Bind(R.id.btn_add_device)
    Button btnAddDevice;
    @Bind(R.id.rv_around_wifi)
    RecyclerView rvAroundWifi;

    /**
     * Set only when the host activity implements OnFragmentInteractionListener; while it is null,
     * a valid confirm tap does nothing.
     */
    private OnFragmentInteractionListener mListener;
    AroundWiFiAdapter mWiFiAdapter;
    /**
     * Held so onDestroyView can stop a scan or retry that is still in flight.
     */
    private Subscription mScanSubscription;

    public SelectWifiFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_bind_wifi_choose, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData's onNext writes into mWiFiAdapter, so the adapter must exist before the scan
        // starts.
        mWiFiAdapter = new AroundWiFiAdapter();
        rvAroundWifi.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvAroundWifi.setAdapter(mWiFiAdapter);

        initData();
        // Paired with unregisterReceiver in onDestroyView, so each created view registers exactly
        // once.
        registerWiFiListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing first stops onNext from writing to views that ButterKnife.unbind is about
        // to null.
        if (mScanSubscription != null) {
            mScanSubscription.unsubscribe();
            mScanSubscription = null;
        }
        ButterKnife.unbind(this);

        if (mNetworkReceiver != null) {
            getActivity().unregisterReceiver(mNetworkReceiver);
        }
    }

    @OnCheckedChanged(R.id.cb_show_password)
    public void onPasswdChecked(CompoundButton buttonView, boolean isChecked) {
        // Checked gives only the password variation flag, while unchecked adds TYPE_CLASS_TEXT to
        // it; either result replaces the field's whole input type.
        int mInputType;
        if (isChecked) {
            mInputType = InputType.TYPE_TEXT_VARIATION_PASSWORD;
        } else {
            mInputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        }
        edtWiFiPwd.setInputType(mInputType);
    }

    @OnClick(R.id.btn_add_device)
    public void onClick() {
        String wifiName = edtWiFiName.getText().toString();
        String wifiPassword = edtWiFiPwd.getText().toString();

        // The checks run in order: the phone must be on WiFi, then the name must not be empty. The
        // password may be empty and is passed through as typed.
        if (!WiFiUtils.isWifiConnected(getActivity())) {
            getBaseActivity().showErrorDlg("请先连接WiFi");
        } else if (TextUtils.isEmpty(wifiName)) {
            getBaseActivity().showErrorDlg("WiFi名称不能为空");
        } else if (mListener != null) {
            MobclickAgent.onEvent(getBaseActivity(), "ConnectNet_nextStep");
            mListener.onConfirmWiFiInfo(wifiName, wifiPassword);
        }
    }

    /**
     * 监听wifi状态变化
     */
    @SuppressWarnings("deprecation")
    BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A supplicant disconnect clears the name; the extra defaults to false, so a broadcast
            // missing it also clears the name.
            if (action.equals(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION)) {
                boolean isConnected = intent.getBooleanExtra(WifiManager.EXTRA_SUPPLICANT_CONNECTED, false);
                if (!isConnected) {
                    edtWiFiName.setText("");
                }
            }

            if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

                // Only WiFi network info is acted on. On CONNECTED the name field takes the
                // current SSID, and on DISCONNECTED or FAILED it is emptied. Other states, such as
                // CONNECTING, leave it unchanged.
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    NetworkInfo.DetailedState state = networkInfo.getDetailedState();
                    switch (state) {
                        case CONNECTED:
                            edtWiFiName.setText(WiFiUtils.getCurrentSSID(getActivity()));
                            break;
                        case DISCONNECTED:
                        case FAILED:
                            edtWiFiName.setText("");
                            break;
                    }
                }
            }
        }
    };

    /**
     * 开始监听wifi
     */
    private void registerWiFiListener() {
        // Both actions go into one filter, so a single receiver handles supplicant changes and
        // network-state changes.
        if (mNetworkReceiver != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
            intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            getActivity().registerReceiver(mNetworkReceiver, intentFilter);
        }
    }

    private void initData() {
        // No subscribeOn is applied, so the first scan runs on the thread that calls initData,
        // here the main thread from onViewCreated.
        mScanSubscription = Observable.create(new Observable.OnSubscribe<List<ScanResult>>() {
            @Override
            public void call(Subscriber<? super List<ScanResult>> subscriber) {
                List<ScanResult> wifiList = WiFiUtils.getWifiScanResult(getContext());

                // A null or empty scan is turned into an error so that retryWhen, with
                // RetryWithDelay(20, 1000), can decide to subscribe again. Results are emitted
                // once, as a whole list.
                if (wifiList == null || wifiList.size() == 0) {
                    subscriber.onError(new NullPointerException());
                } else {
                    subscriber.onNext(wifiList);
                    subscriber.onCompleted();
                }
            }
        }).retryWhen(new RetryWithDelay(20, 1000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ScanResult>>() {
                    @Override
                    public void onCompleted() { }

                    // An error that gets past the retries is dropped, leaving the adapter with no
                    // list.
                    @Override
                    public void onError(Throwable e) { }

                    @Override
                    public void onNext(List<ScanResult> scanResults) {
                        // The results are converted and the adapter is told to redraw. The click
                        // listener is set here too, so rows respond to taps only once a scan has
                        // succeeded.
                        mWiFiAdapter.setWiFiInfoList(getWiFiInfoList(scanResults));
                        mWiFiAdapter.notifyDataSetChanged();
                        mWiFiAdapter.setOnWiFiClickListener((position, bean) -> {
                            edtWiFiName.setText(bean.getSsid());
                        });
                    }
                });
    }

    /**
     * 将scanResult转换为WiFiInfo  并对列表进行排序
     * @param scanResultList 获取到的wifi列表
     * @return                 转换后的自定义的bean类的列表
     */

    final List<WiFiInfo> getWiFiInfoList(List<ScanResult> scanResultList) {
        // Filtering keeps the scan order, then the list is sorted by WiFiInfo's own compareTo. For
        // example, results "A", an empty SSID and "Home", while getCurrentSSID returns "Home",
        // yield a list holding only "A". Repeated SSIDs are not merged.
        List<WiFiInfo> wifiInfoList = new ArrayList<>();

        for (ScanResult scanResult : scanResultList) {
            WiFiInfo wifiInfo = new WiFiInfo();
            wifiInfo.setSsid(scanResult.SSID);
            wifiInfo.setLevel(scanResult.level);
            if (TextUtils.isEmpty(wifiInfo.getSsid())) {
                continue;
            }
            // getCurrentSSID is called once per scan result, and the network the phone is on is
            // left out of the list.
            if (wifiInfo.getSsid().equals(WiFiUtils.getCurrentSSID(getActivity()))) {
                continue;
            }
            wifiInfoList.add(wifiInfo);
        }

        Collections.sort(wifiInfoList);
        return wifiInfoList;
    }

    /**
     * Extends TabListener, so the host activity must implement its methods too.
     */
    public interface OnFragmentInteractionListener extends TabListener{
        void onConfirmWiFiInfo(String ssid, String passwd);
    }
}
