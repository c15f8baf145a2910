/*
 * Runs the start step of device binding: a help link swaps in a tutorial panel, and a next button
 * hands the Wi-Fi credentials to the shared Wi-Fi manager. Each onResume reads the connected SSID,
 * registers the scan handler and resets the panels to the Wi-Fi view; onPause unregisters the
 * handler. Next needs a Wi-Fi connection and a known SSID; otherwise a dialog offers the system
 * Wi-Fi settings.
 */
package com.galdarix.uhome.gasboiler.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.activity.BinderWaterMachineFragment;
import com.galdarix.uhome.gasboiler.consts.ConstServerMethod;
import com.galdarix.uhome.gasboiler.dialog.DialogViews_typeAsk;
import com.galdarix.uhome.gasboiler.utils.NetUtils;
import com.galdarix.uhome.uAnalytics.MobEvent;

import java.util.ArrayList;

import ellatia.manager.BinderWIFIManager;

/**
 * 绑定初始化
 */

public class BindInitFragment extends Fragment implements View.OnClickListener {

	private Button mNextBtn;
	private TextView tv_bindhelp;
	private TextView bind_complete_text;
	/**
	 * Set in onResume, so it stays null until the first resume; onPause checks for that.
	 */
	private BinderWIFIManager mBinderWIFIManager;

	private LinearLayout ll_bind_teach;
	private LinearLayout ll_bind_wifi;
	private long startTime;// 记录开始时间时间戳
	private long endTime;// 记录结束时间时间戳
	/**
	 * Refreshed from the manager on every resume; null means no known network.
	 */
	private String mywifi = null;
	private boolean isTeach = false;
	private Handler mWifiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Message 1 expects an ArrayList in obj; any other object makes the cast throw.
			case 1:
				@SuppressWarnings("unchecked")
				ArrayList<ScanResult> results = (ArrayList<ScanResult>) msg.obj;
				if (results != null) {
					int size = results.size();
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_bind_initialization,
				null);

		mNextBtn = (Button) view.findViewById(R.id.bind_init_next_step_btn);
		tv_bindhelp = (TextView) view.findViewById(R.id.tv_bind_help);
		bind_complete_text = (TextView) view
				.findViewById(R.id.bind_complete_text);
		ll_bind_teach = (LinearLayout) view.findViewById(R.id.ll_bind_teach);
		ll_bind_wifi = (LinearLayout) view.findViewById(R.id.ll_bind_wifi);
		tv_bindhelp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		mNextBtn.setOnClickListener(this);
		tv_bindhelp.setOnClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		// The manager and SSID are read on every resume, so onClick sees the network current at
		// the latest resume.
		mBinderWIFIManager = HaierApplication.getInst()
				.getBinderWIFIManager();

		mywifi = mBinderWIFIManager.getWifiSsi();
		mBinderWIFIManager.setWIFIManagerHandler(mWifiHandler);
		super.onResume();
		// Resets the panels on every resume, so a tutorial opened with the help link is hidden
		// again after leaving and coming back.
		ll_bind_wifi.setVisibility(View.VISIBLE);
		ll_bind_teach.setVisibility(View.GONE);
		bind_complete_text.setVisibility(View.VISIBLE);
		// Reports time since onCreate, the same measure BindConnectFragment uses.
		getEndTime("BindInitFragment", startTime);
	}

	@Override
	public void onPause() {
		if (mBinderWIFIManager != null) {
			mBinderWIFIManager.setWIFIManagerHandler(null);
		}
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_bind_help:

			ll_bind_teach.setVisibility(View.VISIBLE);
			ll_bind_wifi.setVisibility(View.GONE);
			// INVISIBLE keeps the completion text's space in the layout, unlike GONE on the Wi-Fi
			// panel.
			bind_complete_text.setVisibility(View.INVISIBLE);
			break;
		case R.id.bind_init_next_step_btn:

			if (!NetUtils.isWIFIConnected(getActivity()) || mywifi == null) {
				showExitLogin(getActivity());
			} else {
				// Passes the SSID read at the last resume, not one picked from
				// BindConnectFragment's list, with the password BindConnectFragment stored. It
				// then moves the host to step index 5.
				mBinderWIFIManager.setWIFISidPassword(mywifi,
						ConstServerMethod.getWiFiPassWord(getActivity()));
				BinderWaterMachineFragment bFragment = (BinderWaterMachineFragment) getActivity();
				bFragment
						.swithchFragment(5);
			}

			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getBeginTime();
	}

	/**
	 * @Title: getBeginTime
	 * @Description: 计算开始时间 ,在onCreate中调用
	 */
	public void getBeginTime() {
		startTime = HaierApplication.getNowTime();
	}

	/**
	 * @Title: getEndTime
	 * @Description: 计算结束时间 ,在onResume中调用
	 * @param flag 统计标识
	 * @param mBenginTime 开始时间
	 */
	public void getEndTime(String flag, Long mBenginTime) {

		endTime = 0;
		endTime = HaierApplication.getNowTime();
		MobEvent.onActivityResumeEvent(getActivity(), flag, endTime
				- mBenginTime);
	}

	/**
	 * OK opens the system Wi-Fi settings if Wi-Fi is still off or the SSID is unknown. Cancel
	 * only closes the dialog.
	 */
	public void showExitLogin(Activity context) {
		DialogViews_typeAsk tDialog = new DialogViews_typeAsk(context, true,
			new DialogViews_typeAsk.DialogViews_ask() {
				@Override
				public void doOk() {
				
					if (!NetUtils.isWIFIConnected(getActivity()) || mywifi == null) {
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
