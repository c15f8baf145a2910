/*
 * Shows the registration agreement screen and lets the user go on to RegisterActivity only after
 * ticking the agreement checkbox.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.user.register;

import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.app.BaseActivity;
import com.galdarix.uhome.gaswaterheater.ui.utils.ToastUtils;

public class AgreementActivity extends BaseActivity {


    @Bind(R.id.cb_agreement)
    CheckBox mCbAgreement;
    @Bind(R.id.btn_agree)
    Button mBtnAgree;

    @Override
    protected void setView() {
        setContentView(R.layout.activity_agreement);
    }

    @Override
    protected void initView() {
        mBtnAgree = (Button) findViewById(R.id.btn_agree);
    }


    /**
     * Runs on agree-button clicks. If the box is unchecked, a notice toast shows and the screen
     * stays. If it is checked, RegisterActivity opens and this screen finishes, so Back from
     * registration does not return here.
     */
    @OnClick(R.id.btn_agree)
    public void onNextClick() {
        if (!mCbAgreement.isChecked()) {
            ToastUtils.show(this, com.galdarix.uhome.gaswaterheater.R.string.notice_reg_not_agree);
        } else {
            Intent intent = new Intent(this, RegisterActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
