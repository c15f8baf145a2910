/*
 * Shows the user agreement with a checkbox that must be ticked before the OK button moves on to
 * registration. The checkbox listener mirrors its state into isCheck, and onClick reads that field
 * to either open RegisterInfoActivity or show a reminder toast. Tapping the title-bar left area
 * just closes the screen. As on the other screens, the time from onCreate to the first onResume is
 * reported once to the analytics helper.
 */
package com.galdarix.uhome.gasboiler.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.uAnalytics.MobEvent;

/**
 *使用协议 协议页面
 * 
 */
public class HaierAgreementActivity extends Activity implements
		android.view.View.OnClickListener {
	
	private Button mOkbtn;
	/**
	 * Mirrors the checkbox through its listener; it starts false, so OK is refused until the box
	 * has been checked.
	 */
	private boolean isCheck = false;
	/**
	 * True only until the first onResume, which limits the elapsed-time report to once per
	 * creation.
	 */
	private boolean isOnCreate = false;
	private long startTime;
	private long endTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_haier_agreement);
		startTime = HaierApplication.getNowTime();
		isOnCreate = true;
		init();
		setAllOnClick();

	}

	private void init() {
		TextView mTitleView = (TextView) findViewById(R.id.title_bar_title);
		View mTitle = (View) findViewById(R.id.title);
		mTitleView.setText("用户协议");
		ImageView mLeftView = (ImageView) findViewById(R.id.title_bar_left_iv);
		mLeftView.setVisibility(View.VISIBLE);
		mLeftView.setImageResource(R.drawable.iamge_left);
		LinearLayout ll_title_left = (LinearLayout) findViewById(R.id.ll_title_left);
		ll_title_left.setOnClickListener(this);
		mOkbtn = (Button) findViewById(R.id.useragreem_text_ok);
		// Removes the title bar's background drawable on this screen.
		mTitle.setBackgroundDrawable(null);
		CheckBox mAgree = (CheckBox) findViewById(R.id.id_chkbox_cautious_read);
		mAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Only records the state; the OK button reads it at click time.
				HaierAgreementActivity.this.isCheck = isChecked;
			}
		});
	}

	private void setAllOnClick() {
		mOkbtn.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.useragreem_text_ok:
			if (isCheck) {
				// When ticked, registration opens and finish() drops this screen, so going back
				// from registration skips the agreement.
				Intent intent = new Intent(HaierAgreementActivity.this,
						RegisterInfoActivity.class);
				startActivity(intent);
				finish();
			} else {
				// Unticked: a toast asks the user to read the agreement and tick the box, and the
				// screen stays open.
				HaierApplication.ShowToast(this, "请仔细阅读用户协议并进行勾选", 2000);
			}
			break;

		case R.id.ll_title_left:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * No extras are needed; onCreate reads nothing from the intent.
	 */
	public static Intent buildIntent(Context context) {
		return new Intent(context, HaierAgreementActivity.class);
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (isOnCreate) {
			endTime = HaierApplication.getNowTime();
			// Reporting errors are caught and printed so they cannot interrupt the resume.
			try {
				MobEvent.onActivityResumeEvent(HaierAgreementActivity.this, "HaierAgreementActivity", endTime
						- startTime);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Cleared unconditionally, so later resumes skip the report.
		isOnCreate = false;
	}

}
