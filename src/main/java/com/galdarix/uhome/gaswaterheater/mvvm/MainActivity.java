/*
 * Main screen that hosts four pages in one container and shows one at a time by showing it and
 * hiding the other three. The pages are added once under fixed tags on a fresh start and looked up
 * by those tags after recreation. The device page is picked from the current device's type. A
 * drawer slides in with a scaling animation. Back presses go to registered callbacks first, then
 * to a double-press exit that stops the SDK and kills the process.
 */
package com.galdarix.uhome.gaswaterheater.mvvm;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.app.ActivityObservable;
import com.galdarix.uhome.gaswaterheater.app.BaseActivity;
import com.galdarix.uhome.gaswaterheater.app.service.AlarmService;
import com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.GasBoilerFragment;
import com.galdarix.uhome.gaswaterheater.mvvm.iot.waterheater.WaterHeaterFragment;
import com.galdarix.uhome.gaswaterheater.mvvm.my.MyFragment;
import com.galdarix.uhome.gaswaterheater.mvvm.service.ServiceFragment;
import com.galdarix.uhome.gaswaterheater.ui.utils.ToastUtils;
import com.galdarix.uhome.gaswaterheater.usdk.model.uGasBoilerModel;
import com.galdarix.uhome.gaswaterheater.utils.rom.StatusBarUtils;
import com.galdarix.uhomex.DeviceManager;
import com.galdarix.uhomex.usdk.model.uDeviceModel;
import com.galdarix.uhomex.usdk.uSDKApi;

/**
 * 应用主页面
 */
public class MainActivity extends BaseActivity implements GasBoilerFragment.OnFragmentInteractionListener,
    WaterHeaterFragment.OnFragmentInteractionListener {

    @Bind(R.id.ll_menu_control)
    LinearLayout mLlMenuControl;
    @Bind(R.id.ll_menu_service)
    LinearLayout mLlMenuService;
    @Bind(R.id.ll_menu_my)
    LinearLayout mLlMenuMy;
    @Bind(R.id.dl_main)
    DrawerLayout mDlMain;

    /**
     * Assigned in onCreate, by creation or tag lookup, before any switch method uses them.
     */
    private Fragment mGasBoilerFragment;
    private Fragment mWaterHeaterFragment;
    private Fragment mServiceFragment;
    private Fragment mMyFragment;

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows it.
     */
    private long mLastExitTime;

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_base_no_toolbar;
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void initView() {
        // Locks the end-side drawer closed so it cannot be swiped open, and removes the dim
        // overlay behind it.
        mDlMain.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,Gravity.END);
        mDlMain.setScrimColor(Color.TRANSPARENT);
    }

    public DrawerLayout getDrawerLayout(){
        return mDlMain;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts AlarmService on every creation, including recreation.
        startService(new Intent(this, AlarmService.class));
        // Only a fresh start adds the fragments; after recreation the framework restores them, so
        // adding again would stack duplicates, and they are found by the same tags instead.
        if (savedInstanceState == null) {
            mGasBoilerFragment = GasBoilerFragment.newInstance(null, null);
            mWaterHeaterFragment = WaterHeaterFragment.newInstance(null, null);
            mServiceFragment = ServiceFragment.newInstance(null, null);
            mMyFragment = MyFragment.newInstance(null, null);
            getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_main_fragment, mGasBoilerFragment, "GasBoilerFragment")
                .add(R.id.fl_main_fragment, mWaterHeaterFragment, "WaterHeaterFragment")
                .add(R.id.fl_main_fragment, mServiceFragment, "ServiceFragment")
                .add(R.id.fl_main_fragment, mMyFragment, "MyFragment")
                .commit();
            switchToDevDetail();
        } else {
            mGasBoilerFragment = getSupportFragmentManager().findFragmentByTag("GasBoilerFragment");
            mWaterHeaterFragment = getSupportFragmentManager().findFragmentByTag("WaterHeaterFragment");
            mServiceFragment = getSupportFragmentManager().findFragmentByTag("ServiceFragment");
            mMyFragment = getSupportFragmentManager().findFragmentByTag("MyFragment");
            switchToDevDetail();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-picks the device page each time a new intent reaches this activity.
        switchToDevDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void setListener() {
        //这里定义了抽屉滑动时的缩放效果
        mDlMain.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

                // slideOffset runs from 0 (closed) to 1 (open): content scales 1.0 to 0.8, the
                // drawer scales 0.7 to 1.0 and its alpha rises 0.6 to 1.0, while content shifts
                // right by the drawer width times the offset. At 0.5: content 0.9, drawer 0.85,
                // alpha 0.8, shift half the drawer width.
                View mContent = mDlMain.getChildAt(0);
                float scale = 1 - slideOffset;
                float endScale = 0.8f + scale * 0.2f;
                float startScale = 1 - 0.3f * scale;

                //设置左边菜单的缩放比例
                drawerView.setScaleX(startScale);
                drawerView.setScaleY(startScale);
                //设置左边菜单的透明度
                drawerView.setAlpha(0.6f + 0.4f * (1 - scale));

                //设置内容界面水平方向偏移量
                mContent.setTranslationX(drawerView.getMeasuredWidth() * (1 - scale));
                //设置内容界面的缩放中心
                mContent.setPivotX(0);
                // Scaling pivots on the left edge at mid-height, so content shrinks toward its
                // left side while being pushed right.
                mContent.setPivotY(mContent.getMeasuredHeight() / 2);
                mContent.invalidate();
                //设置内容界面的缩放
                mContent.setScaleX(endScale);
                mContent.setScaleY(endScale);

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Every close puts the end drawer back into the locked-closed state set in
                // initView.
                mDlMain.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,Gravity.END);
            }

        });
    }

    @OnClick({R.id.ll_menu_control, R.id.ll_menu_service, R.id.ll_menu_my})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_menu_control:
                switchToDevDetail();
                break;
            case R.id.ll_menu_service:
                switchToService();
                break;
            case R.id.ll_menu_my:
                switchToMy();
                break;

        }
    }

    private void switchToDevDetail() {
        uDeviceModel curDev = DeviceManager.getInstance().getCurDevice();
        // A uGasBoilerModel shows the gas boiler page; any other device, or none, shows the water
        // heater page.
        if(curDev != null && curDev instanceof uGasBoilerModel) {
            switchToGasBoiler();
        } else {
            switchToWaterHeater();
        }
    }

    private void switchToWaterHeater() {
        getSupportFragmentManager().beginTransaction()
            .show(mWaterHeaterFragment)
            .hide(mGasBoilerFragment)
            .hide(mServiceFragment)
            .hide(mMyFragment)
            .commit();
        mDlMain.closeDrawers();
        // The water heater page passes true here; the other three pages pass false.
        StatusBarUtils.setStatusBarLightMode(this,true);
    }

    private void switchToGasBoiler() {
        getSupportFragmentManager().beginTransaction()
            .show(mGasBoilerFragment)
            .hide(mWaterHeaterFragment)
            .hide(mServiceFragment)
            .hide(mMyFragment)
            .commit();
        mDlMain.closeDrawers();

        StatusBarUtils.setStatusBarLightMode(this,false);
    }

    private void switchToService() {
        getSupportFragmentManager().beginTransaction()
            .show(mServiceFragment)
            .hide(mGasBoilerFragment)
            .hide(mWaterHeaterFragment)
            .hide(mMyFragment)
            .commit();
        mDlMain.closeDrawers();

        StatusBarUtils.setStatusBarLightMode(this,false);
    }

    private void switchToMy() {
        getSupportFragmentManager().beginTransaction()
            .show(mMyFragment)
            .hide(mGasBoilerFragment)
            .hide(mWaterHeaterFragment)
            .hide(mServiceFragment)
            .commit();
        mDlMain.closeDrawers();

        StatusBarUtils.setStatusBarLightMode(this,false);
    }

    @Override
    public void onBackPressed() {
        // Any registered callback may consume the press by returning true, which skips the
        // remaining callbacks and the exit logic.
        if (mOnActivityCallbacks != null && mOnActivityCallbacks.size() > 0) {
            for (ActivityObservable.OnActivityCallback callback : mOnActivityCallbacks) {
                if (callback.onBackPressed()) {
                    return;
                }
            }
        }

        // Exit needs two presses within 2000 ms: a press at 10000 ms shows the toast and is
        // stored; one at 11500 (1500 apart) exits, one at 12500 (2500 apart) shows the toast
        // again.
        if (System.currentTimeMillis() - mLastExitTime > 2000) {
            ToastUtils.show(this, R.string.notice_exit_app);
            mLastExitTime = System.currentTimeMillis();
        } else {
            // Stops the SDK before killing the process.
            uSDKApi.stopSDK(this);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
            finish();
        }
    }

}
