/*
 * Shows an email verification screen whose confirm button opens, in a browser, the webmail site
 * that matches the domain of the address passed in. Callers build the launching intent with
 * buildIntent, which stores the address under the same key that initData reads back. The screen
 * also reports to MobEvent the time from creation to its first display.
 */
package com.galdarix.uhome.gasboiler.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.uAnalytics.MobEvent;

/**
 * 邮箱激活类
 */
public class EmailActivationActivity extends Activity implements View.OnClickListener{
	private Button mActivationOk_btn;
	private LinearLayout ll_title_left;
	String mEmailAddress;
	private long endTime;
	private long startTime;
	private boolean isOnCreate = false;
	
	/**
	 * Extra key shared by buildIntent and initData.
	 */
	private static String EMAIL = "email";
	private String email;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_email_activation);
		startTime = HaierApplication.getNowTime();
		isOnCreate = true;
		findViewById();
		initData();
		setAllOnclick();
	}

	/**
	 * 初始化UI
	 */
	private void findViewById() {
		((TextView) findViewById(R.id.title_bar_title)).setText("邮箱验证");
		ll_title_left = (LinearLayout) findViewById(R.id.ll_title_left);
		mActivationOk_btn = (Button) findViewById(R.id.activation_method_email_ok_btn);
		findViewById(R.id.title).setBackgroundDrawable(null);
		ImageView mLeftView = (ImageView) findViewById(R.id.title_bar_left_iv);
		mLeftView.setVisibility(View.VISIBLE);
		mLeftView.setImageResource(R.drawable.iamge_left);
	}

	/**
	 * 设置监听事件
	 */
	private void setAllOnclick() {
		mActivationOk_btn.setOnClickListener(this);
		ll_title_left.setOnClickListener(this);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		mEmailAddress = HaierApplication.getInst().getmPhonenum();
		email = getIntent().getStringExtra(EMAIL);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activation_method_email_ok_btn:
			// Every branch of getEmail yields a non-empty URL, so the check passes and the browser
			// view opens. email must be non-null because getEmail calls contains on it.
			String url = getEmail(email);
			if(!TextUtils.isEmpty(url)){
				Intent intent = new Intent();
				intent.setData(Uri.parse(url));
				intent.setAction(Intent.ACTION_VIEW);
				startActivity(intent);
				finish();
			}
			break;
		case R.id.ll_title_left:
			finish();
			break;
		default:
			break;
		}
	}
	
	public static Intent buildIntent(Context context,String email) {
		Intent intent = new Intent(context, EmailActivationActivity.class);
		intent.putExtra(EMAIL, email);
		return intent;
	}

	/**
	 * 获取邮箱对应的网页邮箱地址
	 * @param mEmailAdress 邮箱地址
	 */
	private String getEmail(String mEmailAdress) {
		// Domains are matched with contains and checked in order, so the first listed domain found
		// anywhere in the address wins. An address that matches none of them gets the default
		// site.
		String url;
		if (mEmailAdress.contains("@139.com")) {
			url = "http://mail.10086.cn/";
		} else if (mEmailAdress.contains("@163.com")) {
			url = "http://email.163.com/";
		} else if (mEmailAdress.contains("@126.com")) {
			url = "http://www.email.126.com/";
		} else if (mEmailAdress.contains("@qq.com")) {
			url = "http://mail.qq.com/";
		} else if (mEmailAdress.contains("@sina.com")
				|| mEmailAdress.contains("@sina.cn")
				|| mEmailAdress.contains("@2008.sina.com")
				|| mEmailAdress.contains("@51uc.com")) {
			url = "http://mail.sina.com.cn/";
		} else if (mEmailAdress.contains("@sohu.com")) {
			url = "http://mail.sohu.com/";
		} else if (mEmailAdress.contains("@tom.com")) {
			url = "http://web.mail.tom.com/webmail/login/index.action";
		} else if (mEmailAdress.contains("@sogou.com")) {
			url = "http://mail.sogou.com/";
		} else if (mEmailAdress.contains("@eyou.com")) {
			url = "http://www.eyou.com/";
		} else if (mEmailAdress.contains("@wo.com")) {
			url = "http://mail.wo.com.cn/mail/login.action";
		} else if (mEmailAdress.contains("@188.com")) {
			url = "http://www.188.com/";
		} else if (mEmailAdress.contains("@gmail.com")) {
			url = "http://gmail.google.com/";
		} else if (mEmailAdress.contains("@21cn.com")) {
			url = "http://mail.21cn.com/";
		} else if (mEmailAdress.contains("@189.cn")){
			url = "http://webmail29.189.cn/webmail/";
		} else if (mEmailAdress.contains("@yeah.net")) {
			url = "http://www.yeah.net/";
		}
		else {
			url = "http://www.appliance-maker.example";
		}
		return url;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// isOnCreate limits the timing event to the first onResume after onCreate; later resumes,
		// such as coming back from the browser, report nothing. For example, a start time of 1000
		// and a resume time of 1350 report 350.
		if(isOnCreate){
			endTime = HaierApplication.getNowTime();
			try {
				// Reporting failures are caught so they cannot stop the screen from resuming.
				MobEvent.onActivityResumeEvent(this, "EmailActivationActivity", (endTime - startTime));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		isOnCreate = false;
	}
	
}
