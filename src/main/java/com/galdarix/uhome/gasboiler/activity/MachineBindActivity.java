/*
 * Shows the user's bound devices and lets them unbind one or go on to bind another. The text of
 * the title bar's right label serves as the mode flag: "解绑" means normal mode and "取消" means
 * unbind-selection mode. onStart fetches the device list through getDevicelist and hands it to the
 * adapter together with the handler. The adapter reports the chosen device through that handler
 * into bean. The bottom button then either confirms unbinding (showAgain, then removeBind, then a
 * refetch) or opens the binding screen, which needs WiFi.
 */
package com.galdarix.uhome.gasboiler.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galdarix.app.smartwater.consts.ConstServerMethod;
import com.galdarix.app.smartwater.db.HaierAppSqliteDB;
import com.galdarix.app.smartwater.net.SelectAPIGetDeviceList;
import com.galdarix.app.smartwater.net.SelectAPIRemoveBindInfo;
import com.galdarix.app.smartwater.net.bean.DeviceBean;
import com.galdarix.net.http.BasicResponse;
import com.galdarix.net.http.ISSHttpResponseHandler;
import com.galdarix.net.http.ISSRestClient;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.adapter.MachineBindAdapter;
import com.galdarix.uhome.gasboiler.dialog.DialogViews_typeAsk;
import com.galdarix.uhome.gasboiler.utils.HeaderBodyUtils;
import com.galdarix.uhome.gasboiler.utils.NetUtils;

import java.util.ArrayList;

public class MachineBindActivity extends Activity implements View.OnClickListener {

	/**
	 * Filled only by a successful getDevicelist response and passed to the adapter by reference;
	 * showAgain also reads it to name a successor device.
	 */
	private ArrayList<DeviceBean> mList = new ArrayList<DeviceBean>();
	/**
	 * onClick and onStart compare this label's text against "取消" to tell which mode is active, so
	 * changing the label strings changes the behaviour.
	 */
	private TextView title_bar_right_tv;

	/**
	 * Its label follows the mode: "继续绑定" in normal mode and "解除绑定" in selection mode. onClick uses
	 * the title label, not this text, to pick the action.
	 */
	private Button exit_login;
	private ListView lv_machine_bind;
	private MachineBindAdapter machineBindAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_machine_bind);

		TextView title_bar_title = (TextView) findViewById(R.id.title_bar_title);
		title_bar_title.setText("设备管理");

		title_bar_right_tv = (TextView) findViewById(R.id.title_bar_right_tv);
		title_bar_right_tv.setText("解绑");
		title_bar_right_tv.setOnClickListener(this);
		title_bar_right_tv.setVisibility(View.VISIBLE);

		ImageView mLeftView = (ImageView) findViewById(R.id.title_bar_left_iv);
		exit_login = (Button) findViewById(R.id.exit_login);

		lv_machine_bind = (ListView) findViewById(R.id.lv_machine_bind);

		mLeftView.setVisibility(View.VISIBLE);
		mLeftView.setImageResource(R.drawable.iamge_left);
		exit_login.setOnClickListener(this);

		LinearLayout ll_title_left = (LinearLayout) findViewById(R.id.ll_title_left);
		ll_title_left.setOnClickListener(this);

		// The adapter starts empty and gets rows only when a device-list response arrives.
		machineBindAdapter = new MachineBindAdapter(this);
		lv_machine_bind.setAdapter(machineBindAdapter);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.exit_login:
			// In selection mode the button confirms unbinding the device that the adapter last
			// reported through the handler.
			if (title_bar_right_tv.getText().toString()
					.equals("取消")) {
				// bean starts as an empty DeviceBean and becomes null after message 1001 or a
				// successful removal, so this check requires a selection that carries a MAC.
				if (bean != null && !TextUtils.isEmpty(bean.getMac())) {
					showAgain(MachineBindActivity.this, bean);

				} else {
					HaierApplication
							.ShowToast(MachineBindActivity.this, "请先选择要解绑的设备",
									2000);
				}
			} else {
				// Outside selection mode the binding screen opens only over WiFi, after the
				// login-state flag is cleared; otherwise a dialog offers the WiFi settings.
				if (NetUtils.isWIFIConnected(this)) {
					  HaierApplication.isLoginState = false;
					Intent mIntent = new Intent(MachineBindActivity.this,
							BinderWaterMachineFragment.class);
					startActivity(mIntent);
				} else {
					showExitLogin(MachineBindActivity.this);
				}
			}
			break;
		case R.id.ll_title_left:
			finish();
			break;
		case R.id.title_bar_right_tv:
			// Switching modes is ignored while no devices are listed.
			if (mList != null && mList.size() > 0) {
				if (title_bar_right_tv.getText().toString()
						.equals("取消")) {
					if(mList != null && mList.size() >0){
							title_bar_right_tv.setText("解绑");
							exit_login.setText("继续绑定");
							// The third adapter argument is true in normal mode and false in
							// selection mode, the same convention used in onStart and
							// getDevicelist.
							machineBindAdapter.setData(handler, mList,true);
					}	
				} else {
					title_bar_right_tv.setText("取消");
					exit_login.setText("解除绑定");
					machineBindAdapter.setData(handler, mList,false);
					lv_machine_bind.setAdapter(machineBindAdapter);
				}
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onStart() {
		super.onStart();

		// The list is reloaded each time the activity becomes visible, such as on return from the
		// binding screen, and the current mode is kept.
		if (title_bar_right_tv.getText().toString()
				.equals("取消")) {
			getDevicelist(ConstServerMethod.getUserId(this),false);
		} else {
			getDevicelist(ConstServerMethod.getUserId(this),true);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public static Intent buildIntent(Context context) {
		return new Intent(context, MachineBindActivity.class);
	}

	/**
	 * The device currently selected for unbinding. The handler and removeBind's success path both
	 * write to it.
	 */
	private DeviceBean bean = new DeviceBean();

	/**
	 * OK unbinds the given device for the stored user id; Cancel does nothing.
	 */
	public void showAgain(Activity context, final DeviceBean bean) {
		DialogViews_typeAsk tDialog = new DialogViews_typeAsk(context, true,
				new DialogViews_typeAsk.DialogViews_ask() {

					@Override
					public void doOk() {
						String userId = ConstServerMethod
								.getUserId(MachineBindActivity.this);
						removeBind(bean.getMac(), userId);
					}

					@Override
					public void doCancel() {
					}
				});

		String dvicesName = null;

		// Takes the first listed device whose MAC differs from the stored current MAC. For
		// example, with devices A (current), B and C this names B in the warning text.
		for (DeviceBean deviceBean : mList) {
			if (!deviceBean.getMac().equals(
					ConstServerMethod.getMacId(MachineBindActivity.this))) {
				dvicesName = deviceBean.getName();
				break;
			}
		}

		// In both branches the successor warning appears only when the selected device is the
		// stored current one and more than one device is listed. Otherwise the plain confirmation
		// is shown.
		if (bean.getTypeBean().getType().equals("19")) {

			if (bean.getMac().equals(
					ConstServerMethod.getMacId(MachineBindActivity.this))) {

				if (mList != null && mList.size() > 1) {
					tDialog.setContentText("您要解绑的" + bean.getName()
							+ "为当前控制机，解绑之后将默认" + dvicesName + "为当前控制，确定要继续？");
				} else {
					tDialog.setContentText("确定要解绑" + bean.getName() + "吗？");
				}
			} else {
				tDialog.setContentText("确定要解绑" + bean.getName() + "吗？");
			}

		} else {
			if (bean.getMac().equals(
					ConstServerMethod.getMacId(MachineBindActivity.this))) {
				if (mList != null && mList.size() > 1) {
					tDialog.setContentText("您要解绑的" + bean.getName()
							+ "为当前控制机，解绑之后将默认" + dvicesName + "为当前控制，确定要继续？");
				} else {
					tDialog.setContentText("确定要解绑" + bean.getName() + "吗？");
				}
			} else {
				tDialog.setContentText("确定要解绑" + bean.getName() + "吗？");
			}
		}
		tDialog.setTitleText("温馨提示");
		tDialog.show();
	}

	/**
	 * Every message stores msg.obj as the selection, except that what == 1001 clears it.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
			bean = (DeviceBean) msg.obj;
			switch (what) {
			case 1001:
				bean =null;
				break;
			default:
				break;
			}
		}
	};

	/**
	 * When offline, only a toast is shown and no request is sent. On a return code of 00000 it
	 * clears the selection, deletes the local record and refetches with false, which keeps
	 * selection mode. Any other code goes to the login helper, and mRetInfo is shown as a toast
	 * only if that helper returns true.
	 */
	public void removeBind(final String deviceId, final String userId) {
		if (!NetUtils.isNetworkConnected(MachineBindActivity.this)) {
			HaierApplication.ShowToast(this, "网络连接异常，请连接网络",2000);
		} else {
			SelectAPIRemoveBindInfo api = new SelectAPIRemoveBindInfo(
					deviceId, userId);
			new ISSHttpResponseHandler(api,
					new BasicResponse.APIFinishCallback() {
						@Override
						public void OnRemoteApiFinish(BasicResponse response) {
							if (response.mRetCode
									.equals("00000")) {
								bean = null;
								HaierApplication.ShowToast(
										MachineBindActivity.this, "解除设备成功",
										2000);
								HaierAppSqliteDB.delDeviceBeanById(
										MachineBindActivity.this, deviceId,
										userId);
								getDevicelist(
										ConstServerMethod
												.getUserId(MachineBindActivity.this),false);
							} else {
								boolean isToken = HaierApplication.toLogin(
										MachineBindActivity.this,
										response.mRetInfo);
								if (isToken) {
									HaierApplication
											.ShowToast(
													MachineBindActivity.this,
													response.mRetInfo,
													2000);
								}
							}
						}
					});
			ISSRestClient.execute(api, MachineBindActivity.this);
		}
	}

	/**
	 * isDel is passed straight to the adapter on a non-empty result. An empty result always resets
	 * to normal mode.
	 */
	public void getDevicelist(String userId, final boolean isDel) {
		if (!NetUtils.isNetworkConnected(MachineBindActivity.this)) {
			HaierApplication.ShowToast(this, "网络连接异常，请连接网络",2000);
		} else {
			String sequenceId = HeaderBodyUtils.getCurrentSequenceId();
			String typeIdentifier = ConstServerMethod
					.getTypeIdentifier(MachineBindActivity.this);

			// Fall back to the default type identifier when none is stored
			if (typeIdentifier == null) {
				typeIdentifier = "101c120024000810190300418002400000000000000000000000000000000000";
			}
			SelectAPIGetDeviceList mLists = new SelectAPIGetDeviceList(userId,
					sequenceId, typeIdentifier);
			mLists.setValue(this);
			new ISSHttpResponseHandler(mLists,
					new BasicResponse.APIFinishCallback() {

						@Override
						public void OnRemoteApiFinish(BasicResponse response) {

							if (response.mRetCode
									.equals("00000")) {
								// The list is cleared only on success, so a failed request leaves
								// the previous rows on screen.
								mList.clear();
								SelectAPIGetDeviceList.GetDeviceListAPIResponse r = (SelectAPIGetDeviceList.GetDeviceListAPIResponse) response;

								if (r.devices != null && r.devices.size() > 0) {
									mList.addAll(r.devices);
									
									// If the stored current MAC is not among the returned devices,
									// the first device becomes current. For example, with stored X
									// and returned A and B, A is stored.
									String mac = ConstServerMethod.getMacId(MachineBindActivity.this);
								     boolean flag = false;
									for(DeviceBean device:mList){
										if(mac.equals(device.getMac())){
											flag = true;
										}
									}
									if(flag == false){
										ConstServerMethod.setMacId(MachineBindActivity.this, mList.get(0).getMac());
									}
									machineBindAdapter.setData(handler, mList,isDel);
								} else {
									// With no devices left, the cached list is cleared, the
									// placeholder MAC "00000" is stored and the labels are forced
									// back to normal mode.
									HaierAppSqliteDB.deviceList.clear();
									machineBindAdapter.setData(handler, mList,true);
									ConstServerMethod.setMacId(MachineBindActivity.this, "00000");
									title_bar_right_tv.setText("解绑");
									exit_login
											.setText("继续绑定");
								}
								// The button stays hidden until the first successful fetch.
								exit_login.setVisibility(View.VISIBLE);
							} else {
								boolean isToken = HaierApplication.toLogin(
										MachineBindActivity.this,
										response.mRetInfo);
								if (isToken) {
									HaierApplication
											.ShowToast(
													MachineBindActivity.this,
													response.mRetInfo,
													2000);
								}
							}

						}

					});

			ISSRestClient.execute(mLists, MachineBindActivity.this);
		}
	}
	
	/**
	 * OK checks WiFi again at tap time and opens the system WiFi settings only if it is still off.
	 */
	public void showExitLogin(Activity context) {
		DialogViews_typeAsk tDialog = new DialogViews_typeAsk(context, true,
				new DialogViews_typeAsk.DialogViews_ask() {

					@Override
					public void doOk() {
						if (!NetUtils.isWIFIConnected(MachineBindActivity.this)) {
							Intent intent = new Intent(
									Settings.ACTION_WIFI_SETTINGS);
							startActivity(intent);
						}
					}
					@Override
					public void doCancel() {}
				});
		tDialog.setContentText("继续操作需要打开手机网络");
		tDialog.setTitleText("温馨提示");
		tDialog.show();

	}
	
}
