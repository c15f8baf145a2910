/*
 * Collects free-text feedback and submits it to the server when the device is online. A click on
 * the commit button trims the text, rejects it if empty, checks connectivity, then builds a
 * FeedBackeBean holding the saved user name and executes it through ISSRestClient. The response
 * callback closes the screen on return code "00000". On any other code, it passes the server
 * message to HaierApplication.toLogin and shows that message only when toLogin returns true.
 * Tapping the title-bar left area closes the screen without sending anything.
 */
package com.galdarix.uhome.gasboiler.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdarix.app.smartwater.net.NetConfiguration;
import com.galdarix.app.smartwater.net.UserAPIUserHelpAndFeedback;
import com.galdarix.app.smartwater.net.bean.FeedBackeBean;
import com.galdarix.net.http.BasicResponse;
import com.galdarix.net.http.ISSHttpResponseHandler;
import com.galdarix.net.http.ISSRestClient;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.utils.NetUtils;

/**
 * 帮助与反馈
 */
public class HelpAndFeedbackActivity extends Activity implements
		View.OnClickListener {
	private EditText help_textview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_feedback);
		TextView mTitleView = ((TextView) findViewById(R.id.title_bar_title));
		mTitleView.setText(R.string.about_help_tickling);
		ImageView mLeftView = (ImageView) findViewById(R.id.title_bar_left_iv);
		mLeftView.setVisibility(View.VISIBLE);
        mLeftView.setImageResource(R.drawable.iamge_left);
		help_textview = (EditText) findViewById(R.id.help_textview);
		findViewById(R.id.btn_help_commit).setOnClickListener(this);
		findViewById(R.id.ll_title_left).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_help_commit:
			// Trimming makes whitespace-only input count as empty: "   " becomes "" and is
			// rejected with a toast.
			String feedBack = help_textview.getText().toString().trim();
			if (TextUtils.isEmpty(feedBack)) {
				HaierApplication.ShowToast(HelpAndFeedbackActivity.this,
						"提交内容不能为空", 2000);
				return;
			} else {
				// Offline, nothing is sent and a toast asks the user to connect.
				if (NetUtils.isNetworkConnected(HelpAndFeedbackActivity.this)) {
					// The static flag is set just while this request is built and executed, and is
					// reset right after execute.
					NetConfiguration.sIsReleaseName = true;
					FeedBackeBean bean = new FeedBackeBean();
					bean.setTitle("FeedBack");
					bean.setContent(feedBack);
					// The creator is the user_name value saved in shared preferences.
					String user_name = HaierApplication.getInst()
							.getSharePrefs().sharedGetString("user_name");
					bean.setCreateUser(user_name);
					UserAPIUserHelpAndFeedback api = new UserAPIUserHelpAndFeedback(
							bean);
					ISSHttpResponseHandler response = new ISSHttpResponseHandler(
							api, new BasicResponse.APIFinishCallback() {
								@Override
								public void OnRemoteApiFinish(
										BasicResponse result) {
									// "00000" is the success code: the user sees a thank-you toast
									// and the screen closes.
									if (result.mRetCode.equals("00000")) {
										HaierApplication.ShowToast(
												HelpAndFeedbackActivity.this,
												"已提交成功，感谢您的宝贵建议", 1000);
										HelpAndFeedbackActivity.this.finish();
									} else {
										// toLogin receives the server message, and its boolean
										// result decides whether that message is also shown as a
										// toast.
										boolean isToken = HaierApplication
												.toLogin(
														HelpAndFeedbackActivity.this,
														result.mRetInfo);
										if (isToken) {
											HaierApplication.ShowToast(
													HelpAndFeedbackActivity.this,
													result.mRetInfo, 1000);
										}
									}
								}
							});
					// The request is started with the api object and this activity; its outcome
					// arrives in the callback above.
					ISSRestClient.execute(api, this);
					NetConfiguration.sIsReleaseName = false;

				} else {
					HaierApplication.ShowToast(HelpAndFeedbackActivity.this,
							"网络连接异常，请连接网络", 2000);
				}
			}
			break;

		case R.id.ll_title_left:
			finish();
			break;
		default:
			break;
		}

	}

}
