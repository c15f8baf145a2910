/*
 * Runs the device configuration step of binding with a visible countdown. onCreateView starts the
 * host's SDK and configuration, registers a receiver for the completion broadcast, and starts a
 * Timer. Each second the Timer decrements mCountDownNum and posts a message to mHandler, which
 * either updates the circle view or reports failure. The Timer thread and the main thread share
 * mCountDownNum. Both the receiver and the timeout path cancel the Timer.
 */
package com.galdarix.uhome.gasboiler.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.activity.BinderWaterMachineFragment;
import com.galdarix.uhome.gasboiler.widget.CountDownCircleView;
import com.galdarix.uhome.uAnalytics.MobEvent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Configuration step with a 60-second countdown. It ends either on the
 * "com.galdarix.action.bindcomplete" broadcast, which moves to step 6, or on timeout, which
 * broadcasts com.BIND_FAILED_INDEX with time_out true.
 */
@SuppressLint("HandlerLeak")
public class BindConfigurationFragment extends Fragment implements
        View.OnClickListener {

    /**
     * Registered in onCreateView and unregistered in onDestroy. When the view is recreated, an
     * earlier receiver is unregistered before the new one is registered.
     */
    private BindCompleteBroadcastReciver bbr;
    private Button mPreStepView;
    /**
     * Message codes sent from the Timer thread to mHandler.
     */
    private static final int CONFIG_TIMEOUT = 519;
    private static final int REFRESH_TIME = 520;
    private static final int MAX_COUNT_DOWN_NUM = 60;

    /**
     * Written by the Timer thread and read by mHandler on the main thread. It is reset to the
     * maximum each time the view is created.
     */
    private int mCountDownNum = MAX_COUNT_DOWN_NUM;
    private CountDownCircleView mCircleView;
    /**
     * Created by startConfig. onDestroyView, onDestroy and the receiver call cancel on it.
     */
    Timer mTimer;
    
    private long startTime;
    private long endTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mCountDownNum = MAX_COUNT_DOWN_NUM;
        BinderWaterMachineFragment binderActivity = (BinderWaterMachineFragment) getActivity();
        // The host must be a BinderWaterMachineFragment. doBeginSdk runs before prepareConfig,
        // which startConfig calls below.
        binderActivity.doBeginSdk();
        View view = inflater
                .inflate(R.layout.fragment_bind_now_configuration, null);
        mPreStepView = (Button) view.findViewById(R.id.bind_pre_step);
        mCircleView = (CountDownCircleView) view
                .findViewById(R.id.countDownCircleView);
        mCircleView.setMaxNum(MAX_COUNT_DOWN_NUM);
        mCircleView.setCutDownNum(mCountDownNum);
        mPreStepView.setOnClickListener(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.galdarix.action.bindcomplete");
        if (bbr != null) {
            getActivity().unregisterReceiver(bbr);
        }
        bbr = new BindCompleteBroadcastReciver();
        getActivity().registerReceiver(bbr, intentFilter);
        startConfig();
        return view;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bind_pre_step:
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops further ticks once the view is gone.
        mTimer.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(bbr);
        // Timer.cancel may be called more than once, and repeated calls have no effect.
        mTimer.cancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBeginTime();
    }

    @Override
    public void onResume() {
        super.onResume();
        getEndTime("BindConfigurationFragment", startTime);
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

    private class BindCompleteBroadcastReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The Timer is cancelled on any completion broadcast, but the step changes only if the
            // host is still on step 5. If the fragment has detached, getActivity() is null and the
            // resulting exception is caught and printed.
            if (intent.getAction().equals("com.galdarix.action.bindcomplete")) {
                mTimer.cancel();
                try {
                    BinderWaterMachineFragment binderActivity = (BinderWaterMachineFragment) getActivity();
                    int currentBind = binderActivity.getCurrentBind();
                    if (currentBind == 5) {
                        binderActivity.swithchFragment(6);
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void startConfig() {
        BinderWaterMachineFragment binderActivity = (BinderWaterMachineFragment) getActivity();
        if (binderActivity != null) {
            binderActivity.prepareConfig();
        }
        mTimer = new Timer();
        // The first tick comes after 100 ms and then one every 1000 ms. Starting from 60, ticks 1
        // to 60 post REFRESH_TIME with values 59 down to 0. Tick 61 drops the count to -1, posts
        // CONFIG_TIMEOUT and cancels the Timer, about 60.1 seconds after the start.
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                mCountDownNum--;
                if (mCountDownNum < 0) {
                    mHandler.obtainMessage(CONFIG_TIMEOUT).sendToTarget();
                    mTimer.cancel();
                }
                else {
                    mHandler.obtainMessage(REFRESH_TIME).sendToTarget();
                }

            }
        }, 100, 1000);
    }

    /**
     * The Handler binds to the looper of the thread that constructs the fragment, normally the
     * main thread, so handleMessage can update views.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only REFRESH_TIME updates the view. Every other code, CONFIG_TIMEOUT included, takes
            // the timeout path.
            switch (msg.what) {
                case REFRESH_TIME:
                    mCircleView.setCutDownNum(mCountDownNum);
                    break;
                default:
                    BinderWaterMachineFragment binderActivity = (BinderWaterMachineFragment) getActivity();
                    Intent intent = new Intent("com.BIND_FAILED_INDEX");
                    intent.putExtra("time_out", true);
                    binderActivity.sendBroadcast(intent);
                    break;

            }
        }

    };
}
