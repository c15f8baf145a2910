/*
 * Shows a dialog-styled alarm for a boiler device. It is filled from the launching intent's extras
 * and refreshed in place when a "com.MSG_ALARM_DIALOG" broadcast carries a new alarm. Both paths
 * read the same extras keys and pass them to setContentView(String, String, Boolean), which picks
 * the warning or the fault layout. The receiver is registered in onCreate and released in
 * onDestroy. onResume and onPause keep the alarm-running flag in PackageUtils true only while this
 * screen is in the foreground.
 */
package com.galdarix.uhome.gasboiler.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.app.smartwater.db.HaierAppSqliteDB;
import com.galdarix.app.smartwater.net.bean.DeviceBean;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.consts.ConstServerMethod;
import com.galdarix.uhome.gasboiler.utils.PackageUtils;

public class AlarmDialogActivity extends Activity {

	private TextView mTitleView;
	private TextView mContentView;
	private UpdateAlarmBroadcastReceiver mUpdateBroadcastReceiver;
	public String TAG = "AlarmDialogActivity";
	/**
	 * Device MAC and alarm text from the latest extras, kept in fields so the detail click can
	 * pass them on after a broadcast has replaced them.
	 */
	String getMac = "";
	String alarmContent = "";
    private TextView tv_dialog_content_click;
    private LinearLayout LinearF;
	private LinearLayout LinearS;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		// Must come before setContentView, because a window feature can only be requested before
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
		setContentView(R.layout.alarm_dialog);
		//找到对话框View
		mTitleView = (TextView) findViewById(R.id.tv_dialog_title);	
		
		TextView mPositiveView = (TextView) findViewById(R.id.iv_dialog_action);
		TextView iv_iknow = (TextView) findViewById(R.id.iv_iknow);
		iv_iknow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		 
		tv_dialog_content_click = (TextView) findViewById(R.id.tv_dialog_content_click);	
		LinearF = (LinearLayout)findViewById(R.id.LinearF);
		LinearS = (LinearLayout)findViewById(R.id.LinearS);
		tv_dialog_content_click.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			// 根据User ID 和Mac ID获取设备的相关信息
			String mac = ConstServerMethod
					.getMacId(AlarmDialogActivity.this);

			// The lookup uses the stored MAC for the current user, while the history screen gets
			// the MAC from the alarm extras. A null bean means the device is not bound for this
			// user, so no history screen opens.
			DeviceBean deviceBean = HaierAppSqliteDB.getDeviceBeanByMac(
					AlarmDialogActivity.this,
					ConstServerMethod.getUserId(AlarmDialogActivity.this),
					mac);
			// 点击详细信息
			//如果设备已绑定，HistoryErrorInfoActivity is started
			if (deviceBean != null) {
				startActivity(HistoryErrorInfoActivity.buildIntent(AlarmDialogActivity.this, alarmContent,getMac));
				// Asks another component to clear the alarm notification once the details have
				// been opened.
				cancelNotify();
			}
				// Runs whether or not the device was found, so the dialog always closes on this
				// click.
				finish();// 关闭视图
			}
		});
		mPositiveView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//拨打服务电话
		TextView mNegativeView = (TextView) findViewById(R.id.iv_dialog_cancel);	
		mNegativeView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				doOk();
			}
		});
		//找到内容的TextView
		mContentView = (TextView) findViewById(R.id.tv_dialog_content);
				
		IntentFilter mIntentFilter = new IntentFilter();
		mIntentFilter.addAction("com.MSG_ALARM_DIALOG");
		mUpdateBroadcastReceiver = new UpdateAlarmBroadcastReceiver();
		// Registered before the extras check, so onDestroy still unregisters it when a missing
		// bundle makes the activity finish at once.
		registerReceiver(mUpdateBroadcastReceiver, mIntentFilter);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle == null) {
			finish();
		}else {
			getMac = bundle.getString("getMac");
			String getName = bundle.getString("getName");
			alarmContent = bundle.getString("alarmContent");
			String alarmContentCode = bundle.getString("alarmContentCode");
			// getBoolean returns false when the key is absent, so such alarms take the fault
			// layout.
			Boolean isSpecialAlarm = bundle.getBoolean("isSpecialFlag");
			setContentView(getName, alarmContentCode, isSpecialAlarm);
		}
	}

	public void cancelNotify() {
		Intent intent = new Intent();
		intent.setAction("com.action.broadcast.cancelNotify");
		sendBroadcast(intent);
	}
	/**
	 * Places a call to the service number only when the application class reports a usable SIM,
	 * and otherwise shows a toast. The dialog closes in both cases. ACTION_CALL needs the
	 * call-phone permission.
	 */
	private void doOk() {
		if (HaierApplication.isCanUseSim(getApplicationContext()) ){
			String uri = "tel:" + "4001234567";
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
			startActivity(intent);
		}else {
			HaierApplication.ShowToast(AlarmDialogActivity.this, "请检查是否有SIM卡", 2000);
		}
		finish();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mUpdateBroadcastReceiver!=null) {
			this.unregisterReceiver(mUpdateBroadcastReceiver);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Cleared on pause and set again in onResume, so the flag tracks whether this dialog is
		// visible.
		PackageUtils.setAlarmRunning(false);
	}
	
	@Override
	public void onResume() {
		PackageUtils.setAlarmRunning(true);
		super.onResume();
	}
	
	/** 
	* @param fUpdateContent 设备昵称
	* @param fAlarmMessager 故障代码
	* @param fSpecialFlag 是否为警告
	*/
	public void setContentView(String fUpdateContent, String fAlarmMessager, Boolean fSpecialFlag) {
		// Warning layout: the warning title, the content as "name:code" centered, the detail link
		// hidden and the first button row shown. For example, name "Boiler" and code "E1" give
		// "Boiler:E1". A null or empty code still sets the title but leaves the content and rows
		// as they were.
		if (fSpecialFlag) {
			mTitleView.setText("警告");
			if (fAlarmMessager!=null && !fAlarmMessager.equals("")) {
				mContentView.setText(fUpdateContent+":"+fAlarmMessager);
				tv_dialog_content_click.setVisibility(View.GONE);
				LinearF.setVisibility(View.VISIBLE);
				LinearS.setVisibility(View.GONE);
				mContentView.setGravity(Gravity.CENTER);
			}
		}else {
			// Fault layout: the content is "name 错误代码:code", left aligned, with the detail link
			// and the second button row shown. A null or empty code changes nothing in this
			// branch, not even the title.
			if (fAlarmMessager!=null && !fAlarmMessager.equals("")) {
				mTitleView.setText("故障信息");
				mContentView.setText(fUpdateContent+" "+"错误代码:"+fAlarmMessager);
				tv_dialog_content_click.setVisibility(View.VISIBLE);
				LinearF.setVisibility(View.GONE);
				LinearS.setVisibility(View.VISIBLE);
				mContentView.setGravity(Gravity.LEFT);
			}
		}
	}
	
	private class UpdateAlarmBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Reads the same extras keys as onCreate, so a newer alarm overwrites the one on
			// screen, including the MAC and text used by the detail click. A broadcast without
			// extras closes the dialog.
			if (action.equals("com.MSG_ALARM_DIALOG")) {
				Bundle bundle = intent.getExtras();
				if (bundle == null) {
					finish();
				}else {
					String getName = bundle.getString("getName");
					getMac = bundle.getString("getMac");
					alarmContent = bundle.getString("alarmContent");
					String alarmContentCode = bundle.getString("alarmContentCode");
					Boolean isSpecialAlarm = bundle.getBoolean("isSpecialFlag");
					setContentView(getName, alarmContentCode, isSpecialAlarm);
				}
			}
		}
	}
}
