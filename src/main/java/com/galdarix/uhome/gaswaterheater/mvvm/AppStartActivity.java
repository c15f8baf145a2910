/*
 * Launch screen that starts the device SDK, requests an app access token, fades the logo in and,
 * when auto-login is on, logs in with the saved account before moving on. The SDK start event and
 * the login callback arrive in either order. The two flags let whichever comes second call
 * afterAutoLogin, which fetches the remote device list. With devices it opens the main page,
 * otherwise the login page. After a first login or an upgrade, either page is reached through the
 * welcome screen.
 */
package com.galdarix.uhome.gaswaterheater.mvvm;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.djlink.lib.umeng.analytics.AnalyticsHandler;
import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.app.BaseActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.base.UserManager;
import com.galdarix.uhome.gaswaterheater.mvvm.user.login.LoginActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.welcome.WelcomeActivity;
import com.galdarix.uhome.gaswaterheater.usdk.model.uDeviceModelFactory;
import com.galdarix.uhome.gaswaterheater.utils.PackageUtil;
import com.galdarix.uhome.gaswaterheater.utils.PreferencesUtils;
import com.galdarix.uhomex.DeviceManager;
import com.galdarix.uhomex.openapi.OpenApiErrorInfo;
import com.galdarix.uhomex.openapi.api.impl_v4.uAccessImpl;
import com.galdarix.uhomex.openapi.api.uAccessApi;
import com.galdarix.uhomex.openapi.model.BaseError;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.userres.uAccrss;
import com.galdarix.uhomex.usdk.event.uSDKStartEvent;
import com.galdarix.uhomex.usdk.model.uDeviceModel;
import com.galdarix.uhomex.usdk.uSDKApi;

import java.util.List;

public class AppStartActivity extends BaseActivity {
	/**
	 * Saved credentials read by doLogin; a login starts only when both are non-empty.
	 */
	private String mobile;
    private String password;
    private boolean isAutoLogin;
    private boolean isFirstLogin;
    /**
     * Compared by goLoginPage and goMainPage; lastAppVersion keeps the value read at start even
     * after the stored one is updated, so an upgrade still counts for this launch.
     */
    private int curAppVersion;
    private int lastAppVersion;
    /**
     * Set while a saved-credential login runs, so the SDK start event and the animation end do not
     * open the login page mid-login.
     */
    private boolean isAutoLoginProgressing;
    private boolean isAutoLoginFinished;


    @Override
    protected void setView() {
        setContentView(R.layout.activity_start);
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    protected void initView() {
        // When another activity already sits below this one in the task, it closes at once and
        // skips all startup work.
        if (!isTaskRoot()) {
            finish();
            return;
        } else {
            getAccess();
            uSDKApi.startSDK(this);
            uSDKApi.setDeviceFactoryClassName(uDeviceModelFactory.class.getName());
            showLogoFadeIn();

            isAutoLogin = PreferencesUtils.getBoolean(this, "user.auto.login", true);
            isFirstLogin = PreferencesUtils.getBoolean(this, "first.login", true);

            lastAppVersion = PreferencesUtils.getInt(this, "last.app.version", 0);
            curAppVersion = PackageUtil.getAppVersionCode(this);
            // Example: stored 5, installed 6, so 6 is stored while the fields still compare 6 > 5
            // and the welcome screen shows; the next launch reads 6 and does not.
            if (curAppVersion > lastAppVersion) {
                PreferencesUtils.putInt(this, "last.app.version", curAppVersion);
            }

            // With auto-login off or no saved account, nothing here navigates; the SDK start event
            // or the animation end opens the login page.
            if (isAutoLogin) {
                doLogin();
            }
        }
    }

    public void onEventMainThread(uSDKStartEvent event) {
        // On success, a finished login leads to afterAutoLogin, no login leads to the login page,
        // and a login still running is left to its own callback. On failure an error dialog shows
        // and the activity closes after 2000 ms.
        if (event.isSuccess()) {
            if (isAutoLoginFinished) {
                afterAutoLogin();
            } else if (!isAutoLoginProgressing) {
                goLoginPage();
            }
        } else {
            showErrorDlg("uSDK启动失败，请检查网络并重新启动");
            // close after 2s
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 2000);
        }
    }

    private void showLogoFadeIn() {
        final View root = findViewById(android.R.id.content);
        // Fades the whole content from 30% to full opacity over 1500 ms.
        AlphaAnimation aa = new AlphaAnimation(0.3f, 1.0f);
        aa.setDuration(1500);
        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Routes only if the SDK is already up and no login is running; otherwise the
                // start event or the login callback decides.
                if (uSDKApi.isSDKStart() && !isAutoLoginProgressing) {
                    goLoginPage();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        if (root != null) {
            root.startAnimation(aa);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHandler.getInstance().activityResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsHandler.getInstance().activityPause(this);
    }

    /**
     * login sdk
     */
    private void doLogin() {
		mobile = PreferencesUtils.decodeFromPreference(this,"user.mobile");
        password= PreferencesUtils.decodeFromPreference( this,"user.passwd");

        // An empty value means no attempt is made and both flags stay false.
        if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(password)) {
            isAutoLoginProgressing = true;

            UserManager.getInstance().loginSdk(this, mobile, password, new UserManager.OnSDKLoginListener() {
                @Override
                public void onLoginSuccess(String userId, String password, String token) {
                    isAutoLoginFinished = true;
                    // If the SDK has not started yet, the start event sees isAutoLoginFinished and
                    // calls afterAutoLogin.
                    if (uSDKApi.isSDKStart()) {//if sdk start sucess,goto main page
                        afterAutoLogin();
                    } // or wait event

                }

                @Override
                public void onLoginFailure(BaseError errorInfo) {
                    // Clears the flag, then opens LoginActivity directly, without the welcome
                    // check that goLoginPage applies.
                    isAutoLoginProgressing = false;
                    Intent intent = new Intent();
                    intent.setClass(AppStartActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }, false);
        }
    }

    /**
     * after login go to main page or login page
     */
    private void afterAutoLogin() {
        uSDKApi.regDeviceListChange(this);
        DeviceManager.getInstance().getDeviceListRemote(this, new DeviceManager.GetDataListener<List<uDeviceModel>>() {
            @Override
            public void onDataResp(List<uDeviceModel> uDeviceModels) {
                // A null or empty list leads to the login page, as does a failed fetch after its
                // error is shown.
                if (uDeviceModels != null && uDeviceModels.size() > 0) {
                    goMainPage();
                } else {
                    goLoginPage();
                }
            }

            @Override
            public void onFailure(String errMsg) {
                showErrorDlg(errMsg);
                goLoginPage();
            }
        });
    }

    private void goLoginPage() {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        if (isFirstLogin || curAppVersion > lastAppVersion) {
            // The clone keeps LoginActivity as its target before the intent is retargeted to
            // WelcomeActivity, which receives it under "extra.origin.intent".
            Intent intentOrigin = (Intent) intent.clone();
            intent.setClass(this, WelcomeActivity.class);
            intent.putExtra("extra.origin.intent", intentOrigin);
        }
        startActivity(intent);
        finish();
    }

    private void goMainPage() {
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        if (isFirstLogin || curAppVersion > lastAppVersion) {
            Intent intentOrigin = (Intent) intent.clone();
            intent.setClass(getApplicationContext(), WelcomeActivity.class);
            intent.putExtra("extra.origin.intent", intentOrigin);
        }
        startActivity(intent);
        finish();
    }

	public void getAccess() {
		uAccessApi uaccess = new uAccessImpl();
		uaccess.getaccess(this, this, new uAccessApi.ResultListener() {
			@Override
			public void onSuccess(uAccrss uRespBase) {
				Log.e("APpstartactivity", "onSuccess");
				// The token goes to the SDK only when present; a failure is only logged and
				// startup continues without it.
				if (uRespBase.getAccess_token() != null) {
					uSDKApi.setAppAccessToken(uRespBase.getAccess_token());
				}
			}

			@Override
			public void onFailure(OpenApiErrorInfo error) {
				Log.e("APpstartactivity", "onFailure" + error.getErrType());
			}
		});
	}
}
