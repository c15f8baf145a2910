/*
 * Lets the user send feedback. Tapping submit reads the two text inputs, builds a request with the
 * current user id as creator, and posts it through the feedback API with the app id, reporting the
 * outcome with toasts. The views are injected by annotation binding before the tap handler can
 * run, and the screen closes only after a successful reply.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.service;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.app.BaseActivity;
import com.galdarix.uhome.gaswaterheater.ui.utils.ToastUtils;
import com.galdarix.uhomex.openapi.OpenApiErrorInfo;
import com.galdarix.uhomex.openapi.api.impl.uFeedBackApiImpl;
import com.galdarix.uhomex.openapi.api.uFeedBackApi;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.req.uReqFeedBack;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespFeedBack;
import com.galdarix.uhomex.usdk.uSDKApi;

public class FeedBackActivity extends BaseActivity{

    @Bind(R.id.edit_content)
    EditText editContent;
    @Bind(R.id.edit_contact)
    EditText editContact;
    @Bind(R.id.btn_submit)
    Button btnSubmit;

    @Override
    protected void setView() {
        setContentView(R.layout.activity_feedback);
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        // Both inputs are trimmed, so whitespace-only input counts as empty and is rejected below.
        String content = editContent.getText().toString().trim();
        String title = editContact.getText().toString().trim();

        String createId = uSDKApi.getUserId();
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(title)) {

            uReqFeedBack req = new uReqFeedBack();
            uReqFeedBack.FeedbackBean feedbackBean = new uReqFeedBack.FeedbackBean();
            feedbackBean.setContent(content);
            // The contact input's text is stored as the request title.
            feedbackBean.setTitle(title);
            feedbackBean.setCreator(createId);
            req.setFeedback(feedbackBean);

            uFeedBackApi mUFeedBack = new uFeedBackApiImpl();
            mUFeedBack.feedback(this, this, uSDKApi.getAppId(), req, new uFeedBackApi.ResultListener() {
                @Override
                public void onFailure(OpenApiErrorInfo error) {
                    ToastUtils.show(getApplicationContext(), error.getErrMsg(FeedBackActivity.this));
                }

                @Override
                public void onSuccess(uRespFeedBack resp) {
                    String retInfo = resp.getRetInfo();
                    // The screen finishes only when the reply carries a non-empty retInfo; an
                    // empty one leaves the form open with no message.
                    if (!TextUtils.isEmpty(retInfo)) {
                        ToastUtils.show(getApplicationContext(), "提交意见反馈成功!");
                        finish();
                    }
                }
            });
        } else {
            // Shown when either trimmed input is empty; nothing is sent.
            ToastUtils.show(getApplicationContext(), getString(R.string.toast_feedback_not_input));

        }

    }
}
