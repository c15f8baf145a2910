/*
 * A phone-based password reset screen: the user enters a code sent by SMS plus a new password
 * twice, and the server checks the code before the password changes. onCreate binds the views,
 * starts a 60-second countdown and wires the click listeners. The OK button checks the input
 * locally, then verifyActiCode asks the server to accept the code, and only on success does
 * ResetFindPassWord send the new password, save the login locally and return to the login screen.
 * When the countdown ends, a resend icon appears; a successful resend stores a new transaction id
 * in the application object, where the verify and reset requests later read it.
 */
package com.galdarix.uhome.gasboiler.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.app.smartwater.net.UserAPIGetActivitionCode;
import com.galdarix.app.smartwater.net.UserAPIGetFindPasswordActivitionCode;
import com.galdarix.app.smartwater.net.UserAPIResetPwd;
import com.galdarix.app.smartwater.net.UserAPIUserVerifyActivition;
import com.galdarix.app.smartwater.net.bean.GetActivitionCodeBean;
import com.galdarix.app.smartwater.net.bean.GetFindPasswordActivitionCodeBean;
import com.galdarix.app.smartwater.net.bean.UserLoginResetPwdBean;
import com.galdarix.app.smartwater.net.bean.UserVerifyActivitionBean;
import com.galdarix.net.http.BasicResponse;
import com.galdarix.net.http.ISSHttpResponseHandler;
import com.galdarix.net.http.ISSRestClient;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.utils.HeaderBodyUtils;
import com.galdarix.uhome.gasboiler.utils.LocalLoginUtils;
import com.galdarix.uhome.gasboiler.utils.NetUtils;
import com.galdarix.uhome.gasboiler.utils.StringUtils;
import com.iss.loghandler.Log;

public class PhoneVerifyFindPasswordActivity extends Activity {

	private ImageView mLeftView;
	private LinearLayout ll_title_left;
	/**
	 * Replaced by a new instance after each successful resend; onDestroy cancels whichever
	 * instance is current.
	 */
	private TimeCount timeCount;
	private EditText ed_find_pwd, ed_sure_find_pwd;
	private TextView mTitleView;
	private EditText mActivationYZM_et;
	private TextView mActivationYZM_Numb_tv;
	private Button mActivationOkbtn;
	private View mTitle;
	String vervifyCode;
	String mPhoneContent;
	String mPhoneNumber_edit;
	private String mNewPassword;
	private String mNumAgainPassword;
	private String mNumberCode;
	/**
	 * Starts at 0 for every new instance, so initData runs exactly once per activity instance.
	 */
	private int mCount = 0;

	private ImageView iv_replay_send;
	/**
	 * Phone number used by the resend, verify and reset requests; it is read at the end of
	 * onCreate, which works because listeners only read it on a click.
	 */
	private String Old_phone_content;
	/**
	 * Re-read from the application object right before each verify and reset request instead of
	 * being kept from an earlier call.
	 */
	private String mTransactionId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phoneverify_findpassword);
		findviewbyid();
		if (mCount == 0) {
			initData();
			mCount++;
		}
		setLister();
		Old_phone_content = HaierApplication.getInst().getmPhonenum();
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops onTick and onFinish from updating views after the activity is gone.
		if (timeCount != null) {
			timeCount.cancel();
		}
		super.onDestroy();
	}

	private void findviewbyid() {
		mTitleView = (TextView) findViewById(R.id.title_bar_title);
		mTitleView.setText("找回密码");
		mLeftView = (ImageView) findViewById(R.id.title_bar_left_iv);
		// 重新发送验证码
		iv_replay_send = (ImageView) findViewById(R.id.iv_replay_send);
		mLeftView.setVisibility(View.VISIBLE);
		mLeftView.setImageResource(R.drawable.iamge_left);
		mTitle = findViewById(R.id.title);
		mTitle.setBackgroundDrawable(null);
		ll_title_left = (LinearLayout) findViewById(R.id.ll_title_left);
		mActivationYZM_et = (EditText) findViewById(R.id.yanzhengma);
		ed_find_pwd = (EditText) findViewById(R.id.et_find_new_pwd);// 设置密码
		ed_sure_find_pwd = (EditText) findViewById(R.id.et_sure_new_pwd); // 确认密码

		mActivationYZM_Numb_tv = (TextView) findViewById(R.id.yanzheng_nub);
		mActivationOkbtn = (Button) findViewById(R.id.activation_method_btn_ok);
		// 60000 ms total with 1000 ms steps, so the label counts down from about 60″ and then
		// onFinish swaps it for the resend icon.
		timeCount = new TimeCount(60000, 1000);// 构造CountDownTimer对象
		timeCount.start();
	}

	private void setLister() {

		iv_replay_send.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// getFindPwdCodeActivition builds its request bean from Old_phone_content and its
				// own constants, which are the same values passed here.
				getFindPwdCodeActivition(Old_phone_content, HeaderBodyUtils.getCurrentSequenceId(), "99",
						"1", "2", Old_phone_content);
			}
		});
		// 点击返回
		ll_title_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PhoneVerifyFindPasswordActivity.this.finish();
			}
		});
		// 点击确定
		mActivationOkbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Kept in fields because ResetFindPassWord later reads mNewPassword inside its
				// async callback.
				mNewPassword = ed_find_pwd.getText().toString().trim();
				mNumAgainPassword = ed_sure_find_pwd.getText().toString().trim();
				mNumberCode = mActivationYZM_et.getText().toString().trim();
				// Checks run in this order: empty code, code under 6 characters, either password
				// empty, mismatch, new password under 6 characters, then network; for example,
				// code "12345" stops at the second toast and no request is sent.
				if (TextUtils.isEmpty(mNumberCode)) {
					HaierApplication.ShowToast(PhoneVerifyFindPasswordActivity.this, "验证码不能为空", 2000);
				} else if (mNumberCode.length() < 6) {
					HaierApplication.ShowToast(PhoneVerifyFindPasswordActivity.this, "验证码不能小于6位", 2000);
				} else if (!TextUtils.isEmpty(mNewPassword) && !TextUtils.isEmpty(mNumAgainPassword)) {
					if (!mNewPassword.equals(mNumAgainPassword)) {
						HaierApplication.ShowToast(PhoneVerifyFindPasswordActivity.this, "两次输入不一致", 2000);
					} else {
						if (!("".equals(mNumberCode))) {
							if (!("".equals(mNewPassword))) {
								// A 5-character password such as "abc12" falls through to the
								// register_pwd_least_three toast.
								if (mNewPassword.length() >= 6) {
									if (!NetUtils.isNetworkConnected(PhoneVerifyFindPasswordActivity.this)) {
										HaierApplication.ShowToast(PhoneVerifyFindPasswordActivity.this, //
												"网络连接错误请稍候重试", 2000);
									} else {
										mNumberCode = mActivationYZM_et.getText().toString().trim();
										// verifyActiCode takes the code from the field again when
										// it builds the request.
										verifyActiCode(mNumberCode);
									}
								} else {
									HaierApplication.ShowToast(PhoneVerifyFindPasswordActivity.this, //
											getString(R.string.register_pwd_least_three), 2000);
								}
							} else {
								HaierApplication.ShowToast(PhoneVerifyFindPasswordActivity.this, //
										getString(R.string.phone_find_newpwd_not_blank), 2000);
							}
						} else {
							HaierApplication.ShowToast(PhoneVerifyFindPasswordActivity.this, //
									getString(R.string.phone_find_verify_not_blank), 2000);
						}
					}
				} else {
					HaierApplication.ShowToast(PhoneVerifyFindPasswordActivity.this, "密码不能为空", 2000);
				}
			}
		});
	}

	// 初始化验证号码
	private void initData() {
		// The number is masked by StringUtils.codeMobile and then formatted into the
		// register_phone_activition_tip resource.
		mPhoneNumber_edit = HaierApplication.getInst().getmPhonenum();
		String mCodeMobile = StringUtils.codeMobile(mPhoneNumber_edit);
		mPhoneContent = getResources().getString(R.string.register_phone_activition_tip, mCodeMobile);
	}

	/*
	 * 接手验证的接口
	 */
	private void verifyActiCode(String mNumberCode) {
		String s = mActivationYZM_et.getText().toString().trim();
		mTransactionId = HaierApplication.getInst().getTransactionId();
		UserAPIUserVerifyActivition mUserVerify = new UserAPIUserVerifyActivition(s, new UserVerifyActivitionBean(
				Old_phone_content, "1", "2", "99", mTransactionId));
		new ISSHttpResponseHandler(mUserVerify, new BasicResponse.APIFinishCallback() {

			@Override
			public void OnRemoteApiFinish(BasicResponse response) {

				// "00000" is the success code every callback in this screen checks; any other code
				// shows register_right_code and no reset is sent.
				if (response.mRetCode.equals("00000")) {
					// The reset request is started from inside this callback, so it is sent only
					// after verification has answered, never at the same time.
					ResetFindPassWord(Old_phone_content);
				} else {
					HaierApplication.ShowToast(PhoneVerifyFindPasswordActivity.this,
							getString(R.string.register_right_code), 2000);
				}
			}
		});
		ISSRestClient.execute(mUserVerify, this);
	}

	// 找回密码的接口
	private void ResetFindPassWord(String Old_phone_content) {
		mTransactionId = HaierApplication.getInst().getTransactionId();
		// Sends the password captured on the last OK click, together with the transaction id just
		// read.
		UserAPIResetPwd m = new UserAPIResetPwd(Old_phone_content, new UserLoginResetPwdBean(mNewPassword,
				"99", mTransactionId));
		new ISSHttpResponseHandler(m, new BasicResponse.APIFinishCallback() {

			@Override
			public void OnRemoteApiFinish(BasicResponse response) {
				if (response.mRetCode.equals("00000")) {
					Log.e("findpwd", "++===++++++=" + HaierApplication.getInst().getmPhonenum());
					HaierApplication.ShowToast(PhoneVerifyFindPasswordActivity.this,
							getString(R.string.password_update_success), 2000);
					// Saves the phone number, the new password and the current user time so the
					// login screen can use them locally.
					LocalLoginUtils.saveUserLocal(HaierApplication.getInst().getmPhonenum(), mNewPassword,
							HeaderBodyUtils.getCurrentUserTime(), PhoneVerifyFindPasswordActivity.this);

					Intent intent = new Intent(PhoneVerifyFindPasswordActivity.this, LoginMainActivity.class);
					// CLEAR_TOP removes any activities above an existing LoginMainActivity in the
					// task; finish() also ends this screen itself.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					PhoneVerifyFindPasswordActivity.this.finish();

				} else {
					// On failure the server's own message text is shown and the user stays on this
					// screen.
					HaierApplication.ShowToast(PhoneVerifyFindPasswordActivity.this, response.mRetInfo, 2000);
				}
			}
		});
		ISSRestClient.execute(m, this);
	}

	/*
	 * 未收到验证码，再次验证接口
	 */
	/**
	 * 重新发送验证码
	 */
	private void reVerifyActiCode() {
		// Uses the number stored by initData and the general activation-code bean, not the
		// find-password bean that the resend icon uses.
		GetActivitionCodeBean m = new GetActivitionCodeBean(mPhoneNumber_edit, "99", "1", "1",
				mPhoneNumber_edit);
		UserAPIGetActivitionCode mUserAPIGetActivitionCode = new UserAPIGetActivitionCode(m);
		new ISSHttpResponseHandler(mUserAPIGetActivitionCode, new BasicResponse.APIFinishCallback() {
			@Override
			public void OnRemoteApiFinish(BasicResponse response) {
				if (response.mRetCode.equals("00000")) {
					HaierApplication.ShowToast(PhoneVerifyFindPasswordActivity.this,
							getString(R.string.verify_send_success), 2000);
				} else {
					HaierApplication.ShowToast(PhoneVerifyFindPasswordActivity.this,
							getString(R.string.verify_send_file_sending), 2000);
					// Each failed response shows a toast and sends the same request again, so this
					// repeats until a response with "00000" arrives.
					reVerifyActiCode();
				}
			}
		});
		ISSRestClient.execute(mUserAPIGetActivitionCode, this);
	}

	/**
	 * An explicit intent with no extras; the screen gets its phone number from the application
	 * object instead.
	 */
	public static Intent bulidIntent(Context context) {
		Intent intent = new Intent(context, PhoneVerifyFindPasswordActivity.class);
		return intent;
	}

	/**
	 * An inner (non-static) class, so its callbacks can reach the activity's countdown label and
	 * resend icon.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			mActivationYZM_Numb_tv.setVisibility(View.GONE);
			iv_replay_send.setVisibility(View.VISIBLE);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Integer division truncates, so 42750 ms remaining shows as 42″.
			mActivationYZM_Numb_tv.setText(millisUntilFinished / 1000 + "″");
		}
	}

	/**
	 * 找回密码界面获取验证码接口
	 * 
	 * @param mLoginName
	 *            手机号码
	 * @param mSequenceId
	 *            已唯一标识
	 * @param mAccType
	 *            终端类型
	 * @param mValidateType
	 *            获取验证码类型
	 * @param mValidateScene
	 *            验证码使用场景
	 * @param mSendTo
	 *            手机号码
	 * 
	 */
	public void getFindPwdCodeActivition(String mLoginName, String mSequenceId, String mAccType, String mValidateType,
			String mValidateScene, String mSendTo) {
		GetFindPasswordActivitionCodeBean m = new GetFindPasswordActivitionCodeBean(Old_phone_content,
				HeaderBodyUtils.getCurrentSequenceId(), "99", "1", "2", Old_phone_content);
		UserAPIGetFindPasswordActivitionCode mUserAPIGetFindPwdActivitionCode = new UserAPIGetFindPasswordActivitionCode(
				m);
		new ISSHttpResponseHandler(mUserAPIGetFindPwdActivitionCode, new BasicResponse.APIFinishCallback() {
			@Override
			public void OnRemoteApiFinish(BasicResponse response) {
				if (response.mRetCode.equals("00000")) {
					// The cast relies on this API returning its own response subclass, which
					// carries the new transaction id.
					UserAPIGetFindPasswordActivitionCode.UserAPIGetFindPasswordActivitionCodeResponse r = (UserAPIGetFindPasswordActivitionCode.UserAPIGetFindPasswordActivitionCodeResponse) response;
					// Stored in the application object, where verifyActiCode and ResetFindPassWord
					// read it for their requests.
					HaierApplication.getInst().setTransactionId(r.mTransactionId);
					mActivationYZM_Numb_tv.setVisibility(View.VISIBLE);
					iv_replay_send.setVisibility(View.GONE);
					// The old timer is cancelled before it is replaced, so only one timer updates
					// the label.
					timeCount.cancel();
					timeCount = new TimeCount(60000, 1000);// 构造CountDownTimer对象
					timeCount.start();
					// The fields are cleared so a code or password typed before the new code was
					// sent is not submitted with it.
					mActivationYZM_et.setText("");
					ed_find_pwd.setText("");
					ed_sure_find_pwd.setText("");
					HaierApplication.ShowToast(PhoneVerifyFindPasswordActivity.this, "操作成功", 2000);
				} else {
					HaierApplication.ShowToast(PhoneVerifyFindPasswordActivity.this, response.mRetInfo, 2000);
				}
			}
		});
		ISSRestClient.execute(mUserAPIGetFindPwdActivitionCode, this);
	}

}
