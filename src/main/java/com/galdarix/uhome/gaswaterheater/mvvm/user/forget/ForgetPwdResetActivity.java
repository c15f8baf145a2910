/*
 * Drives the second step of a password reset: the user enters the code sent to the mobile number
 * received from the launching intent, plus a new password typed twice. A 60-second countdown
 * starts as soon as data is initialised and again after each successful resend, and only when it
 * ends does the resend icon appear. Tapping done checks the three fields locally, then submits
 * code, mobile and password through the verify API and, on success, opens the login screen. The
 * single mTimer field is shared by startTimer, stopTimer and onDestroy, so at most one countdown
 * updates the views.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.user.forget;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.app.BaseActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.user.login.LoginActivity;
import com.galdarix.uhome.gaswaterheater.ui.utils.ValidateHelper;
import com.galdarix.uhomex.openapi.OpenApiErrorInfo;
import com.galdarix.uhomex.openapi.api.impl.uResetPwdApiImpl;
import com.galdarix.uhomex.openapi.api.impl.uResetPwdVerifyApiImpl;
import com.galdarix.uhomex.openapi.api.uResetPwdApi;
import com.galdarix.uhomex.openapi.api.uResetPwdVerifyApi;

public class ForgetPwdResetActivity extends BaseActivity {

    /**
     * Intent key for the mobile number; the caller must supply it, since it is read once in
     * initData and reused for both resend and verify requests.
     */
    public static final String EXTRA_MOBILE = "extra.mobile";

    private EditText mEditAuthCode, mEditPasswordNew, mEditPasswordConfirm;
    private ImageView mImgCheckCreatePassword, mImgCheckConfirmPassword, mImgRegetAuthCode;
    private LinearLayout mLayCountSec;
    private TextView mTvCountSevVal, mTextGetAuthCode;
    private Button mBtnDone;

    /**
     * Null if the launching intent lacked EXTRA_MOBILE, and in that case it is still passed
     * unchanged to both APIs.
     */
    private String mMobile;

    @Override
    protected void setView() {
        setContentView(R.layout.activity_forget_pwd_reset);
    }

    @Override
    protected void initView() {

        LinearLayout layAuthCode = (LinearLayout) findViewById(R.id.lay_authcode);
        LinearLayout layPasswordNew = (LinearLayout) findViewById(R.id.lay_new_password);
        LinearLayout layPasswordConfirm = (LinearLayout) findViewById(R.id.lay_confirm_password);

        TextView textPasswordNew = (TextView) layPasswordNew.findViewById(R.id.text_editname);
        textPasswordNew.setText(getString(R.string.text_forget_password_new));

        TextView textPasswordConfirm = (TextView) layPasswordConfirm.findViewById(R.id.text_editname);
        textPasswordConfirm.setText(getString(R.string.text_forget_password_confirm));

        mEditAuthCode = (EditText) layAuthCode.findViewById(R.id.edit_authcode);

        mEditPasswordNew = (EditText) layPasswordNew.findViewById(R.id.edit_content);
        mEditPasswordNew.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mEditPasswordNew.setHint(getString(R.string.hint_forget_password_new));

        mEditPasswordConfirm = (EditText) layPasswordConfirm.findViewById(R.id.edit_content);
        mEditPasswordConfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mEditPasswordConfirm.setHint(getString(R.string.hint_forget_password_confirm));

        mImgCheckCreatePassword = (ImageView) layPasswordNew.findViewById(R.id.img_input_check);
        mImgCheckConfirmPassword = (ImageView) layPasswordConfirm.findViewById(R.id.img_input_check);

        mLayCountSec = (LinearLayout) findViewById(R.id.ll_count_sec);
        mTvCountSevVal = (TextView) findViewById(R.id.tv_count_sec_val);

        mTextGetAuthCode = (TextView) findViewById(R.id.text_get_authcode);
        mImgRegetAuthCode = (ImageView) findViewById(R.id.img_reget_authcode);

        mBtnDone = (Button) findViewById(R.id.btn_done);

    }

    @Override
    protected void initData() {

        mMobile = getIntent().getStringExtra(EXTRA_MOBILE);
        // showCountDown touches views looked up in initView, so initView must have run first; the
        // countdown starts at once because the previous screen has just requested a code.
        showCountDown();

    }

    @Override
    protected void setListener() {

        // Requests a new code for the same mobile; the countdown restarts only on success, so
        // after a failure the resend icon stays visible for another try.
        mImgRegetAuthCode.setOnClickListener(v -> {
            showProgressDlg(R.string.dlg_loading_captcha_reget);
            uResetPwdApi api = new uResetPwdApiImpl();
            api.resetPasswd(this, this, mMobile, new uResetPwdApi.ResultListener() {
                @Override
                public void onFailure(OpenApiErrorInfo error) {
                    dismissProgressDlg();
                    showErrorDlg(error.getErrMsg(ForgetPwdResetActivity.this));
                }

                @Override
                public void onSuccess() {
                    dismissProgressDlg();
                    showCountDown();
                }
            });
        });

        mBtnDone.setOnClickListener(v -> {
            String captcha = mEditAuthCode.getText().toString();
            String passwd = mEditPasswordNew.getText().toString();
            String passwdConfirm = mEditPasswordConfirm.getText().toString();

            // Nothing is sent and no progress dialog appears unless every local check passes.
            if (checkInputValid(captcha, passwd, passwdConfirm)) {
                showProgressDlg(R.string.dlg_loading_reset_pwd);
                uResetPwdVerifyApi api = new uResetPwdVerifyApiImpl();
                api.resetPwdVerify(this, this, captcha, mMobile, passwd, new uResetPwdVerifyApi.ResultListener() {
                    @Override
                    public void onFailure(OpenApiErrorInfo error) {

                        dismissProgressDlg();

                        switch (error.getErrType()) {
                            // this error type is reported as a failed reset
                            case API_USER_MOBILE_PWD_WRONG:
                                showErrorDlg(error.getErrMsg(ForgetPwdResetActivity.this));
                                break;
                            default:
                                showErrorDlg(error.getErrMsg(ForgetPwdResetActivity.this));
                                break;
                        }

                    }

                    @Override
                    public void onSuccess() {
                        dismissProgressDlg();
                        handleRstPwdSuccess();
                    }
                });

            }

        });

    }

    /**
     * Shows the success dialog and then opens login; nothing here finishes this activity, so it
     * stays on the back stack.
     */
    private void handleRstPwdSuccess() {
        showSuccessDlg(getString(R.string.notice_reset_pwd_success));
        startActivity(new Intent(ForgetPwdResetActivity.this, LoginActivity.class));
    }

    /**
     * Checks run in the order captcha, new password, confirmation, and each later check runs only
     * if the earlier one passed. An invalid captcha returns false without touching either icon,
     * and an invalid new password marks only the first icon. For example, a valid captcha and
     * password with a mismatched confirmation give a tick on the first field, a cross on the
     * second, and false.
     */
    private boolean checkInputValid(String captcha, String passwd, String passwdConfirm) {
        boolean result = false;

        boolean isPasswdValid = false, isPasswdConfirmValid = false;
        if (ValidateHelper.checkCaptcha(this, captcha)) {
            isPasswdValid = ValidateHelper.checkPasswd(this, passwd);
            if (isPasswdValid) {
                mImgCheckCreatePassword.setImageResource(R.drawable.icon_edt_right_normal);
                isPasswdConfirmValid = ValidateHelper.checkPasswd(this, passwd, passwdConfirm);
                if (isPasswdConfirmValid) {
                    mImgCheckConfirmPassword.setImageResource(R.drawable.icon_edt_right_normal);
                } else {
                    mImgCheckConfirmPassword.setImageResource(R.drawable.ic_dev_edt_close_normal);
                }

            } else {
                mImgCheckCreatePassword.setImageResource(R.drawable.ic_dev_edt_close_normal);
            }
        }

        // True only when both password checks ran and passed, which implies the captcha check
        // passed too.
        if (isPasswdValid && isPasswdConfirmValid) {
            result = true;
        }
        return result;
    }

    private void showCountDown() {
        mLayCountSec.setVisibility(View.VISIBLE);
        mTextGetAuthCode.setVisibility(View.GONE);
        mImgRegetAuthCode.setVisibility(View.GONE);

        startTimer();
    }

    private void startTimer() {
        // Cancelling any running timer first keeps a repeated resend from leaving two countdowns
        // writing to the same label.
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

        // Stopping the timer keeps ticks from updating views of a destroyed activity.
        stopTimer();

    }

    /**
     * Null whenever no countdown is running; only startTimer assigns it and only stopTimer clears
     * it.
     */
    private CaptchaTimer mTimer;

    class CaptchaTimer extends CountDownTimer {

        public CaptchaTimer() {
            // Counts down a total of 60,000 ms, ticking every 1,000 ms.
            super(60 * 1000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Rounds up so the label never shows 0 while time remains: for example, 59,400 ms left
            // gives 59.4, shown as 60, and 400 ms gives 0.4, shown as 1.
            mTvCountSevVal.setText(String.valueOf((int) Math.ceil(millisUntilFinished / 1000.0)));
        }

        @Override
        public void onFinish() {

            // The get-code text stays hidden here as well, so after the countdown only the resend
            // icon is offered.
            mLayCountSec.setVisibility(View.GONE);
            mTextGetAuthCode.setVisibility(View.GONE);
            mImgRegetAuthCode.setVisibility(View.VISIBLE);
        }

    }
}
