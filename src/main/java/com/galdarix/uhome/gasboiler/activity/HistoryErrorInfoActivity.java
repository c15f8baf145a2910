/*
 * Shows the detail of one alarm and offers a service call and, for one device type, an alarm
 * reset. buildIntent stores the alarm id and device MAC as extras. onResume reads them, looks the
 * device up in the local database to decide whether the reset entry is visible, hides the detail
 * block and calls getErrorInfo. That request's callback fills three detail text views and reveals
 * the block, so onResume must find those views before the request is sent, as it does. Every
 * resume repeats the lookup and the request.
 */
package com.galdarix.uhome.gasboiler.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.app.smartwater.db.HaierAppSqliteDB;
import com.galdarix.app.smartwater.net.SelectAPIBugMessageAlarmInfo;
import com.galdarix.app.smartwater.net.bean.AlarmBean;
import com.galdarix.app.smartwater.net.bean.DeviceBean;
import com.galdarix.net.http.BasicResponse;
import com.galdarix.net.http.BasicResponse.APIFinishCallback;
import com.galdarix.net.http.ISSHttpResponseHandler;
import com.galdarix.net.http.ISSRestClient;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.consts.ConstServerMethod;
import com.galdarix.uhome.gasboiler.dialog.DialogViews_typeAsk;

import ellatia.consts.ConstHeartMethod;

/**
 * 历史故障信息详情
 */
public class HistoryErrorInfoActivity extends Activity implements
		OnClickListener {
	
	private TextView error_phone_tell;
	private TextView error_alarm_reset;
	private TextView alarmId;
	private TextView alarmTime;
	private TextView alarmMsg;
	private static final String ALARM_BEAN = "alarmid";
	private static final String ALARM_DEVICE = "alarmdevice";
	/**
	 * MAC read from the intent in onResume. It is null when the extra is absent, and then the
	 * reset uses the user id instead.
	 */
	private String mac=null;
	private String alarmid;
	private LinearLayout ll_error_msg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Only the title and the phone button are set up here. The detail views, the title-left
		// listener and the request are all handled in onResume.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history_error_info);
		TextView mTitleView = (TextView) findViewById(R.id.title_bar_title);
		error_phone_tell = (TextView) findViewById(R.id.error_phone_tell);
		error_alarm_reset = (TextView) findViewById(R.id.error_alarm_reset);
		mTitleView.setText(R.string.history_error_info);
		ImageView mLeftView = (ImageView) findViewById(R.id.title_bar_left_iv);
		
		Button btn_error_tell_phone = (Button) findViewById(R.id.btn_error_tell_phone);
		btn_error_tell_phone.setOnClickListener(this);
		mLeftView.setVisibility(View.VISIBLE);
		mLeftView.setImageResource(R.drawable.iamge_left);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_title_left:
			this.finish();
			break;
		case R.id.error_phone_tell:// 电话
			showTellPhone(HistoryErrorInfoActivity.this,"");
			break;
			case R.id.error_alarm_reset:// 故障重置
			// The reset targets the MAC when one was passed and falls back to the user id
			// otherwise.
			if(mac!=null){
				ConstHeartMethod.setAlarmReset(this, mac);
			}else{
				String userId = ConstServerMethod.getUserId(this);
				ConstHeartMethod.setAlarmReset(this, userId);
			}
			
			break;
			case R.id.btn_error_tell_phone:
			showTellPhone(this, "");
			break;
		}
	}

	/**
	 * The history list passes the row's alarm code as alarmid.
	 */
	public static Intent buildIntent(Context c, String alarmid,String mac) {
		Intent i = new Intent(c, HistoryErrorInfoActivity.class);
		i.putExtra(ALARM_BEAN, alarmid);
		i.putExtra(ALARM_DEVICE, mac);
		return i;
	}

	public void showTellPhone(Activity context, String content) {
		DialogViews_typeAsk tDialog = new DialogViews_typeAsk(context, true,
				new DialogViews_typeAsk.DialogViews_ask() {
					@Override
					public void doOk() {// 点击确定
						if (HaierApplication.isCanUseSim(HistoryErrorInfoActivity.this.getApplicationContext())) {
							String name = "4000000000";
							Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + name));
							startActivity(intent);
						} else {
							HaierApplication.ShowToast(HistoryErrorInfoActivity.this, "请检查是否有SIM卡", 2 * 1000);
						}
					}
					@Override
					public void doCancel() {// 取消
					}
					
				});
		tDialog.setContentText("确定要拨打售后服务电话\n4000-000-000？");
		tDialog.setTitleText("温馨提示");
		tDialog.show();
	}

	// 获取历史故障详情
	private void getErrorInfo(String deviceId){
		String userId = ConstServerMethod.getUserId(getApplicationContext());
		SelectAPIBugMessageAlarmInfo api = new SelectAPIBugMessageAlarmInfo(deviceId,userId,alarmid);
		APIFinishCallback callback = new APIFinishCallback() {
			@Override
			public void OnRemoteApiFinish(BasicResponse response) {
				// Only "00000" counts as success. The detail block, hidden in onResume, becomes
				// visible only here, so it stays hidden after a failure.
				if (response.mRetCode.equals("00000")) {
					SelectAPIBugMessageAlarmInfo.BugAlarmInfoAPIResponse r = (SelectAPIBugMessageAlarmInfo.BugAlarmInfoAPIResponse) response;
					AlarmBean mList = new AlarmBean();
						mList = r.mAlarmList;
						ll_error_msg.setVisibility(View.VISIBLE);
						alarmMsg.setText("故障代码"+mList.serviceCode);
						// alarmTime shows getAlerm_msg and alarmId shows mAlermDesc, each indented
						// by eight non-breaking spaces.
						alarmTime.setText("\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0"+mList.getAlerm_msg());
						alarmId.setText("\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0" + mList.mAlermDesc);
				} else {
					boolean isToken = HaierApplication.toLogin(HistoryErrorInfoActivity.this, response.mRetInfo);
					if(isToken){
					HaierApplication.ShowToast(HistoryErrorInfoActivity.this,
							response.mRetInfo, 0);
					}
				}
			}
		};
		ISSHttpResponseHandler hander = new ISSHttpResponseHandler(api, callback);
		ISSRestClient.execute(api, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		alarmId = (TextView) findViewById(R.id.alarmId);
		alarmTime= (TextView) findViewById(R.id.alarmTime);
		alarmMsg= (TextView) findViewById(R.id.alarmMsg);
		alarmid = getIntent().getStringExtra(ALARM_BEAN);
		LinearLayout ll_title_left = (LinearLayout)findViewById(R.id.ll_title_left);
		ll_error_msg= (LinearLayout)findViewById(R.id.ll_error_msg);
		ll_title_left.setOnClickListener(this);
		mac = getIntent().getStringExtra(ALARM_DEVICE);
		// The device type comes from the local database, keyed by user id and MAC. When no device
		// matches, deviceType stays null and the reset entry is hidden.
		DeviceBean deviceBean = HaierAppSqliteDB.getDeviceBeanByMac(this, ConstServerMethod.getUserId(this), mac);
		String deviceType = null;
		if(deviceBean != null){
			deviceType = deviceBean.getTypeBean().getType();
		}
		// Only device type "19" shows the reset entry.
		if(deviceType!=null&&deviceType.equals("19")){
			error_alarm_reset.setVisibility(View.VISIBLE);
		}else {
			error_alarm_reset.setVisibility(View.GONE);
		}
		error_phone_tell.setOnClickListener(this);
		error_alarm_reset.setOnClickListener(this);
		// INVISIBLE keeps the block's space in the layout while the request is pending.
		ll_error_msg.setVisibility(View.INVISIBLE);
		getErrorInfo(mac);
	}
}
