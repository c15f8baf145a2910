/*
 * Collects a phone number or email address plus a password typed twice, checks them on the device
 * and then sends a registration request. The field registType picks the mode: 2 for phone and 1
 * for email, as showView applies it. That mode decides which check runs, how the UserBean is
 * tagged and which activation screen opens on success. Two text watchers keep check and cross
 * icons beside the password fields up to date. The dropdown popup switches mode through
 * onPoplistener and showView. onResume reports, once per creation, the time from onCreate to the
 * first resume.
 */
package com.galdarix.uhome.gasboiler.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdarix.app.smartwater.net.UserAPIUserRegitser;
import com.galdarix.app.smartwater.net.bean.UserBean;
import com.galdarix.net.http.BasicResponse;
import com.galdarix.net.http.ISSHttpResponseHandler;
import com.galdarix.net.http.ISSRestClient;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.dialog.PopPhoneEmail;
import com.galdarix.uhome.gasboiler.utils.NetUtils;
import com.galdarix.uhome.gasboiler.utils.StringUtils;
import com.galdarix.uhome.uAnalytics.MobEvent;

/**
 * 邮箱和手机帐号注册界面
 */

public class RegisterInfoActivity extends Activity implements View.OnClickListener {
    /**
     * Submit button; the second-password watcher enables it when both passwords match and pass the
     * special-character test.
     */
    private Button registerinfo_ok_btn;
    private EditText et_phoneNumber, mPhoneOnePassword, mPhoneTwoPassword;
    /**
     * Built again on every submit that passes the checks and the network test; getRegisterInfo
     * reads it, so it must be assigned before that call.
     */
    private UserBean mUserBean;
    /**
     * 2 means phone registration, any other value email; the screen starts in phone mode and only
     * showView changes it.
     */
    private int registType = 2;
    private TextView registerinfo_ph_tv;
    private ImageView mPopBtnPhoneImage, mPopBtnEmailImage, mPhoneOnePassword_image, mPhoneTwoPassword_image;
    private ImageView iv_register_change_l;
    private LinearLayout ll_title;
    private LinearLayout mPopLayout;
    /**
     * Created on the first arrow tap and kept afterwards, so its dismiss listener and background
     * are set only once.
     */
    private PopPhoneEmail mPopView = null;
    private long startTime;
    private long endTime;
    /**
     * True only between onCreate and the first onResume, so the elapsed time is reported once per
     * creation and not on later resumes.
     */
    private boolean isOnCreate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_info);
        // Start of the timing that onResume reports.
        startTime = HaierApplication.getNowTime();
        isOnCreate = true;
        ((TextView) this.findViewById(R.id.title_bar_title)).setText("注册");
       findViewById(R.id.title).setBackgroundDrawable(null);
        ImageView mLeftView = (ImageView) this.findViewById(R.id.title_bar_left_iv);
        mLeftView.setVisibility(View.VISIBLE);
        mLeftView.setImageResource(R.drawable.iamge_left);
        ll_title = (LinearLayout) this.findViewById(R.id.one);
        this.findViewById(R.id.ll_title_left).setOnClickListener(this);
        registerinfo_ok_btn = (Button) this.findViewById(R.id.registerinfo_ok_btn);
        registerinfo_ok_btn.setOnClickListener(this);
        et_phoneNumber = (EditText) this.findViewById(R.id.et_phoneNumber);
        mPhoneOnePassword = (EditText) this.findViewById(R.id.registerinfo_one_pass_tv);
        mPhoneTwoPassword = (EditText) this.findViewById(R.id.registerinfo_two_pass_tv);
        iv_register_change_l = (ImageView) this.findViewById(R.id.iv_register_change);
        iv_register_change_l.setOnClickListener(this);
        TextView tv_choose_phone_l = (TextView) this.findViewById(R.id.tv_choose_phone);
        tv_choose_phone_l.setOnClickListener(this);
        TextView tv_choose_email_l = (TextView) this.findViewById(R.id.tv_choose_email);
        registerinfo_ph_tv = (TextView) this.findViewById(R.id.registerinfo_ph_tv);
        tv_choose_email_l.setOnClickListener(this);
        mPhoneOnePassword_image = (ImageView) this.findViewById(R.id.id_input_pass_one_yes);
        mPhoneTwoPassword_image = (ImageView) this.findViewById(R.id.id_input_pass_two_yes);

        mPopLayout = (LinearLayout) findViewById(R.id.register_pop_layout);
        mPopBtnPhoneImage = (ImageView) findViewById(R.id.register_pop_btn_phone_image);
        mPopBtnEmailImage = (ImageView) findViewById(R.id.register_pop_btn_email_image);

        // Editing the first password can change whether the second one still matches, so this
        // watcher refreshes both icons.
        mPhoneOnePassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String m_one_pass = mPhoneOnePassword.getText().toString().trim();
                String m_two_pass = mPhoneTwoPassword.getText().toString().trim();

                // Length is taken from the raw editable s, while the special-character test uses
                // the trimmed text. For example, "abc123" (6 characters with no special ones) gets
                // the check icon, "abc12" gets the cross and an empty field hides the icon.
                if (s.length() >= 6 && !StringUtils.string_special(m_one_pass)) { // 密码至少6位且不能有特殊字符
                    mPhoneOnePassword_image.setImageResource(R.drawable.icon_dialog_ok);
                    mPhoneOnePassword_image.setVisibility(View.VISIBLE);
                } else if (s.length() == 0) {
                    mPhoneOnePassword_image.setVisibility(View.GONE);
                } else {
                    mPhoneOnePassword_image.setImageResource(R.drawable.icon_close_order);
                    mPhoneOnePassword_image.setVisibility(View.VISIBLE);
                }

                // An empty second field hides its icon instead of showing a mismatch.
                if (m_two_pass.length() > 0 && !m_one_pass.equals(m_two_pass)) { // 存在两次密码并且两次密码不同
                    mPhoneTwoPassword_image.setImageResource(R.drawable.icon_close_order);
                    mPhoneTwoPassword_image.setVisibility(View.VISIBLE);
                } else if (m_two_pass.length() > 0 && m_one_pass.equals(m_two_pass)) { // 存在两次密码并且两次密码相同
                    mPhoneTwoPassword_image.setImageResource(R.drawable.icon_dialog_ok);
                    mPhoneTwoPassword_image.setVisibility(View.VISIBLE);
                } else {
                    mPhoneTwoPassword_image.setVisibility(View.GONE);
                }
            }
        });

        mPhoneTwoPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The icon is decided in three steps, and each later step overrides the one before
                // it: first the match test, then hiding when the field is empty, then a forced
                // cross for 1 to 5 characters. For example, "abc" in both fields matches and
                // enables the button, but the last step still shows the cross.
                String m_one_pass = mPhoneOnePassword.getText().toString().trim();
                String m_two_pass = mPhoneTwoPassword.getText().toString().trim();
                // 当两次密码长度相等且相同
                if (m_one_pass.length() == m_two_pass.length() && m_one_pass.equals(m_two_pass)
                        && !StringUtils.string_special(m_two_pass)) {
                    mPhoneTwoPassword_image.setImageResource(R.drawable.icon_dialog_ok);
                    mPhoneTwoPassword_image.setVisibility(View.VISIBLE);
                    // Enabling here does not skip the checks, because the submit branch runs
                    // checkPhoneData or checkEmailData again on the same text.
                    registerinfo_ok_btn.setClickable(true);
                    registerinfo_ok_btn.setEnabled(true);
                } else { // 提示不相同
                    mPhoneTwoPassword_image.setImageResource(R.drawable.icon_close_order);
                    mPhoneTwoPassword_image.setVisibility(View.VISIBLE);
                }
                // 第二次密码为空时隐藏
                if (m_two_pass.length() == 0) {
                    mPhoneTwoPassword_image.setVisibility(View.GONE);
                }
                // Runs last so that a short matching pair still ends with the cross icon.
                if (m_two_pass.length() < 6 && m_two_pass.length() > 0) {
                    mPhoneTwoPassword_image.setImageResource(R.drawable.icon_close_order);
                    mPhoneTwoPassword_image.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left:
            case R.id.title_bar_left_iv:
                finish();
                break;
            case R.id.register_pop_btn_phone:
                // showView(2) switches to phone mode and showView(1) to email mode; both close the
                // inline pop layout.
                showView(2);
                break;
            case R.id.register_pop_btn_email:
                showView(1);
                break;
            case R.id.iv_register_change: // 点击右边箭点击弹窗选择注册方式
                // The popup width is taken from ll_title's width at the first tap and is never
                // updated, because the popup is built only once.
                if (mPopView == null) {
                    mPopView = new PopPhoneEmail(this, ll_title.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT, true,
                            onPoplistener);
                    mPopView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            iv_register_change_l.setImageResource(R.drawable.icon_gray_down);
                        }
                    });
                    // 设置弹窗背景
                    mPopView.setBackgroundDrawable(new BitmapDrawable());
                }
                // Each arrow tap toggles the popup. Before showing it, the current mode is passed
                // in, and the arrow icon points up while the popup is open and down once it
                // closes.
                if (!mPopView.isShowing()) {
                    mPopView.setRegistType(registType);
                    mPopView.showAsDropDown(registerinfo_ph_tv);
                    iv_register_change_l.setImageResource(R.drawable.icon_gray_up);
                } else {
                    mPopView.dismiss();
                    iv_register_change_l.setImageResource(R.drawable.icon_gray_down);
                }
                break;

            case R.id.registerinfo_ok_btn: // 验证用户信息并提交注册
                // The same field holds either a phone number or an email address, depending on
                // registType.
                String mPhonenum = et_phoneNumber.getText().toString().trim();
                String one_pwd = mPhoneOnePassword.getText().toString().trim();
                String two_pwd = mPhoneTwoPassword.getText().toString().trim();

                boolean isOk = false;
                // Only the first failing check shows a toast; isOk stays false and nothing is
                // sent.
                if (registType == 2) {
                    isOk = phone_hint(mPhonenum, one_pwd, two_pwd);
                } else {
                    isOk = email_hint(mPhonenum, one_pwd, two_pwd);
                }
                if (isOk) {
                    // The network test runs after the field checks, so input errors are still
                    // reported while offline.
                    if (!NetUtils.isNetworkConnected(this)) {
                        HaierApplication.ShowToast(this, "网络连接异常，请连接网络", 2000);
                    } else {
                        mUserBean = new UserBean();
                        if (registType == 2) {
                            // The mode number given to setInfo matches registType: 2 for phone and
                            // 1 for email.
                            mUserBean.setInfo(mPhonenum, 2);
                        } else {
                            mUserBean.setInfo(mPhonenum, 1);
                        }
                        // The address is stored on the application object before the request and
                        // again in the success callback.
                        HaierApplication.getInst().setmPhonenum(mPhonenum);
                        // Must follow the mUserBean assignment above, because the request is built
                        // from it.
                        getRegisterInfo(one_pwd,mPhonenum);
                    }
                }
                break;
        }
    }

    /**
     * 手机注册的填写的信息
     */
    private boolean phone_hint(String phone, String password1, String password2) {
        return checkPhoneData(phone, password1, password2);
    }

    /**
     * 判断手机的输入密码是否合法
     */
    private boolean checkPhoneData(String phone, String password1, String password2) {
    	// Checks run in a fixed order and stop at the first failure with a toast; the result is
    	// true only when all of them pass. For example, a 7-digit entry fails the length test,
    	// while an 11-digit entry must also pass StringUtils.isCellphone. After that it needs a
    	// first password of at least 6 characters, a non-empty second password and an exact match.
    	boolean result = false;
        if (phone.length() == 0) { // 判断手机号码是否为空
            HaierApplication.ShowToast(this, this.getString(R.string.register_phone_number_not_gap), 2000);
        } else if (phone.length() < 11) { // 判断手机号码的长度是否为11位
            HaierApplication.ShowToast(this, this.getString(R.string.register_phone_number_incorrect), 2000);
        } else if (phone.length() > 11) {
            HaierApplication.ShowToast(this, this.getString(R.string.register_phone_number_incorrect), 2000);
        } else if (!StringUtils.isCellphone(phone)) {
            HaierApplication.ShowToast(this, this.getString(R.string.register_phone_number_incorrect), 2000);
        } else if (password1.length() == 0) { // 判断第一次密码是否为空
            HaierApplication.ShowToast(this, this.getString(R.string.register_one_pwd), 2000);
        } else if (password1.length() < 6) { // 判断第一次密码是否小于6
            HaierApplication.ShowToast(this, this.getString(R.string.register_input_pwd_greater_three), 2000);
        } else if (password1.length() >= 6 && password2.length() == 0) { // 判断第二次密码是否为空
            HaierApplication.ShowToast(this, this.getString(R.string.register_input_pwd), 2000);
        } else if (!password1.equals(password2)) { // 判断两次密码是否一致
            HaierApplication.ShowToast(this, this.getString(R.string.register_pwd_disaccord), 2000);
        } else {
        	result = true;
        }
        return result;
    }

    /**
     * 邮箱注册填写信息
     */
    private boolean email_hint(String email, String password1, String password2) {
        return checkEmailData(email, password1, password2);
    }

    /**
     * 检测邮箱的用户填写信息
     */
    private boolean checkEmailData(String email, String password1, String password2) {
    	// Follows the same order as checkPhoneData, but uses an empty test and
    	// StringUtils.isEmailx instead of the length tests. The short-password toast uses a
    	// different string resource from the phone branch.
    	boolean result = false;
        if (email.equals("")) { // 判断邮箱是否为空
            HaierApplication.ShowToast(this, this.getString(R.string.register_email_not_gap), 2000);
        } else if (!StringUtils.isEmailx(email)) { // 判断邮箱是否是正确的邮箱格式
            HaierApplication.ShowToast(this, this.getString(R.string.register_email_incorrect), 2000);
        } else if (password1.length() == 0) { // 判断第一次密码是否为空
            HaierApplication.ShowToast(this, this.getString(R.string.register_one_pwd), 2000);
        } else if (password1.length() < 6) { // 判断第一次密码是否小于6
            HaierApplication.ShowToast(this, this.getString(R.string.register_pwd_least_three), 2000);
        } else if (password1.length() >= 6 && password2.length() == 0) {
            HaierApplication.ShowToast(this, this.getString(R.string.register_input_pwd), 2000);
        } else if (!password1.equals(password2)) {
            HaierApplication.ShowToast(this, this.getString(R.string.register_pwd_disaccord), 2000);
        } else { // 校验通过
        	result = true;
        }
        return result;
    }

    /**
     * 在邮箱注册和手机注册更新界面
     */
    private void showView(int registype) {

        // Fields are cleared only when the mode really changes, so choosing the current mode again
        // keeps what was typed. Clearing the password fields fires both watchers, which hide the
        // icons for the now-empty text.
        if (registype != registType) {

            // 切换注册方式时清空输入
            et_phoneNumber.setText("");
            mPhoneOnePassword.setText("");
            mPhoneTwoPassword.setText("");
        }
        // Value 2 sets up phone entry with a numeric keyboard; any other value sets up email entry
        // with an email-address keyboard.
        if (registype == 2) {
            this.registType = registype;
            registerinfo_ph_tv.setText(R.string.all_phone_register_tv);
            mPopBtnPhoneImage.setVisibility(View.VISIBLE);
            mPopBtnEmailImage.setVisibility(View.GONE);
            mPopLayout.setVisibility(View.GONE);
            et_phoneNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
            et_phoneNumber.setHint("手机号");
            iv_register_change_l.setImageResource(R.drawable.icon_gray_down);
        } else {
            this.registType = registype;
            registerinfo_ph_tv.setText(R.string.all_email_register_tv);
            mPopBtnPhoneImage.setVisibility(View.GONE);
            mPopBtnEmailImage.setVisibility(View.VISIBLE);
            mPopLayout.setVisibility(View.GONE);
            et_phoneNumber.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            et_phoneNumber.setHint("邮箱");
            iv_register_change_l.setImageResource(R.drawable.icon_gray_down);

        }
    }

    /**
     * Passed to PopPhoneEmail when the popup is built. The mode the popup reports is applied
     * first, and only then is the popup dismissed if it is still showing.
     */
    public PopPhoneEmail.onPopUserTypeChangeListener onPoplistener = new PopPhoneEmail.onPopUserTypeChangeListener() {

        @Override
        public void onPopUserTypeChange(int userType) {
            // 手机切换到邮箱,邮箱切换到手机,弹窗消失
            showView(userType);
            if (mPopView != null && mPopView.isShowing()) {
                mPopView.dismiss();
            }
        }
    };

    /**
     * 提交注册请求
     */
    private void getRegisterInfo(final String one_pwd,final String mPhonenum) {
        // Copied now so that switching mode while the request is pending cannot change how the
        // response is handled.
        final int sentRegistType = registType;
        // The password is passed separately; mUserBean carries the address and the mode number.
        UserAPIUserRegitser api = new UserAPIUserRegitser(one_pwd, mUserBean);
        new ISSHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {

            @Override
            public void OnRemoteApiFinish(BasicResponse response) {
                // Return code "00000" moves on to activation, "22100" shows the password-format
                // message, and any other code shows the server's mRetInfo text.
                if (response.mRetCode.equals("00000")) {
                	 HaierApplication.getInst().setmPhonenum(mPhonenum);
                    Intent it;
                    // The mode is the one captured when the request was sent.
                    // This picks the phone or email activation screen.
                    if (sentRegistType == 2) {
                        it = PhoneActivitionActivity.bulidIntent(RegisterInfoActivity.this);
                    } else {
                        it = EmailActivationActivity.buildIntent(RegisterInfoActivity.this,mPhonenum);
                    }
                    startActivity(it);
                    // Finishing means that going back from the activation screen does not return
                    // to this form.
                    finish();

                } else if (response.mRetCode.equals("22100")) {
                    String msg = RegisterInfoActivity.this.getResources().getString(R.string.register_pwd_error_formart);
                    HaierApplication.ShowToast(RegisterInfoActivity.this, msg, 2000);
                } else {
                    HaierApplication.ShowToast(RegisterInfoActivity.this, response.mRetInfo, 2000);
                }

            }
        });
        ISSRestClient.execute(api, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isOnCreate)
        {
            // The reported value is the difference between two getNowTime readings taken in
            // onCreate and here.
            endTime = HaierApplication.getNowTime();
            try {
                // Exceptions from the analytics call are caught, so a reporting failure does not
                // interrupt resuming the screen.
                MobEvent.onActivityResumeEvent(this, "RegisterInfoActivity", (endTime-startTime));
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        // Cleared after the first resume so that later resumes skip the report.
        isOnCreate = false;
    }
}
