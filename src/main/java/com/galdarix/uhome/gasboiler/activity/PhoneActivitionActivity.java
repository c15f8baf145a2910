/*
 * Runs the SMS-code activation step for the phone number held by the application object: it shows
 * a 60-second countdown, lets the user ask for a new code when it ends, and sends the typed code
 * for verification. onCreate finds the views and starts the first TimeCount, reads the number,
 * then sets the listeners. That order matters because the immediate resend in setLister needs both
 * the views and the number. The verify and resend requests go through ISSRestClient with
 * ISSHttpResponseHandler callbacks that branch on the returned mRetCode and update the shared
 * views. TimeCount switches the screen between the countdown label and the resend image, and
 * onResume reports the time from creation to the first resume.
 */
package com.galdarix.uhome.gasboiler.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.app.smartwater.net.UserAPIGetActivitionCode;
import com.galdarix.app.smartwater.net.UserAPIUserVerifyActivition;
import com.galdarix.app.smartwater.net.bean.GetActivitionCodeBean;
import com.galdarix.app.smartwater.net.bean.UserVerifyActivitionBean;
import com.galdarix.net.http.BasicResponse;
import com.galdarix.net.http.ISSHttpResponseHandler;
import com.galdarix.net.http.ISSRestClient;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.utils.NetUtils;
import com.galdarix.uhome.gasboiler.utils.StringUtils;
import com.galdarix.uhome.uAnalytics.MobEvent;

/**
 * 手机验证码激活
 */
public class PhoneActivitionActivity extends Activity {

    private TextView mTitleView;
    private ImageView mLeftView;
    private View mTitle;
    private ImageView iv_replay_send;
    private TextView mPhActivationContent_tv;
    private EditText mActivationYZM_et;
    private TextView mActivationYZM_Numb_tv;
    private Button mActivationOkbtn;

    /**
     * 获取验证码的时间控制
     */
    private TimeCount timeCount;
    /**
     * 电话号码连接的手机验证文本信息
     */
    String mPhoneContent;
    /**
     * 手机号码
     */
    String mPhoneNumber_edit;

    private int mCount = 0;
    String vervifyCode;
    
    private LinearLayout ll_title_left;
	/**
	 * startTime is set in onCreate and endTime in the first onResume; their difference, in
	 * whatever unit getNowTime returns, goes to analytics.
	 */
	private long startTime;
	private long endTime;
	private boolean isOnCreate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_activation);
        
        startTime = HaierApplication.getNowTime();
        isOnCreate = true;
        findviewbyid();
 
        // mCount is 0 on a new instance, so initData runs here, before setLister, which may send a
        // code request that reads mPhoneNumber_edit.
        if (mCount == 0) {
            initData();
            mCount = mCount++;

        }
        setLister();
    }

    
	private void findviewbyid() {
        mTitleView = (TextView)findViewById(R.id.title_bar_title);
        mTitleView.setText("手机验证");
        mLeftView = (ImageView)findViewById(R.id.title_bar_left_iv);
        iv_replay_send = (ImageView)findViewById(R.id.iv_replay_send);
        
        mLeftView.setVisibility(View.VISIBLE);
        mLeftView.setImageResource(R.drawable.iamge_left);
        mTitle = findViewById(R.id.title);
    	mTitle.setBackgroundDrawable(null);
    	ll_title_left =(LinearLayout)findViewById(R.id.ll_title_left);

        mPhActivationContent_tv = (TextView)findViewById(R.id.activation_method_content_one);
        mActivationYZM_et = (EditText)findViewById(R.id.yanzhengma);
        mActivationYZM_Numb_tv = (TextView)findViewById(R.id.yanzheng_nub);
        mActivationOkbtn = (Button)findViewById(R.id.activation_method_btn_ok);
        // 计时器
        timeCount = new TimeCount(60000, 1000);
        timeCount.start();

    }

    /**
     * 设置点击监听
     */
    private void setLister() {
    	// When the app-wide login flag is set, a new code is requested at once, and the flag is
    	// cleared so that a later creation of this screen does not send another request.
    	if(HaierApplication.isLoginState){
    		reVerifyActiCode();
    		HaierApplication.isLoginState=false;
    	}
        iv_replay_send.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no network only a toast is shown; no request is made and the resend image
                // stays visible.
                if (!NetUtils.isNetworkConnected(PhoneActivitionActivity.this)) {
                    HaierApplication.ShowToast(PhoneActivitionActivity.this,"网络连接异常，请连接网络",2000);
                }
                else {
                    reVerifyActiCode();
                }
            }
        });
        
        ll_title_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});     
        
        mActivationOkbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                vervifyCode = mActivationYZM_et.getText().toString().trim();
                // The trimmed input must have at least 6 characters; there is no upper bound, so
                // "1234567" passes this check.
                if ("".equals(vervifyCode)||vervifyCode.length()<6) {
                	
                    HaierApplication.ShowToast(PhoneActivitionActivity.this,getString(R.string.register_right_code),2000);
                }
                else {
                    if (!NetUtils.isNetworkConnected(PhoneActivitionActivity.this)) {
                        HaierApplication.ShowToast(PhoneActivitionActivity.this,"网络连接错误请稍候重试",2000);
                    }
                    else {
                    
                        verifyActiCode(vervifyCode);
                    }

                }

            }
        });

    }

    private void initData() {

    	mPhoneNumber_edit = HaierApplication.getInst().getmPhonenum();
        String mCodeMobile = StringUtils.codeMobile(mPhoneNumber_edit);
        mPhoneContent = getResources().getString(R.string.register_phone_activition_tip,mCodeMobile);

    }

    /**
     * 验证手机验证码
     */
    private void verifyActiCode(final String vervifyCode) {
        String code = mActivationYZM_et.getText().toString().trim();
        ISSRestClient.getAsyncClient().addHeader("accessToken", " ");
        // The request carries the code and the stored phone number plus fixed field values; the
        // response is handled in the callback below, not in this method.
        final UserAPIUserVerifyActivition mUserVerify = new UserAPIUserVerifyActivition(code, new UserVerifyActivitionBean(
            mPhoneNumber_edit, "1", "1", "0", ""));
        new ISSHttpResponseHandler(mUserVerify, new BasicResponse.APIFinishCallback() {

            @Override
            public void OnRemoteApiFinish(BasicResponse response) {
                // On "00000" LoginMainActivity is started with NEW_TASK|CLEAR_TASK, which removes
                // every activity in the current task, this one included, so login becomes the root
                // and Back cannot return here.
                if (response.mRetCode.equals("00000")) {
                    HaierApplication.ShowToast(PhoneActivitionActivity.this,"注册成功",2000);
                    Intent intent=new Intent();
                    intent.setClass(PhoneActivitionActivity.this, LoginMainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
				
					startActivity(intent);
     	            finish();
                }
                else if(response.mRetCode.equals("22100")){
                	//激活失败
                	mActivitionFail();
                }
                else if(response.mRetCode.equals("22101")){
                	//用户已经存在
                	mPhActivationContent_tv.setText(R.string.register_user_exist);
                }
                else {
                	// Any code other than the three handled above only shows a toast; the screen
                	// and the countdown are left as they are.
                	HaierApplication.ShowToast(PhoneActivitionActivity.this,"验证码错误",2000);
                }
            }
        });
        ISSRestClient.execute(mUserVerify, this); 

    }
    /***
     * 激活失败
     */
    private void mActivitionFail(){
     	// Only the tip text and the button label change; the button keeps the same listener, so
     	// tapping it still runs verification.
     	mPhActivationContent_tv.setText(R.string.register_phone_file_start);
    	mActivationOkbtn.setText(R.string.all_wc_btn);
    }
    /**
     * 重新发送手机验证码
     */
    private void reVerifyActiCode() {
        // The phone number fills both the first and the last field of the request bean.
        GetActivitionCodeBean bean = new GetActivitionCodeBean(mPhoneNumber_edit, "0", "1", "1", mPhoneNumber_edit);
        UserAPIGetActivitionCode mUserAPIGetActivitionCode = new UserAPIGetActivitionCode(bean);
        new ISSHttpResponseHandler(mUserAPIGetActivitionCode, new BasicResponse.APIFinishCallback() {

            @Override
            public void OnRemoteApiFinish(BasicResponse response) {
                if (response.mRetCode.equals("00000")) {
                    HaierApplication.ShowToast(PhoneActivitionActivity.this,
                        PhoneActivitionActivity.this.getString(R.string.verify_send_success),2000);
                    // On success the countdown label replaces the resend image, so no new request
                    // can be made until the new timer finishes.
                    mActivationYZM_Numb_tv.setVisibility(View.VISIBLE);
                    iv_replay_send.setVisibility(View.GONE);
                    // The running timer is cancelled first; otherwise its onFinish would later
                    // show the resend image in the middle of the new countdown.
                    timeCount.cancel();
                    timeCount = new TimeCount(60000, 1000);
                    timeCount.start();
                    mPhActivationContent_tv.setText(R.string.phone_find_verify_content);
                }
                else {
                    // On failure only a toast appears; the visibility of the countdown and the
                    // resend image does not change.
                    HaierApplication.ShowToast(PhoneActivitionActivity.this,
                        PhoneActivitionActivity.this.getString(R.string.verify_send_file_sending),2000);
                }
            }
        });
        ISSRestClient.execute(mUserAPIGetActivitionCode, this);
    }

    /**
     * The intent carries no extras, because the phone number is read from the application object
     * in initData.
     */
    public static Intent bulidIntent(Context context) {
    	Intent intent = new Intent(context, PhoneActivitionActivity.class);
    	return intent;
	}
    
    
    /**
     * Declared as an inner class so its callbacks can update the activity's views; CountDownTimer
     * delivers them on the looper of the thread that created it, here the main thread.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发

            // When the time runs out the countdown label is hidden and the resend image is shown,
            // which is the only way back to reVerifyActiCode apart from the login flag.
            mActivationYZM_Numb_tv.setVisibility(View.GONE);
            iv_replay_send.setVisibility(View.VISIBLE);
            mPhActivationContent_tv.setText(R.string.register_phone_invalid_start);

        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            mActivationYZM_Numb_tv.setText(millisUntilFinished / 1000 + "″");

        }
    }

    
    @Override
	protected void onResume() {
		super.onResume();
		// isOnCreate is true only between onCreate and the first onResume, so the elapsed time is
		// reported once per creation and later resumes skip it.
		if (isOnCreate) {
			endTime = HaierApplication.getNowTime();
			try{
	        	MobEvent.onActivityResumeEvent(this, "PhoneActivitionActivity", endTime-startTime);
	        }catch(Exception e){
	        	e.printStackTrace();
	        }
		} 
		isOnCreate = false;
	}

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and onFinish from updating views after the activity is
        // destroyed.
        timeCount.cancel();
        super.onDestroy();
    }
}
