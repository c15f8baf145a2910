/*
 * Runs the first step of a password reset: it takes a mobile number, checks it locally, asks the
 * reset API to send a code to it and, on success, opens ForgetPwdResetActivity with that number.
 * No state is kept beyond the input field and button, and the number reaches the next screen only
 * through the intent extra.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.user.forget;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.app.BaseActivity;
import com.galdarix.uhome.gaswaterheater.ui.utils.ValidateHelper;
import com.galdarix.uhomex.openapi.OpenApiErrorInfo;
import com.galdarix.uhomex.openapi.api.impl.uResetPwdApiImpl;
import com.galdarix.uhomex.openapi.api.uResetPwdApi;

public class ForgetPwdVerifyActivity extends BaseActivity {

    private EditText mEditPhone;
    private Button mBtnNext;

    @Override
    protected void setView() {
        setContentView(R.layout.activity_forget_pwd_verify);
    }

    @Override
    protected void initView() {
        LinearLayout layInputPhone = (LinearLayout) findViewById(R.id.lay_input_phone);

        mEditPhone = (EditText) layInputPhone.findViewById(R.id.edit_content);

        mBtnNext = (Button) findViewById(R.id.btn_next);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        mBtnNext.setOnClickListener(v -> {
            // Trimmed so stray spaces neither fail validation nor reach the API or the next
            // screen.
            String mobile = mEditPhone.getText().toString().trim();
            // An invalid number sends no request and shows no progress dialog.
            if (ValidateHelper.checkMobile(this, mobile)) {
                showProgressDlg(R.string.dlg_loading_captcha_get);
                uResetPwdApi api = new uResetPwdApiImpl();
                api.resetPasswd(this, this, mobile, new uResetPwdApi.ResultListener() {
                    @Override
                    public void onFailure(OpenApiErrorInfo error) {
                        dismissProgressDlg();
                        showErrorDlg(error.getErrMsg(ForgetPwdVerifyActivity.this));
                    }

                    @Override
                    public void onSuccess() {
                        dismissProgressDlg();
                        // Passes on the same trimmed number the code was sent to, so both screens
                        // request codes for one mobile.
                        handleSuccess(mobile);
                    }
                });

            }
        });

    }

    private void handleSuccess(String mobile) {
        Intent i = new Intent(this, ForgetPwdResetActivity.class);
        // The reset screen reads this key in initData and starts its countdown right away, since
        // the code was just requested here.
        i.putExtra(ForgetPwdResetActivity.EXTRA_MOBILE, mobile);
        startActivity(i);
    }

}
