/*
 * Shows a splash layout, reports an app-start event, and after a 2000 ms delay sends the user to
 * the next screen. onCreate posts an empty message to handler, whose handleMessage calls mainAct.
 * mainAct reads the isFirstLogin preference: any stored value leads to LoginMainActivity, no value
 * leads to StartActivity, and in both cases this activity finishes. onDestroy drops the pending
 * message, so leaving the splash early does not start another screen.
 */
package com.galdarix.uhome.gasboiler.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.utils.TimeUtils;
import com.galdarix.uhome.uAnalytics.MobEvent;
import com.galdarix.uhome.usdk.api.uSDKManager;

public class WelcomeActivity extends Activity {
	View v;
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mainAct();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (v == null) {
			v = View.inflate(getApplicationContext(), R.layout.activity_welcom, null);
		}
		setContentView(v);
		// A failure while gathering or sending the start event is only printed, so the splash
		// still goes on to navigation.
		try {
			MobEvent.onAppStartEvent(this, uSDKManager.getSingleInstance()
					.getuSDKVersion(), TimeUtils.getFormatDate1());
		} catch (Exception e) {
			e.printStackTrace();
		}
		handler.sendEmptyMessageDelayed(0, 2000);
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void mainAct() {
		String isFirstLogin = HaierApplication.getInst().getSharePrefs()
				.sharedGetString("isFirstLogin");
		if (isFirstLogin != null) {// 正常登陆的进主页
			Intent intent = new Intent(this, LoginMainActivity.class);
			startActivity(intent);
			finish();
		} else {// 第一次开始，进入引导页
			Intent intent = new Intent(this, StartActivity.class);
			startActivity(intent);
			finish();
		}
	}
}
