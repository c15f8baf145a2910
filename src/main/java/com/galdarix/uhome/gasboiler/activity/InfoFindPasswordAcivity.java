/*
 * Runs a password-recovery screen. The user picks phone or email recovery, types the account, and
 * asks the server to send recovery information. onCreate wires the title bar, the chooser panel
 * and the input panel; onClick switches between them and records the chosen mode in
 * isPhoneRegister. The confirm button checks the entry, then sends phone numbers through
 * GetPhoneFindPWDVerify, which on success moves to PhoneVerifyFindPasswordActivity, and emails
 * through EmailFind and getEmailFindPwdCodeActivition. Both paths keep the typed value in fields,
 * so the asynchronous callbacks can still read it after onClick returns.
 */
package com.galdarix.uhome.gasboiler.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galdarix.app.smartwater.net.UserAPIGetFindPasswordActivitionCode;
import com.galdarix.app.smartwater.net.bean.GetFindPasswordActivitionCodeBean;
import com.galdarix.net.http.BasicResponse;
import com.galdarix.net.http.ISSHttpResponseHandler;
import com.galdarix.net.http.ISSRestClient;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.utils.HeaderBodyUtils;

public class InfoFindPasswordAcivity extends Activity implements
		View.OnClickListener {

	private ImageView mLeftView;
	/**
	 * ll_register holds the phone/email chooser and ll_register_phone holds the input form;
	 * onClick shows exactly one of them at a time.
	 */
	private LinearLayout ll_register, ll_register_phone;
	private Button registerinfo_ok_btn;
	// 是手机号还是邮箱，默认手机号
	private boolean isPhoneRegister = true;
	private TextView registerinfo_ph_tv;
	private EditText et_phoneNumber;
	private TextView tv_find_password;
	/**
	 * These hold the last trimmed input for each mode, so the network callbacks can read it after
	 * onClick has returned.
	 */
	private String old_phone_content, old_email_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_phone_findpassword);

		TextView mTitle = (TextView) findViewById(R.id.title_bar_title);
		mTitle.setText("找回密码");
		findViewById(R.id.title).setBackgroundDrawable(null);
		mLeftView = (ImageView) findViewById(R.id.title_bar_left_iv);
		mLeftView.setVisibility(View.VISIBLE);
		mLeftView.setImageResource(R.drawable.iamge_left);

		ll_register = (LinearLayout) findViewById(R.id.ll_register);
		ll_register_phone = (LinearLayout) findViewById(R.id.ll_register_phone1);
		registerinfo_ok_btn = (Button) findViewById(R.id.registerinfo_ok_btn);
		registerinfo_ok_btn.setOnClickListener(this);
		// One EditText serves both modes; onClick changes its hint, input type and surrounding
		// labels instead of swapping views.
		et_phoneNumber = (EditText) findViewById(R.id.et_phoneNumber);

		// 手机邮箱切换
		ImageView iv_register_change = (ImageView) findViewById(R.id.iv_register_change);
		iv_register_change.setOnClickListener(this);

		// 手机邮箱
		TextView tv_choose_phone = (TextView) findViewById(R.id.tv_choose_phone);
		tv_choose_phone.setOnClickListener(this);
		TextView tv_choose_email = (TextView) findViewById(R.id.tv_choose_email);
		tv_choose_email.setOnClickListener(this);
		registerinfo_ph_tv = (TextView) findViewById(R.id.registerinfo_ph_tv);
		tv_find_password = (TextView) findViewById(R.id.tv_find_password);
		LinearLayout ll_title_left = (LinearLayout) findViewById(R.id.ll_title_left);
		ll_title_left.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 手机号跟邮箱切换
		case R.id.iv_register_change:
			// This reopens the chooser without touching isPhoneRegister, so the previous mode
			// stays in effect until the user picks a new one.
			ll_register.setVisibility(View.VISIBLE);
			ll_register_phone.setVisibility(View.GONE);

			break;
		// 手机号找回
		case R.id.tv_choose_phone:
			isPhoneRegister = true;
			registerinfo_ph_tv.setText("手机找回");
			ll_register.setVisibility(View.GONE);
			ll_register_phone.setVisibility(View.VISIBLE);
			et_phoneNumber.setHint("手机号");
			// The numeric input type only changes the keyboard offered; the confirm branch still
			// checks whatever text is present.
			et_phoneNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
			registerinfo_ok_btn.setText("下一步");
			tv_find_password.setText("填写注册手机号，我们会发送密码找回信息到您的手机");
			break;
		// 邮箱找回
		case R.id.tv_choose_email:
			isPhoneRegister = false;
			registerinfo_ph_tv.setText("邮箱找回");
			ll_register.setVisibility(View.GONE);
			ll_register_phone.setVisibility(View.VISIBLE);
			et_phoneNumber.setHint("邮箱号");
			registerinfo_ok_btn.setText("完成");
			// The field is switched back to plain text because the phone branch may have left it
			// numeric.
			et_phoneNumber.setInputType(InputType.TYPE_CLASS_TEXT);
			tv_find_password.setText("填写注册邮箱，我们会发送密码找回信息到您的邮箱。");
			break;
		// 确定，校验手机号或邮箱后发送找回请求
		case R.id.registerinfo_ok_btn:
			if (isPhoneRegister) {
				old_phone_content = et_phoneNumber.getText().toString().trim();
				// Only the length is checked: input that is empty or shorter than 11 characters is
				// rejected. For example, "1381234" (7 characters) shows the toast, while
				// "13812345678" (11 characters) proceeds.
				if (TextUtils.isEmpty(old_phone_content)
						|| old_phone_content.length() < 11) {
					HaierApplication.ShowToast(InfoFindPasswordAcivity.this,
							"手机号码格式不正确", 2000);
				} else {
					// The number is stored on the shared application object before the request is
					// sent, so it stays set even if the request later fails.
					HaierApplication.getInst().setmPhonenum(old_phone_content);// 保存手机号码
					this.GetPhoneFindPWDVerify();
				}
			} else {
				old_email_content = et_phoneNumber.getText().toString().trim();
				// For email only emptiness is checked, so any non-empty text is sent.
				if (TextUtils.isEmpty(old_email_content)) {
					HaierApplication.ShowToast(InfoFindPasswordAcivity.this,
							"邮箱不能为空", 2000);
				} else {
					EmailFind();
				}
			}
			break;
		// 标题栏返回标志
		case R.id.ll_title_left:
			InfoFindPasswordAcivity.this.finish();
			break;

		default:
			break;
		}
	}

	// 手机找回密码获取验证码
	private void GetPhoneFindPWDVerify() {

		// A fresh sequence id is fetched for each request.
		String mSequenceId = HeaderBodyUtils.getCurrentSequenceId();
		// The typed phone number is both the account name and the send-to target. The phone
		// request and the email request differ only in the fourth constant: "1" here and "2" for
		// email.
		UserAPIGetFindPasswordActivitionCode mUserAPIGetActivitionCode = new UserAPIGetFindPasswordActivitionCode(
				new GetFindPasswordActivitionCodeBean(old_phone_content,
						mSequenceId, "0", "1", "2", old_phone_content));

		// The handler is built around the same request object that is executed at the end of this
		// method, and its callback receives the server's reply.
		new ISSHttpResponseHandler(mUserAPIGetActivitionCode,
				new BasicResponse.APIFinishCallback() {

					public void OnRemoteApiFinish(BasicResponse aResponse) {

						if (aResponse.mRetCode.equals("00000")) {
							UserAPIGetFindPasswordActivitionCode.UserAPIGetFindPasswordActivitionCodeResponse mAPIResponse = (UserAPIGetFindPasswordActivitionCode.UserAPIGetFindPasswordActivitionCodeResponse) aResponse;
							// The reply's transaction id is saved on the application object, while
							// the next screen gets only the phone number through the intent extra.
							HaierApplication.getInst().setTransactionId(
									mAPIResponse.mTransactionId);
							HaierApplication.ShowToast(
									InfoFindPasswordAcivity.this, "操作成功",
									Toast.LENGTH_SHORT);
							Intent intent = new Intent(
									InfoFindPasswordAcivity.this,
									PhoneVerifyFindPasswordActivity.class);
							intent.putExtra("old_phone_content",
									old_phone_content);
							startActivity(intent);
							// Finishing removes this screen from the back stack, so Back from the
							// verification screen does not return here.
							InfoFindPasswordAcivity.this.finish();
						} else {
							HaierApplication.ShowToast(
									InfoFindPasswordAcivity.this,
									aResponse.mRetInfo, Toast.LENGTH_SHORT);
						}
					}
				});
		ISSRestClient.execute(mUserAPIGetActivitionCode, this);
	}

	// 根据邮箱地址获得邮箱登录网址
	private String gethttp_Email(String old_email_content) {
		String url = "";
		if (old_email_content.contains("@139.com")) {
			url = "http://mail.10086.cn/";
			return url;
		} else if (old_email_content.contains("@163.com")) {
			url = "http://email.163.com/";
			return url;
		} else if (old_email_content.contains("@126.com")) {
			url = "http://www.email.126.com/";
			return url;
		} else if (old_email_content.contains("@qq.com")) {
			url = "http://mail.qq.com/";
			return url;
		} else if (old_email_content.contains("@sina.com")
				|| old_email_content.contains("@sina.cn")
				|| old_email_content.contains("@2008.sina.com")
				|| old_email_content.contains("@51uc.com")) {
			url = "http://mail.sina.com.cn/";
			return url;
		} else if (old_email_content.contains("@sohu.com")) {
			url = "http://mail.sohu.com/";
			return url;
		} else if (old_email_content.contains("@tom.com")) {
			url = "http://web.mail.tom.com/webmail/login/index.action";
			return url;
		} else if (old_email_content.contains("@sogou.com")) {
			url = "http://mail.sogou.com/";
			return url;
		} else if (old_email_content.contains("@eyou.com")) {
			url = "http://www.eyou.com/";
			return url;
		} else if (old_email_content.contains("@wo.com")) {
			url = "http://mail.wo.com.cn/mail/login.action";
			return url;
		} else if (old_email_content.contains("@188.com")) {
			url = "http://www.188.com/";
			return url;
		} else if (old_email_content.contains("@gmail.com")) {
			url = "http://gmail.google.com/";
			return url;
		} else if (old_email_content.contains("@21cn.com")) {
			url = "http://mail.21cn.com/";
			return url;
		} else if (old_email_content.contains("@189.cn")) {
			url = "http://webmail29.189.cn/webmail/";
			return url;
		} else if (old_email_content.contains("@yeah.net")) {
			url = "http://www.yeah.net/";
			return url;
		}
		return url;
	}

	// 邮箱找回发送信息
	public void getEmailFindPwdCodeActivition(final String mLoginName,
			final String mSequenceId, final String mAccType,
			final String mValidateType, final String mValidateScene,
			final String mSendTo) {

		// The request is built from old_email_content and a newly fetched sequence id, so that
		// field must be set before this call, as EmailFind does.
		String mSequenceId1 = HeaderBodyUtils.getCurrentSequenceId();
		// The typed address is both the account name and the send-to target, with "2" as the
		// fourth constant.
		GetFindPasswordActivitionCodeBean m = new GetFindPasswordActivitionCodeBean(
				old_email_content, mSequenceId1, "0", "2", "2", old_email_content);
		UserAPIGetFindPasswordActivitionCode mUserAPIGetFindPwdActivitionCode = new UserAPIGetFindPasswordActivitionCode(
				m);

		new ISSHttpResponseHandler(mUserAPIGetFindPwdActivitionCode,
				new BasicResponse.APIFinishCallback() {

					public void OnRemoteApiFinish(BasicResponse aResponse) {

						if (aResponse.mRetCode.equals("00000")) {
							// On success this opens the provider's webmail page through a VIEW
							// intent, when the provider is one of the known ones. This screen
							// stays open.
							String url = gethttp_Email(old_email_content);
							// When gethttp_Email finds no match, no browser is opened, but the
							// success toast below is shown either way.
							if (!TextUtils.isEmpty(url)) {
								Intent intent = new Intent();
								Uri uri = Uri.parse(url);
								intent.setData(uri);
								// 写入动作
								intent.setAction("android.intent.action.VIEW");
								// 执行动作
								startActivity(intent);
							}

							HaierApplication.ShowToast(
									InfoFindPasswordAcivity.this, "邮箱获取验证码成功",
									Toast.LENGTH_SHORT);
						} else {
							HaierApplication.ShowToast(
									InfoFindPasswordAcivity.this,
									aResponse.mRetInfo, Toast.LENGTH_SHORT);
						}
					}
				});

		ISSRestClient.execute(mUserAPIGetFindPwdActivitionCode, this);
	}

	// 邮箱找回发送信息
	private void EmailFind() {
		// The input is read and trimmed again, replacing the value onClick stored with the same
		// text.
		old_email_content = et_phoneNumber.getText().toString().trim();
		// Any address is sent; the provider list only picks the webmail page opened on success.
		this.getEmailFindPwdCodeActivition(old_email_content,
				HeaderBodyUtils.getCurrentSequenceId(), "99", "2", "2",
				old_email_content);
	}
}
