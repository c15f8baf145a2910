/*
 * Shows the About screen with the installed version name and handles taps on its rows: it opens
 * the function introduction for the bound device, asks the server whether a newer version exists,
 * confirms and performs logout, or closes the screen. Version checking and logout each build a
 * request object, wrap it with a BasicResponse callback in an ISSHttpResponseHandler, and run it
 * with ISSRestClient.execute. The callback then decides which toast, dialog or screen to show.
 * Every callback here treats the return code "00000" as success. The version name read from
 * PackageManager feeds both the version label and the update comparison.
 */
package com.galdarix.uhome.gasboiler.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.app.smartwater.consts.ConstServerMethod;
import com.galdarix.app.smartwater.db.HaierAppSqliteDB;
import com.galdarix.app.smartwater.net.UserAPIGetVerison;
import com.galdarix.app.smartwater.net.UserAPIUserLogout;
import com.galdarix.app.smartwater.net.bean.DeviceBean;
import com.galdarix.net.http.BasicResponse;
import com.galdarix.net.http.ISSHttpResponseHandler;
import com.galdarix.net.http.ISSRestClient;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.dialog.DialogViews_typeAsk;
import com.galdarix.uhome.gasboiler.utils.NetUtils;

/**
 * The fields hold only view references, filled once in onCreate. The screen keeps no other state
 * between taps.
 */
public class AboutAppActivity extends Activity implements View.OnClickListener {
    private ImageView mLeftView;
    private TextView mTitleView;
    private LinearLayout ll_title_left;
    private LinearLayout ll_my_check_version;
    private LinearLayout ll_my_function_introduction;
    private Button exit_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = View.inflate(getApplicationContext(), R.layout.activity_about_app, null);
        setContentView(v);
        // Views must be looked up before setAllOnClick, because that method registers this
        // activity on the fields findviewbyid fills.
        findviewbyid();
        setAllOnClick();
    }

    private void findviewbyid() {
        mTitleView = (TextView) findViewById(R.id.title_bar_title);
        ll_title_left = (LinearLayout) findViewById(R.id.ll_title_left);
        mTitleView.setText("关于APP");

        mLeftView = (ImageView) findViewById(R.id.title_bar_left_iv);
        mLeftView.setVisibility(View.VISIBLE);
        mLeftView.setImageResource(R.drawable.iamge_left);

        ll_my_check_version = (LinearLayout)findViewById(R.id.ll_my_check_version);
        ll_my_function_introduction = (LinearLayout)findViewById(R.id.ll_my_function_introduction);
        exit_login = (Button)findViewById(R.id.exit_login);

        TextView myVerTextView = (TextView)findViewById(R.id.tv_my_version);
        // A versionName of 1.2.3 is displayed as v1.2.3.
        myVerTextView.setText("v" + getVersionName());
    }

    private void setAllOnClick(){
        ll_title_left.setOnClickListener(this);
        ll_my_check_version.setOnClickListener(this);
        ll_my_function_introduction.setOnClickListener(this);
        exit_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_my_function_introduction:
                // The tap is ignored whenever HaierApplication.isFastDoubleClick returns true.
                if (!HaierApplication.isFastDoubleClick()) {
                    String macId = ConstServerMethod.getMacId(AboutAppActivity.this);
                    // A stored MAC id of "00000" counts as no bound device: a toast says so and
                    // nothing opens.
                    if(macId.equals("00000")){
                        HaierApplication.ShowToast(AboutAppActivity.this,"当前未绑定设备", 2 * 1000);
                        return;
                    }
                    DeviceBean deviceBeans = new DeviceBean();
                    // The device record is looked up by the current user id and MAC. When no
                    // record is found the tap does nothing; otherwise the record's type is passed
                    // to FunctionIntroductionActivity.bulidIntent.
                    deviceBeans = HaierAppSqliteDB.getDeviceBeanByMac(AboutAppActivity.this, ConstServerMethod.getUserId(AboutAppActivity.this), macId);
                    if(deviceBeans != null)
                        startActivity(FunctionIntroductionActivity.bulidIntent(AboutAppActivity.this, deviceBeans.getTypeBean().getType()));
                }
                break;
            case R.id.ll_my_check_version:
                checkVersion();
                break;
            case R.id.exit_login:
                showExitLogin(AboutAppActivity.this,"");
                break;
            case R.id.ll_title_left:
                finish();
                break;
        }
    }

    /**
     * Callers start this screen with the returned explicit intent, which carries no extras.
     */
    public  static  Intent buildIntent(Context context){
        Intent intent = new Intent(context, AboutAppActivity.class);
        return intent;
    }

    /**
     * Only the dialog's OK button calls loginOut; the cancel callback does nothing here.
     */
    private void showExitLogin(Activity context, String content){
        DialogViews_typeAsk tDialog = new DialogViews_typeAsk(context, true, new DialogViews_typeAsk.DialogViews_ask() {

            @Override
            public void doOk() {
                loginOut();
            }

            @Override
            public void doCancel() {

            }
        });
        tDialog.setContentText("确定要退出当前帐号登录？");
        tDialog.setTitleText("温馨提示");
        tDialog.show();
    }

    /**
     * Sends the logout request. Only on code "00000" is the stored user id cleared and the login
     * screen started. Any other code leaves the user on this screen.
     */
    private void loginOut() {
        UserAPIUserLogout api1 = new UserAPIUserLogout();
        ISSHttpResponseHandler handler = new ISSHttpResponseHandler(api1, new BasicResponse.APIFinishCallback() {

            @Override
            @SuppressLint("InlinedApi")
            public void OnRemoteApiFinish(BasicResponse response) {
                if (response.mRetCode.equals("00000")) {
                    ConstServerMethod.setUserId(getApplicationContext(), "");

                    Intent intent = new Intent(AboutAppActivity.this, LoginMainActivity.class);
                    intent.putExtra("loginout", "1");
                    // NEW_TASK together with CLEAR_TASK discards the existing task, so Back cannot
                    // return to screens opened while logged in.
                    intent.setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    AboutAppActivity.this.finish();
                }
            }
        });

        ISSRestClient.execute(api1, this);
    }

    /**
     * 获取版本号
     * @return 当前应用的版本号
     */
    private String getVersionCode() {
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // versionCode is an int, and concatenating it with an empty string gives its decimal text.
        String version = info.versionCode+"";
        return version;
    }

    /**
     * 获取版本名称
     * @return 当前应用的版本名称
     */
    private String getVersionName() {
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            // Flags 0 requests no optional package details; only versionName and versionCode are
            // read.
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = info.versionName;
        return version;
    }

    /**
     * OK fires a VIEW intent on the server-supplied url, so the system picks an app, such as a
     * browser, to open the update link.
     */
    private void showVersion(Activity context, final String url, String description){
        DialogViews_typeAsk tDialog = new DialogViews_typeAsk(context,true, new DialogViews_typeAsk.DialogViews_ask() {

            @Override
            public void doOk() {
                Intent intent= new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }

            @Override
            public void doCancel() {

            }
        });
        tDialog.setContentText(description);
        tDialog.setTitleText("温馨提示");
        tDialog.show();
    }

    private void checkVersion(){
        // Connectivity is checked first, so no request is sent while offline.
        if (!NetUtils.isNetworkConnected(this)) {
            HaierApplication.ShowToast(this, "网络连接异常，请连接网络", 2 * 1000);
            return;
        }
        UserAPIGetVerison api1 = new UserAPIGetVerison();
        ISSHttpResponseHandler handler = new ISSHttpResponseHandler(api1, new BasicResponse.APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(BasicResponse response) {
                if (response.mRetCode.equals("00000")) {
                    UserAPIGetVerison.GetVerisonResponse r = (UserAPIGetVerison.GetVerisonResponse) response;
                    // When the server version is empty, no toast or dialog appears at all.
                    if(!TextUtils.isEmpty(r.version)) {
                        String appVersion = getVersionName();
                        if(!TextUtils.isEmpty(appVersion)){
                            // Dots are stripped and the digits read as numbers: local 1.2.3
                            // becomes 123 and server 1.3.0 becomes 130. Since 130 > 123 the update
                            // dialog appears; an equal or lower value shows the up-to-date toast.
                            appVersion = appVersion.replace(".","");
                            r.version = r.version.replace(".","");
                            long locationVersion = Long.parseLong(appVersion);
                            long webVersion = Long.parseLong(r.version);
                            if(webVersion > locationVersion){
                                showVersion(AboutAppActivity.this,r.resId, r.description);
                            } else{
                                HaierApplication.ShowToast(AboutAppActivity.this,"您的版本已是最新版本", 2 * 1000);
                            }
                        }else {
                            HaierApplication.ShowToast(AboutAppActivity.this,"您的版本已是最新版本", 2 * 1000);
                        }
                    }
                }else {
                    // Failure codes first pass through HaierApplication.toLogin with the server
                    // message, and something is shown only when it returns true. Code 01003 gets a
                    // fixed toast; other codes show the server message if it is non-empty.
                    boolean isToken = HaierApplication.toLogin(AboutAppActivity.this, response.mRetInfo);
                    if (isToken) {
                        if(response.mRetCode.equals("01003")){//版本未更新
                            HaierApplication.ShowToast(AboutAppActivity.this,"您已是最新版本", 2 * 1000);
                        }else {
                            if (response.mRetInfo != null && !TextUtils.isEmpty(response.mRetInfo)) {
                                HaierApplication.ShowToast(AboutAppActivity.this, response.mRetInfo, 2 * 1000);
                            }
                        }
                    }
                }
            }
        });

        ISSRestClient.execute(api1, this);
    }
}
