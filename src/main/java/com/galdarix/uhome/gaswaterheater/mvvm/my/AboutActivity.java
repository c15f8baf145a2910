/*
 * Shows an About screen with the installed version name and two menu rows: one opens
 * IntroduceActivity, and the other asks the app-update service whether a newer release exists.
 * setListener relies on initView having run first, because it attaches this activity as the click
 * handler of the two rows that initView looks up. An update check shows a progress dialog. Each
 * result callback dismisses that dialog, then either shows a toast or opens the download link in a
 * browser.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.my;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.app.BaseActivity;
import com.galdarix.uhome.gaswaterheater.app.MyApp;
import com.galdarix.uhome.gaswaterheater.ui.utils.ToastUtils;
import com.galdarix.uhome.gaswaterheater.usdk.model.uGasBoilerModel;
import com.galdarix.uhome.gaswaterheater.utils.PackageUtil;
import com.galdarix.uhomex.DeviceManager;
import com.galdarix.uhomex.openapi.OpenApiErrorInfo;
import com.galdarix.uhomex.openapi.api.impl_v4.uAppUpdateApiV4Impl;
import com.galdarix.uhomex.openapi.api.uAppUpdateApi;
import com.galdarix.uhomex.openapi.model.AppModel;
import com.galdarix.uhomex.usdk.model.uDeviceModel;
import com.galdarix.uhomex.usdk.uSDKApi;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Application context rather than this activity; it is used only to read this app's package
     * info.
     */
    private Context mContext;
    private RelativeLayout mMenuIntroduce, mMenuUpdate;
    private int mCurVersionCode;
    private String mCurVersionName;

    @Override
    protected void setView() {
        setContentView(R.layout.activity_about);
    }

    @Override
    protected void initView() {
        mContext = MyApp.getInstance().getApplicationContext();
        mMenuIntroduce = (RelativeLayout) findViewById(R.id.menu_introduce);
        mMenuUpdate = (RelativeLayout) findViewById(R.id.menu_update);

        //当前版本号
        getCurrentVersion();
        // Shows the version name read just above; if the package lookup failed, mCurVersionName
        // keeps its default of null.
        TextView mTextVersion = (TextView) findViewById(R.id.text_version);
        mTextVersion.setText(mCurVersionName);

        // Both rows contain a child with the same id text_name, so each lookup is scoped to its
        // own row to reach the right label.
        TextView tvDeviceManager = (TextView) mMenuIntroduce.findViewById(R.id.text_name);
        tvDeviceManager.setText(getString(R.string.text_about_menu_1));
        TextView tvAbout = (TextView) mMenuUpdate.findViewById(R.id.text_name);
        tvAbout.setText(getString(R.string.text_about_menu_2));
    }

    @Override
    protected void setListener() {
        mMenuIntroduce.setOnClickListener(this);
        mMenuUpdate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.menu_introduce:
                // True only when the current device is a uGasBoilerModel, so IntroduceActivity
                // learns which kind of device is in use.
                intent.putExtra("extra.heater.or.water", isHeaterOrWater());
                intent.setClass(this, IntroduceActivity.class);
                startActivity(intent);
                break;
            case R.id.menu_update:
                checkForUpdate();
                break;
        }
    }

    private boolean isHeaterOrWater() {
        uDeviceModel uDeviceModel = DeviceManager.getInstance().getCurDevice();
        // instanceof is already false for null, so the result is true only for a non-null
        // uGasBoilerModel.
        if (uDeviceModel != null && uDeviceModel instanceof uGasBoilerModel){
            return true;
        } else {
            return false;
        }
    }

    private void getCurrentVersion() {
        try {
            // Flag 0 asks for no optional package data, since only the version code and name are
            // read; on NameNotFoundException both fields keep their previous values.
            PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            mCurVersionCode = pi.versionCode;
            mCurVersionName = pi.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
    }

    private void checkForUpdate() {
        // The dialog stays up until onFailure or onSuccess dismisses it.
        showProgressDlg(getString(R.string.progress_app_update));
        String sequenceId = "0";
        uAppUpdateApi api = new uAppUpdateApiV4Impl();
        api.checkAppUpdate(this, this, uSDKApi.getAppId(), sequenceId, new uAppUpdateApi.ResultListener() {

            @Override
            public void onFailure(OpenApiErrorInfo error) {
                dismissProgressDlg();
                ToastUtils.show(getApplicationContext(), error.getErrMsg(AboutActivity.this));
            }

            @Override
            public void onSuccess(AppModel appUpdate) {
                dismissProgressDlg();
                try {

                    // The server version must be a plain integer and is compared with the
                    // installed version code. With an installed code of 11, "12" opens the
                    // download link and "11" shows the up-to-date notice. A non-numeric value such
                    // as "1.2" throws NumberFormatException, which is caught below and also shows
                    // the up-to-date notice.
                    int appNewVer = Integer.parseInt(appUpdate.getVersion());

                    int appCurVer = PackageUtil.getAppVersionCode(getApplicationContext());

                    if (appNewVer > appCurVer) {
                        // String.valueOf turns a null field into the text "null" instead of
                        // throwing.
                        String versionName = String.valueOf(appUpdate.getVersionName());
                        String content = String.valueOf(appUpdate.getDescription());
                        String url = String.valueOf(appUpdate.getAppUrl());
                        // ACTION_VIEW hands the URL to whatever app handles its scheme; any
                        // exception while starting it, such as no matching app, shows a link-error
                        // toast instead.
                        try {
                            Intent intent=new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(url);
                            intent.setData(content_url);
                            startActivity(intent);
                        } catch (Exception e) {
                            ToastUtils.show(getApplicationContext(), "下载链接错误");
                        }
                    } else {
                        ToastUtils.show(getApplicationContext(), R.string.notice_app_update_newest);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    ToastUtils.show(getApplicationContext(), R.string.notice_app_update_newest);
                }
            }
        });
    }
}
