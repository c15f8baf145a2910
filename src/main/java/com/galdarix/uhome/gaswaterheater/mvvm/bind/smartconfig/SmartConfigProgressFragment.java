/*
 * Runs the Wi-Fi smart link step of device binding and shows a 61-second countdown. Creating the
 * view binds the widgets, registers for SDK events on the bus and starts the countdown; after
 * that, onViewCreated asks the SDK to link with the stored SSID and password. Destroying the view
 * cancels the timer, unbinds and unregisters. Link and cancel outcomes arrive as main-thread bus
 * events and go to the host through OnFragmentInteractionListener. The event handlers and the
 * timer share isSuccess and currTime to decide whether a failure or a timeout is reported.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.bind.smartconfig;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.app.BaseFragment;
import com.galdarix.uhome.gaswaterheater.mvvm.bind.TabListener;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhomex.usdk.event.uSDKSmartlinkCancelEvent;
import com.galdarix.uhomex.usdk.event.uSDKSmartlinkEvent;
import com.galdarix.uhomex.usdk.model.uSDKErrorModel;
import com.galdarix.uhomex.usdk.uSDKApi;

import de.greenrobot.event.EventBus;

public class SmartConfigProgressFragment extends BaseFragment {
    public static final String TAG = SmartConfigProgressFragment.class.getSimpleName();
    // the fragment initialization parameters, e.g. ARG_WIFI_SSID
    private static final String ARG_WIFI_SSID = "SSID";
    private static final String ARG_WIFI_PASSWD = "PASSWORD";
    /**
     * Countdown length in ms; with the 100 ms tick this gives a progress maximum of 610.
     */
    public static final int MILLIS_IN_FUTURE = 61 * 1000;
    private String mWiFiSSID;
    private String mWiFiPasswd;
    private OnFragmentInteractionListener mListener;
    /**
     * Set true only by a success event; the timer's onFinish reports a timeout only while it is
     * false.
     */
    private boolean isSuccess;
    /**
     * Whole seconds left as of the last tick; failure events are acted on only while this is above
     * 10.
     */
    private int currTime;

    @Bind(R.id.progress_init)
    DonutProgress progressInit;
    @Bind(R.id.tv_sec_val)
    TextView mTvSecVal;

    /**
     * Values stored here are overwritten in onCreate whenever the fragment has arguments.
     */
    public void setWiFiSSID(String wiFiSSID) {
        this.mWiFiSSID = wiFiSSID;
    }

    public void setWiFiPasswd(String wiFiPasswd) {
        this.mWiFiPasswd = wiFiPasswd;
    }

    public SmartConfigProgressFragment() {
        // Required empty public constructor
    }

    @SuppressWarnings("unused")
    public static SmartConfigProgressFragment newInstance(String wifiSSID, String wifiPasswd) {
        SmartConfigProgressFragment fragment = new SmartConfigProgressFragment();
        Bundle args = new Bundle();
        args.putString(ARG_WIFI_SSID, wifiSSID);
        args.putString(ARG_WIFI_PASSWD, wifiPasswd);
        fragment.setArguments(args);
        return fragment;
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
        if (getArguments() != null) {
            mWiFiSSID = getArguments().getString(ARG_WIFI_SSID);
            mWiFiPasswd = getArguments().getString(ARG_WIFI_PASSWD);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_smartconfig_progress, container, false);
        // Binding must come before MyTimer is built, because its constructor sets the maximum on
        // progressInit.
        ButterKnife.bind(this, v);
        // using event bus
        EventBus.getDefault().register(this);
        mTimer = new MyTimer();
        mTimer.start();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        doSmartlink();
    }

    @Override
    public boolean onBackPressed() {
        uSDKApi.cancelSmartLink(getActivity());
        return true;
    }

    private void doSmartlink() {
        uSDKApi.startSmartLink(getActivity(), mWiFiSSID, mWiFiPasswd, null);
    }

    public void onEventMainThread(uSDKSmartlinkEvent event) {
        // On success the timer keeps running, but isSuccess stops its onFinish from reporting a
        // timeout.
        if (event.isSuccess()) {
            isSuccess = true;
            if (mListener != null)
                mListener.onSmartlinkSuccess(event.getTargetDevice());
        } else {
            isSuccess = false;
            if (mListener != null && event.getErrorModel() != null) {
                // A failure with 10 or fewer seconds left is ignored here and left to the timer's
                // timeout report. With 25 s left, the link is cancelled, the timer stopped and the
                // failure relayed at once.
                if (currTime > 10) {
                    uSDKApi.cancelSmartLink(getContext());
                    if (mTimer != null) {
                        // Stopping the timer also keeps onFinish from sending a second, timeout
                        // failure.
                        mTimer.cancel();
                    }
                    mListener.onSmartlinkFailure(uSDKErrorResolve(event.getErrorModel()), event.getErrorModel().name());
                    // Resetting currTime blocks a repeat report.
                    currTime = 0;
                }
            }
        }
    }

    public void onEventMainThread(uSDKSmartlinkCancelEvent event) {
        isSuccess = false;
        // After a cancel outcome no further link or cancel events reach this fragment.
        EventBus.getDefault().unregister(this);
        if (event.isSuccess()) {
            if (mListener != null)
                mListener.onSmartlinkCancelSuccess();
        } else {
            if (mListener != null)
                mListener.onSmartlinkCancelFailure(uSDKErrorResolve(event.getErrorModel()), getErrorName(event.getErrorModel()));
        }
    }

    private String getErrorName(uSDKErrorModel errorModel) {
        String error;
        // Timeout and busy get fixed labels; any other error falls back to the name of the SDK
        // error constant.
        if (errorModel.isSmartlinkTimeout()) {
            error = "配网超时 ";
        } else if (errorModel.isSmartlinkBusy()) {
            error = "配网繁忙";
        } else {
            error = errorModel.getUSDKErrorConst().name();
        }
        return error;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     * <p/>
     * See the Android Training lesson <a href=
     * "http://developer.android.com/training/basics/fragments/communicating.html"
     * >Communicating with Other Fragments</a> for more information.
     */
    public interface OnFragmentInteractionListener extends TabListener {
        void onSmartlinkSuccess(uSDKDevice targetDevice);

        /**
         * desc is the error model's name for failure events, or a fixed timeout label when the
         * countdown ends.
         */
        void onSmartlinkFailure(Error error, String desc);

        void onSmartlinkCancelSuccess();

        /**
         * errorModel carries the label built by getErrorName, not the model itself.
         */
        void onSmartlinkCancelFailure(Error error, String errorModel);
    }

    /**
     * Created in onCreateView and nulled in onDestroyView; the null checks guard uses outside that
     * window.
     */
    private MyTimer mTimer;

    private class MyTimer extends CountDownTimer {
        /**
         * Tick period in ms, which is also the progress unit: one step equals 100 ms elapsed.
         */
        static final int INTERVAL = 100;

        MyTimer() {
            super(MILLIS_IN_FUTURE, INTERVAL);
            progressInit.setMax(MILLIS_IN_FUTURE / INTERVAL);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Progress counts elapsed ticks: with 30,550 ms left, (61,000 − 30,550) / 100 gives
            // 304.
            progressInit.setProgress((int) ((MILLIS_IN_FUTURE - millisUntilFinished) / INTERVAL));
            // The division is on a long, so 30,550 ms left shows 30.
            int time = (int) Math.ceil(millisUntilFinished / 1000);
            currTime = time;
            mTvSecVal.setText(String.valueOf(time));
        }

        @Override
        public void onFinish() {
            // Runs only if neither an early failure nor onDestroyView cancelled the timer.
            if (!isSuccess && mListener != null) {
                mListener.onSmartlinkFailure(Error.SMARTLINK_TIMEOUT,"配网超时");
            }
        }
    }

    /**
     * Only timeout is told apart; busy and every other SDK error map to UNKNOWN.
     */
    private Error uSDKErrorResolve(uSDKErrorModel errorModel) {
        if (errorModel.isSmartlinkTimeout()) {
            return Error.SMARTLINK_TIMEOUT;
        } else {
            return Error.UNKNOWN;
        }
    }

    /**
     * Within this class only SMARTLINK_TIMEOUT and UNKNOWN are ever produced.
     */
    public enum Error {
        SMARTLINK_TIMEOUT, DEV_NOT_FOUND, DEV_NOT_ONLINE, UNKNOWN
    }
}
