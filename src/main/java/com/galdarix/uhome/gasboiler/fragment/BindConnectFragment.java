/*
 * Runs the Wi-Fi selection step of device binding: it shows the phone's current network, lists
 * other scanned networks, and collects a password. The SSID to bind, mywifi, starts as the
 * connected network. It changes when a list row is tapped, or when a resume finds Wi-Fi connected.
 * The next-step tap checks that SSID's length and the connection, then asks the user to open Wi-Fi
 * settings, opens an error screen, or stores the password and moves the host activity to another
 * step. The scan handler is given to the shared Wi-Fi manager in onCreateView and onResume and
 * replaced with null in onPause.
 */
package com.galdarix.uhome.gasboiler.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.activity.BinderWaterMachineFragment;
import com.galdarix.uhome.gasboiler.activity.WifiErrorActivity;
import com.galdarix.uhome.gasboiler.adapter.BindOtherWifiListAdapter;
import com.galdarix.uhome.gasboiler.consts.ConstServerMethod;
import com.galdarix.uhome.gasboiler.dialog.DialogViews_typeAsk;
import com.galdarix.uhome.gasboiler.utils.NetUtils;
import com.galdarix.uhome.uAnalytics.MobEvent;

import java.util.ArrayList;
import java.util.List;

import ellatia.manager.BinderWIFIManager;

public class BindConnectFragment extends Fragment implements View.OnClickListener {

	private TextView mNextStepView;
	private EditText mBindEditPasswordView;
	private TextView mBindCurrentNetworkView;

	/**
	 * Request code for the error screen; onActivityResult acts only on results that carry this
	 * code.
	 */
	private static final int WIFI_ERROR_REQUEST_CODE = 101;
	/**
	 * Inclusive bounds on SSID length checked in onClick: a name of 2 to 31 characters passes,
	 * while a 1-character or 32-character name opens the error screen.
	 */
	private static final int WIFI_NAME_MAX_LENGTH = 31;
	private static final int WIFI_NAME_MIN_LENGTH = 2;
	private BinderWIFIManager mBinderWIFIManager;

	private ListView listview_wifilist;
	private BindOtherWifiListAdapter myOtherWifiAdapter;
	private CheckBox mShowPassword;
	private long startTime;// 记录开始时间时间戳
	private long endTime;// 记录结束时间时间戳
	/**
	 * SSID the password is for; null when the manager reports no network, which onClick treats
	 * like being disconnected.
	 */
	private String mywifi = null;
	/**
	 * Receives messages from the Wi-Fi manager once set through setWIFIManagerHandler; for message
	 * 1, obj must be an ArrayList or the cast throws.
	 */
	private Handler mWifiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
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
		mBinderWIFIManager = HaierApplication.getInst()
				.getBinderWIFIManager();

		View view = inflater.inflate(R.layout.fragment_bind_connect, null);
		// Read before the list is filtered, so the connected network is left out of the list of
		// other networks.
		mywifi = mBinderWIFIManager.getWifiSsi();
		mBindEditPasswordView = (EditText) view
				.findViewById(R.id.bind_edit_password);
		mBindCurrentNetworkView = (TextView) view
				.findViewById(R.id.bind_cur_network_text);
		// Without a Wi-Fi connection the label shows the prefix plus a fixed not-connected message
		// instead of an SSID.
		if (NetUtils.isWIFIConnected(getActivity())) {
			mBindCurrentNetworkView.setText(getActivity().getString(
					R.string.bind_cur_network)
					+ mBinderWIFIManager.getWifiSsi());

		} else {
			mBindCurrentNetworkView.setText(getActivity().getString(
					R.string.bind_cur_network) + "当前未连接到WiFi网络");
		}
		BinderWaterMachineFragment.acFragment.titleBarLeftVisible();
		listview_wifilist = (ListView) view
				.findViewById(R.id.listview_otherwifilist);
		myOtherWifiAdapter = new BindOtherWifiListAdapter(getActivity());
		listview_wifilist.setAdapter(myOtherWifiAdapter);
		List<ScanResult> wifilist = mBinderWIFIManager.getWifiList();
		// Drops CMCC, CMCC-AUTO and the connected network from the scan list. After a removal, i
		// is stepped back so the element that shifted into slot i is still checked: [A, CMCC, B]
		// removes CMCC at i=1 and then tests B at i=1.
		for (int i = 0; i < wifilist.size(); i++) {
			ScanResult  sr =wifilist.get(i);
				// When mywifi is null, equals returns false, so only the two fixed names are
				// removed.
				if (sr.SSID.equals("CMCC")||sr.SSID.equals(mywifi)||sr.SSID.equals("CMCC-AUTO")) {
					wifilist.remove(i);
					i--;
				}
		}
		myOtherWifiAdapter.setData(wifilist);
		mShowPassword = (CheckBox) view.findViewById(R.id.id_chkbox_show_password);
		mNextStepView = (TextView) view.findViewById(R.id.connect_bind);
		mNextStepView.setOnClickListener(this);
		// 设置密码的格式为星号
		mBindEditPasswordView
				.setTransformationMethod(new AsteriskPasswordTransformationMethod());

		mBinderWIFIManager = HaierApplication.getInst()
				.getBinderWIFIManager();
		// Registered here and again in onResume, because onPause replaces it with null.
		mBinderWIFIManager.setWIFIManagerHandler(mWifiHandler);
		setListener();
		return view;
	}
	@Override
	public void onResume() {
		super.onResume();
		mBinderWIFIManager.setWIFIManagerHandler(mWifiHandler);
		if (NetUtils.isWIFIConnected(getActivity())) {
			mBindCurrentNetworkView.setText(getActivity().getString(
					R.string.bind_cur_network)
					+ mBinderWIFIManager.getWifiSsi());
			// Returning from Wi-Fi settings refreshes the shown network and the target SSID, and
			// clears any password typed for the previous one.
			mywifi = mBinderWIFIManager.getWifiSsi();
			mBindEditPasswordView.setText("");
		} else {
			mBindCurrentNetworkView.setText(getActivity().getString(
					R.string.bind_cur_network) + "当前未连接到WiFi网络");
		}
		// Reports time since onCreate, not since the last pause. Created at 1000 and resumed at
		// 1300 reports 300; resuming again at 9000 after a trip to settings reports 8000, in the
		// units of getNowTime.
		getEndTime("BindConnectFragment", startTime);
	}

	@Override
	public void onPause() {
		// Replaces the registered handler with null while paused; onResume sets it back.
		mBinderWIFIManager.setWIFIManagerHandler(null);
		super.onPause();
	}
	private void setListener(){
		// Tapping another network makes it the bind target: the label is rewritten, the password
		// cleared, and mywifi set, which onClick then validates.
		listview_wifilist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ScanResult sr = (ScanResult) myOtherWifiAdapter
						.getItem(position);
				// A null item leaves the label, password and target unchanged.
				if (sr != null) {
					mBindCurrentNetworkView.setText(getActivity().getString(
							R.string.bind_cur_network)
							+ sr.SSID);
					mBindEditPasswordView.setText("");
					mywifi = sr.SSID;
				}
			}
		});
		
		
		mShowPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Checked shows the password as plain text; unchecked restores the asterisk
					// form. Either way the cursor is then put at the end of the text.
					if (isChecked) {  
						
						mBindEditPasswordView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
						mBindEditPasswordView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());  
						oneCursor();
						twoCursor();
					} else {  
						mBindEditPasswordView
						.setTransformationMethod(new AsteriskPasswordTransformationMethod());
						mBindEditPasswordView
						.setTransformationMethod(new AsteriskPasswordTransformationMethod());
						oneCursor();
						twoCursor();
					} 
			
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pre_step_layout:
			// The host activity must be a BinderWaterMachineFragment or this cast throws
			// ClassCastException; the back action goes to step index 4.
			BinderWaterMachineFragment bFragment = (BinderWaterMachineFragment) getActivity();
			bFragment.swithchFragment(4);
			break;
		case R.id.connect_bind:
			// A null SSID passes this length check and is caught by the next test, which shows the
			// open-Wi-Fi dialog.
			if (mywifi == null || (mywifi.length() >= WIFI_NAME_MIN_LENGTH
					&& mywifi.length() <= WIFI_NAME_MAX_LENGTH)) {
				// Not connected, or no SSID: ask the user to open Wi-Fi settings and stay on this
				// step.
				if (!NetUtils.isWIFIConnected(getActivity())|| mywifi==null) {
					openWifi(getActivity());
				} else {
					// Moves to step index 3 and saves the typed password through
					// ConstServerMethod. BindInitFragment later reads it with getWiFiPassWord.
					BinderWaterMachineFragment bFragment2 = (BinderWaterMachineFragment) getActivity();
					bFragment2.swithchFragment(3);
					ConstServerMethod.setWiFiPassWord(this.getActivity(), mBindEditPasswordView.getText().toString());
				}
			} else {
				// Out-of-range SSID: the error screen receives it as the SSID extra and answers
				// through onActivityResult.
				Intent i = new Intent();
				i.putExtra("SSID", mywifi);
				i.setClass(getActivity(), WifiErrorActivity.class);
				startActivityForResult(i, WIFI_ERROR_REQUEST_CODE);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both branches act only on an OK result from the error screen with wifi_action "forgo".
		// The login state decides between finishing the activity and switching the host to step
		// index 1; other actions are ignored.
		if (!HaierApplication.isLoginState) {
			if (requestCode == WIFI_ERROR_REQUEST_CODE
					&& resultCode == Activity.RESULT_OK) {
				if (data != null) {
					String action = data.getStringExtra("wifi_action");
					if (action.equals("forgo")) {
						getActivity().finish();
					}
				}
			}
		} else {
			if (requestCode == WIFI_ERROR_REQUEST_CODE
					&& resultCode == Activity.RESULT_OK) {
				if (data != null) {
					String action = data.getStringExtra("wifi_action");
					if (action.equals("forgo")) {
						BinderWaterMachineFragment bFragment_show = (BinderWaterMachineFragment) getActivity();
						bFragment_show
								.swithchFragment(1);
					}
				}

			}

		}
	}

	/**
	 * Puts the cursor at the end of the password; Selection needs a Spannable, so other text is
	 * left as is.
	 */
	private void oneCursor() {
		CharSequence text = mBindEditPasswordView.getText();
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}
	}
	
	private void twoCursor() {
		CharSequence text = mBindEditPasswordView.getText();
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}
	}
	/**
	 * 切换密码为星号
	 */
	public static class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {
		/**
		 * Every character is shown as '*' while the length matches the source, so "abc" displays
		 * as "***".
		 */
		@Override
		public CharSequence getTransformation(CharSequence source, View view) {
			return new PasswordCharSequence(source);
		}

		/**
		 * Keeps a reference to the source text; only charAt is masked, while length and
		 * subSequence read the source.
		 */
		private class PasswordCharSequence implements CharSequence {
			private CharSequence mSource;

			public PasswordCharSequence(CharSequence source) {
				mSource = source; // Store char sequence
			}

			public char charAt(int index) {
				return '*'; // This is the important part
			}

			public int length() {
				return mSource.length(); // Return default
			}

			public CharSequence subSequence(int start, int end) {
				return mSource.subSequence(start, end); // Return default
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Timing starts here, so each onResume reports elapsed time since creation.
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
	 * @param flag  统计标识
	 * @param mBenginTime 开始时间
	 */
	public void getEndTime(String flag, Long mBenginTime){
		
		endTime = 0;
		endTime = HaierApplication.getNowTime();
		MobEvent.onActivityResumeEvent(getActivity(), flag, endTime-mBenginTime);
	}
	
	/**
	 * OK opens the system Wi-Fi settings if Wi-Fi is still off or the SSID is unknown when tapped.
	 * Cancel only closes the dialog.
	 */
	public void openWifi(Activity context) {
			// A new dialog is built on every call, unlike the cached one in BindFailedFragment.
			DialogViews_typeAsk tDialog = new DialogViews_typeAsk(context, true,
					new DialogViews_typeAsk.DialogViews_ask() {

						@Override
						public void doOk() {
							if (!NetUtils.isWIFIConnected(getActivity()) || mywifi == null) {
								Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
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
