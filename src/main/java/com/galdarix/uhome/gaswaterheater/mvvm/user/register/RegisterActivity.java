/*
 * Runs phone-number registration: the user enters a number and a password twice, requests an SMS
 * code, then submits. Requesting a code checks the fields, asks the server whether the number is
 * free, then requests a code and starts a 60-second countdown that swaps the request text for a
 * resend icon. Submitting checks the fields and the code, sends the registration, and on success
 * logs in through UserManager and opens BindFirstCheckActivity. A progress dialog covers each
 * server chain, and every callback path dismisses it. The fields mobile and passwd carry the
 * entered credentials into the login callback.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.user.register;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.app.BaseActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.base.UserManager;
import com.galdarix.uhome.gaswaterheater.mvvm.bind.BindFirstCheckActivity;
import com.galdarix.uhome.gaswaterheater.ui.utils.ToastUtils;
import com.galdarix.uhome.gaswaterheater.ui.utils.ValidateHelper;
import com.galdarix.uhome.gaswaterheater.utils.assist.EmojiFilter;
import com.galdarix.uhomex.openapi.OpenApiErrorInfo;
import com.galdarix.uhomex.openapi.api.impl_v4.uAppgetPhoneImpl;
import com.galdarix.uhomex.openapi.api.impl_v4.uRegistrationIpml;
import com.galdarix.uhomex.openapi.api.impl_v4.uTextCodeApiImpl;
import com.galdarix.uhomex.openapi.api.uApphavePhoneApi;
import com.galdarix.uhomex.openapi.api.uRegistrationApi;
import com.galdarix.uhomex.openapi.api.uTextCodeApi;
import com.galdarix.uhomex.openapi.model.BaseError;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req.RegistrationRequset;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req.codePhoneRequest;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.userres.ishavaphone;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.userres.registrtion;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.userres.textcode;

public class RegisterActivity extends BaseActivity {
    private LinearLayout mLayCountSec;
    private TextView mTvCountSevVal;
    private TextView mTextGetAuthCode;
    private ImageView mImgRegetAuthCode;

    private EditText mEditPhone;
    private EditText mEditAuthCode;
    private EditText mEditCreatePassword;
    private EditText mEditConfirmPassword;
    private ImageView mImgCheckPhone;
    private ImageView mImgCheckCreatePassword;
    private ImageView mImgCheckConfirmPassword;

    private Button mBtnSubmit;

    private String mTransactionId;

    /**
     * Holds the running countdown, or null when none runs; it is kept so a new start or onDestroy
     * can cancel it.
     */
    private CaptchaTimer mTimer;
    private TextView mHintGetAuthcode;
    /**
     * Filled from the inputs by doGetCaptcha and registration; registration's success callback
     * reads them to log in with the credentials just registered.
     */
    String mobile;
    String passwd;

    @Override
    protected void setView() {
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void initView() {
        // The phone row and both password rows share one row layout, so each field, label and
        // check icon is found inside its own container by the same child ids.
        LinearLayout layInputPhone = (LinearLayout) findViewById(R.id.lay_input_phone);
        LinearLayout layCreatePassword = (LinearLayout) findViewById(R.id.lay_create_password);
        LinearLayout layConfirmPassword = (LinearLayout) findViewById(R.id.lay_confirm_password);

        TextView createPassword = (TextView) layCreatePassword.findViewById(R.id.text_editname);
        TextView confirmPassword = (TextView) layConfirmPassword.findViewById(R.id.text_editname);

        createPassword.setText(getString(R.string.text_reg_create_password));
        confirmPassword.setText(getString(R.string.text_reg_confirm_password));

        mEditPhone = (EditText) layInputPhone.findViewById(R.id.edit_content);
        mEditPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditPhone.addTextChangedListener(new MaxLengthWatcher(11, mEditPhone));

        // One masking instance serves both password fields.
        TransformationMethod method = PasswordTransformationMethod.getInstance();

        mEditCreatePassword = (EditText) layCreatePassword.findViewById(R.id.edit_content);
        mEditCreatePassword.setTransformationMethod(method);
        mEditCreatePassword.addTextChangedListener(new MaxLengthWatcher(20, mEditCreatePassword));
        mEditCreatePassword.setHint(getString(R.string.hint_reg_create_password));

        mEditConfirmPassword = (EditText) layConfirmPassword.findViewById(R.id.edit_content);
        mEditConfirmPassword.setTransformationMethod(method);
        mEditConfirmPassword.addTextChangedListener(new MaxLengthWatcher(20, mEditConfirmPassword));
        mEditConfirmPassword.setHint(getString(R.string.hint_reg_confirm_password));

        mEditAuthCode = (EditText) findViewById(R.id.edit_authcode);

        mImgCheckPhone = (ImageView) layInputPhone.findViewById(R.id.img_input_check);
        mImgCheckCreatePassword = (ImageView) layCreatePassword.findViewById(R.id.img_input_check);
        mImgCheckConfirmPassword = (ImageView) layConfirmPassword.findViewById(R.id.img_input_check);

        mLayCountSec = (LinearLayout) findViewById(R.id.ll_count_sec);
        mTvCountSevVal = (TextView) findViewById(R.id.tv_count_sec_val);
        mTextGetAuthCode = (TextView) findViewById(R.id.text_get_authcode);
        mImgRegetAuthCode = (ImageView) findViewById(R.id.img_reget_authcode);
        mHintGetAuthcode = (TextView) findViewById(R.id.hint_get_authcode);

        mBtnSubmit = (Button) findViewById(R.id.btn_submit);

        //过滤表情
        mEditPhone.setFilters(new InputFilter[]{new EmojiFilter()});
        // setFilters replaces a view's whole filter array, so each of these four inputs ends with
        // only the emoji filter; the text watchers added earlier are kept apart from filters and
        // stay in place.
        mEditCreatePassword.setFilters(new InputFilter[]{new EmojiFilter()});
        mEditConfirmPassword.setFilters(new InputFilter[]{new EmojiFilter()});
        mEditAuthCode.setFilters(new InputFilter[]{new EmojiFilter()});


    }

    @Override
    protected void initData() {



    }

    @Override
    protected void setListener() {

        // Tapping the text goes through the full checked path. The resend icon below sends the
        // code request for the current phone text directly, skipping the field checks, the
        // occupancy lookup and the progress dialog.
        mTextGetAuthCode.setOnClickListener((View v) -> {
            doGetCaptcha();
        });
        mImgRegetAuthCode.setOnClickListener((View v) -> {
            String mobile = mEditPhone.getText().toString();
            String password= mEditCreatePassword.getText().toString();
            String code = mEditConfirmPassword.getText().toString();

            getTextCode(mobile);
        });

        mBtnSubmit.setOnClickListener((View v) -> {
            doSubmit();
        });
    }

    /**
     * Checks phone, then password, then confirmation, stopping at the first failure. Only the
     * fields it reaches get their icon updated: a tick on pass, a red cross on fail. Example: a
     * valid phone with a rejected password sets the phone tick and the password cross, leaves the
     * confirm icon as it was, and returns false.
     */
    private boolean checkInputValid(String mobile, String passwd, String passwdConfirm) {
        boolean isMobileValid = ValidateHelper.checkMobile(this, mobile);
        boolean isPasswdValid = false;
        boolean isPasswdConfirmValid = false;

        if (isMobileValid) {
            mImgCheckPhone.setImageResource(R.drawable.icon_edt_right_normal);
            isPasswdValid = ValidateHelper.checkPasswd(this, passwd);
            if (isPasswdValid) {
                mImgCheckCreatePassword.setImageResource(R.drawable.icon_edt_right_normal);
                isPasswdConfirmValid = ValidateHelper.checkPasswd(this, passwd, passwdConfirm);
                if (isPasswdConfirmValid) {
                    mImgCheckConfirmPassword.setImageResource(R.drawable.icon_edt_right_normal);
                } else {
                    mImgCheckConfirmPassword.setImageResource(R.drawable.ic_close_red_800_18dp);
                }
            } else {
                mImgCheckCreatePassword.setImageResource(R.drawable.ic_close_red_800_18dp);
            }
        } else {
            mImgCheckPhone.setImageResource(R.drawable.ic_close_red_800_18dp);
        }

        return isMobileValid && isPasswdValid && isPasswdConfirmValid;
    }

    /**
     * Stores the phone and password in the shared fields. Only when all three inputs pass does it
     * start the occupancy check, under a progress dialog that the later callbacks dismiss.
     */
    private void doGetCaptcha() {
        mobile = mEditPhone.getText().toString();
        passwd = mEditCreatePassword.getText().toString();
        String passwdConfirm = mEditConfirmPassword.getText().toString();


        if (checkInputValid(mobile, passwd, passwdConfirm)) {
            showProgressDlg(R.string.dlg_loading_register);
            ishavephone(mobile);

        }
    }

    //判断手机是否占用
    private void ishavephone(String phone) {
        // A true available flag means the number is free, so the chain goes on to getTextCode with
        // the dialog still showing. A false flag or a transport failure dismisses the dialog and
        // shows an error.
        uApphavePhoneApi api = new uAppgetPhoneImpl();
        api.checkApphavePhone(this, phone, this, new uApphavePhoneApi.ResultListener() {
            @Override
            public void onSuccess(ishavaphone response) {
                Log.e("RegisterActivity", "onSuccess: " +response.getAvailable());
                if ( response.getAvailable()==true) {//未占用 去拿textcode

                    getTextCode(phone);
                } else {  //占用
                    dismissProgressDlg();
                    showErrorDlg("手机号已经注册!");
                }
            }

            @Override
            public void onFailure(OpenApiErrorInfo error) {
                dismissProgressDlg();
                showErrorDlg(error.getErrMsg(RegisterActivity.this));
                Log.e("RegisterActivity", "onFailure: " +error.getErrType() );

            }
        });

    }
    /**
     * Requests an SMS code for this number with the purpose "registration". Only an explicit true
     * success starts the countdown; a null or false success shows a generic network error. Both
     * paths show the hint under the code field, while a transport failure hides it.
     */
    private void getTextCode(String phone) {
        codePhoneRequest code = new codePhoneRequest(phone, "registration");
        uTextCodeApi api = new uTextCodeApiImpl();
        api.getTextCode(this, phone, code, this, new uTextCodeApi.ResultListener() {
            @Override
            public void onSuccess(textcode response) {
                if (response.getSuccess() != null && response.getSuccess()) {
                    dismissProgressDlg();
                    mHintGetAuthcode.setVisibility(View.VISIBLE);
                    showCountDown();
                } else {
                    dismissProgressDlg();
                    mHintGetAuthcode.setVisibility(View.VISIBLE);
                    showErrorDlg("网络异常，请稍后重试");
                }

            }

            @Override
            public void error(BaseError baseError) {
                dismissProgressDlg();
                if (baseError != null) {
                    String tErrMsg = baseError.getError_description();
                    // Known error codes get fixed local messages. Any other code keeps the
                    // server's error_description, which is then shown unchanged.
                    switch (baseError.getError()) {
                        case "invalid_phone_number":
                            //手机号格式不正确
                            tErrMsg = "手机号格式不正确";
                            break;

                        case "phone_number_occupied":
                            //手机号被占用
                            tErrMsg = "手机号被占用";
                            break;

                        case "too_often":
                            //请求过于频繁
                            tErrMsg = "请求验证码过于频繁，请稍后再试";
                            break;
                        case "captcha_required":
                            tErrMsg = "失败次数过多，请输入验证码";
                            break;
                    }
                    showErrorDlg(tErrMsg);
                }
            }

            @Override
            public void onFailure(OpenApiErrorInfo error) {
                dismissProgressDlg();
                mHintGetAuthcode.setVisibility(View.GONE);
                showErrorDlg(error.getErrMsg(RegisterActivity.this));
            }
        });

    }


    /**
     * Reads fresh values into locals, which shadow the shared fields. Registration starts only
     * when the three field checks and the captcha check all pass; && short-circuits, so the
     * captcha is not checked when a field fails.
     */
    private void doSubmit() {

        String mobile = mEditPhone.getText().toString();
        String passwd = mEditCreatePassword.getText().toString();
        String passwdConfirm = mEditConfirmPassword.getText().toString();
        String captcha = mEditAuthCode.getText().toString();

        if (checkInputValid(mobile, passwd, passwdConfirm)
                && ValidateHelper.checkCaptcha(this, captcha)) {

            showProgressDlg(R.string.dlg_loading_captcha_check);
            registration();
        }
    }

    /**
     * 注册请求
     */
    private void registration() {
        // Re-reads the inputs into the shared fields because the success callback below uses them
        // for the follow-up login.
        mobile = mEditPhone.getText().toString();
        passwd = mEditCreatePassword.getText().toString();
        String code = mEditAuthCode.getText().toString();

        RegistrationRequset reequest = new RegistrationRequset(mobile,passwd, code);

        uRegistrationApi api = new uRegistrationIpml();
        api.getRegistration(RegisterActivity.this, reequest, this, new uRegistrationApi.ResultListener() {
            @Override
            public void onSuccess(registrtion uRespBase) {
                // The dialog is dismissed before login starts. A login success leads to goNext; a
                // login failure toasts and closes this screen without retrying.
                if(uRespBase.getSuccess()==true){ //注册成功；
                    dismissProgressDlg();
                    ToastUtils.show(RegisterActivity.this, getString(R.string.notice_reg_success));
                    UserManager.getInstance().loginSdk(RegisterActivity.this, mobile, passwd, new UserManager.OnSDKLoginListener() {
                        @Override
                        public void onLoginSuccess(String userId, String password, String token) {
                            goNext();
                        }

                        @Override
                        public void onLoginFailure(BaseError errorInfo) {
                            ToastUtils.show(RegisterActivity.this, "登录失败, 请重新登录");
                            finish();
                        }
                    }, false);

                } else {
                    dismissProgressDlg();
                    showErrorDlg("网络异常，请稍后重试");
                }


            }

            @Override
            public void error(BaseError baseError) {
                dismissProgressDlg();
                if (baseError != null) {
                    String tErrMsg = baseError.getError_description();
                    // Uses the same mapping as the code request, with extra cases for password
                    // format, code mismatch and code expiry. Unlisted codes keep the server
                    // description.
                    switch (baseError.getError()) {
                        case "invalid_phone_number":
                            tErrMsg = "手机号格式不正确";
                            break;
                        case "phone_number_occupied":
                            //手机号被占用
                            tErrMsg = "手机号被占用";
                            break;
                        case "invalid_password":
                            tErrMsg = "密码格式不正确";
                            break;

                        case "verification_code_not_match":
                            tErrMsg = "短信验证码不正确，请重新输入";
                            break;
                        case "verification_code_expired":
                            tErrMsg = "短信验证码过期，请重新获取";
                            break;
                    }
                    showErrorDlg(tErrMsg);
                }
            }

            @Override
            public void onFailure(OpenApiErrorInfo error) {
                dismissProgressDlg();
                showErrorDlg(error.getErrMsg(RegisterActivity.this));
            }
        });




    }




    /**
     * 显示60秒倒计时
     */
    private void showCountDown() {

        // Hides both request controls while counting, so no new code can be asked for until
        // onFinish shows the resend icon.
        mLayCountSec.setVisibility(View.VISIBLE);
        mTextGetAuthCode.setVisibility(View.GONE);
        mImgRegetAuthCode.setVisibility(View.GONE);

        startTimer();
    }

    /**
     * Finishing after starting the next screen takes registration off the back stack.
     */
    private void goNext() {
        Intent intent = new Intent(RegisterActivity.this,BindFirstCheckActivity.class);
        startActivity(intent);

        finish();
    }

    /**
     * 计时器
     */
    class CaptchaTimer extends CountDownTimer {

        public CaptchaTimer() {
            // Counts down 60,000 ms in total, with a tick every 1,000 ms.
            super(60 * 1000, 1 * 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The division is on longs, so the value is truncated before ceil: with 59,400 ms left
            // it shows 59.
            mTvCountSevVal.setText(String.valueOf((int) Math.ceil((millisUntilFinished / 1000L))));
        }

        @Override
        public void onFinish() {
            // Keeps the request text hidden and shows only the resend icon, so later requests go
            // through the resend path.
            mLayCountSec.setVisibility(View.GONE);
            mTextGetAuthCode.setVisibility(View.GONE);
            mImgRegetAuthCode.setVisibility(View.VISIBLE);
        }
    }

    private void startTimer() {
        // Cancelling any earlier timer first stops two countdowns from writing to the same views
        // after a resend.
        stopTimer();
        mTimer = new CaptchaTimer();
        mTimer.start();
    }

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels the countdown so its ticks stop touching this activity's views once it is
        // destroyed.
        stopTimer();
    }
}
