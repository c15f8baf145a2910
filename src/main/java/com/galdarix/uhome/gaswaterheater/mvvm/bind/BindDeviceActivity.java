/*
 * Runs the device-binding flow across seven pages: Wi-Fi selection, barcode scan or manual entry,
 * smart-config hint and progress, then success or failure. One index identifies a page everywhere:
 * the PageFlag ordinal, the fragment array, and the tag, stepper-step and title tables. Fragment
 * callbacks move forward through jumpTab, which pushes a back-stack entry named by the page tag,
 * or back through goBackStep, which pops to a named entry; onBackPressed reads those same names.
 * After smart config succeeds, the device is bound through DeviceManager, then registered with the
 * app server using the scanned serial and the last received location.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.bind;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.badoualy.stepperindicator.StepperIndicator;
import com.djlink.third.location.common.event.LocationResultEvent;
import com.djlink.third.location.common.model.LocationResultModel;
import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.app.ActivityObservable;
import com.galdarix.uhome.gaswaterheater.app.BaseActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.bind.backup.BackupInvoiceActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.bind.barcode.BarcodeInputFragment;
import com.galdarix.uhome.gaswaterheater.mvvm.bind.barcode.BarcodeScanFragment;
import com.galdarix.uhome.gaswaterheater.mvvm.bind.done.DoneFailureFragment;
import com.galdarix.uhome.gaswaterheater.mvvm.bind.done.DoneSuccessFragment;
import com.galdarix.uhome.gaswaterheater.mvvm.bind.smartconfig.SmartConfigHintFragment;
import com.galdarix.uhome.gaswaterheater.mvvm.bind.smartconfig.SmartConfigProgressFragment;
import com.galdarix.uhome.gaswaterheater.mvvm.bind.wifi.SelectWifiFragment;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl.uDevExtraBindApiImpl;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uDevExtraBindApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.ErrorInfo;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.req.UASReqDeviceBind;
import com.galdarix.uhome.gaswaterheater.ui.utils.ToastUtils;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhomex.DeviceManager;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.uDeviceV4;
import com.galdarix.uhomex.usdk.model.uDeviceModel;
import com.galdarix.uhomex.usdk.model.uDeviceModelFake;
import com.galdarix.uhomex.usdk.uSDKApi;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

/**
 * 绑定设备界面
 */
public class BindDeviceActivity extends BaseActivity implements SelectWifiFragment.OnFragmentInteractionListener,
        BarcodeInputFragment.OnFragmentInteractionListener, BarcodeScanFragment.OnFragmentInteractionListener,
        SmartConfigProgressFragment.OnFragmentInteractionListener, DoneSuccessFragment.OnFragmentInteractionListener,
        DoneFailureFragment.OnFragmentInteractionListener {

    /**
     * Number of pages. It must equal the length of FRAGMENT_TAG, FRAGMENT_STEP_INDEX and
     * FRAGMENT_TITLE_ID, and the number of PageFlag values.
     */
    public static final int COUNT_FRAGMENT = 7;
    public static final int IDX_SELECT_WIFI = 0;
    public static final int IDX_BARCODE_SCAN = 1;
    public static final int IDX_BARCODE_INPUT = 2;
    public static final int IDX_SMART_HINT = 3;
    public static final int IDX_SMART_PROGRESS = 4;
    public static final int IDX_DONE_SUCCESS = 5;
    public static final int IDX_DONE_FAILURE = 6;
    /**
     * Each tag is used both to add its fragment and to name that fragment's back-stack entry,
     * which is how onBackPressed and goBackStep find pages. The order follows the IDX constants.
     */
    private static final String[] FRAGMENT_TAG = {
            SelectWifiFragment.TAG,
            BarcodeScanFragment.TAG,
            BarcodeInputFragment.TAG,
            SmartConfigHintFragment.TAG,
            SmartConfigProgressFragment.TAG,
            DoneSuccessFragment.TAG,
            DoneFailureFragment.TAG
    };
    /**
     * Stepper position for each page. Scan and manual input share step 1, and success and failure
     * share step 4, so the seven pages map onto steps 0 to 4.
     */
    private static final int[] FRAGMENT_STEP_INDEX = {0, 1, 1, 2, 3, 4, 4};
    /**
     * Title for each page, in the same order. Both done pages share one title.
     */
    private static final int[] FRAGMENT_TITLE_ID = {
            R.string.title_bind_1_wifi,
            R.string.title_bind_2_barcode_scan,
            R.string.title_bind_2_barcode_input,
            R.string.title_bind_3_smartlink_hint,
            R.string.title_bind_3_smartlink_progress,
            R.string.title_bind_4_done,
            R.string.title_bind_4_done
    };
    /**
     * Filled by initFragments on first launch, or by restoreFragments after recreation, before any
     * page is shown.
     */
    private Fragment[] mFragments = new Fragment[COUNT_FRAGMENT];
    @Bind(R.id.stepperIndicator)
    StepperIndicator stepperIndicator;
    @Bind(R.id.ll_step_hint)
    LinearLayout llStepHint;
    /**
     * Index of the page most recently shown by jumpTab, showFirstFragment or goBackStep.
     * onBackPressed does not update it.
     */
    private int mCurIndex;
    @Bind(R.id.text_tab_wifi)
    TextView textTabWifi;
    @Bind(R.id.text_tab_choose)
    TextView textTabChoose;
    @Bind(R.id.text_tab_init)
    TextView textTabInit;
    @Bind(R.id.text_tab_config)
    TextView textTabConfig;
    @Bind(R.id.text_tab_done)
    TextView textTabDone;
    // 记录被绑定设备的扫码信息
    private String mDevSn;
    /**
     * Name supplied with the serial. When it is empty, doBindDevice falls back to the app name
     * followed by the device MAC.
     */
    private String mDeviceName;
    /**
     * Static, so the value from the last valid serial outlives this activity instance and can be
     * read by other classes.
     */
    public static boolean sIsGasBoiler;
    /**
     * Both stay 0.0 until a successful location event arrives. They are sent as strings in both
     * bind requests, for example "0.0".
     */
    private double mLatitude, mLongitude;

    @Override
    protected void setView() {
        setContentView(R.layout.activity_bind_device);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 无保存界面状态, 即首次启动
        if (savedInstanceState == null) {
            // Fresh instances must exist before showFirstFragment, because it reads them through
            // getFragment.
            initFragments();
            showFirstFragment();
        }
        // 有保存界面状态
        else {
            FragmentManager fm = getSupportFragmentManager();
            // findFragmentByTag returns null for pages never added before the state was saved.
            // Those pages get fresh instances in restoreFragments.
            restoreFragments(fm);
        }
    }

    /**
     * 首次进入时, 初始化 mFragments 数组
     */
    private void initFragments() {
        if (mFragments == null) {
            mFragments = new Fragment[COUNT_FRAGMENT];
        }
        // Array positions follow the IDX constants; for example, position 4 is IDX_SMART_PROGRESS.
        mFragments[0] = new SelectWifiFragment();
        mFragments[1] = new BarcodeScanFragment();
        mFragments[2] = new BarcodeInputFragment();
        mFragments[3] = new SmartConfigHintFragment();
        mFragments[4] = new SmartConfigProgressFragment();
        mFragments[5] = new DoneSuccessFragment();
        mFragments[6] = new DoneFailureFragment();
    }

    /**
     * 恢复状态时, 从 FragmentManager 中恢复 mFragments 数组
     */
    private void restoreFragments(FragmentManager fm) {
        if (mFragments == null) {
            mFragments = new Fragment[COUNT_FRAGMENT];
        }
        // Starts from fresh instances, then replaces each slot with the instance FragmentManager
        // recreated under the same tag. Every slot ends up non-null, and pages that were restored
        // stay the same objects the container holds.
        initFragments();
        for (int i = 0; i < mFragments.length; i++) {
            Fragment restored = fm.findFragmentByTag(FRAGMENT_TAG[i]);
            if (restored != null) {
                mFragments[i] = restored;
            }
        }
    }

    /**
     * 仅在确定fragment对象已存在时才可调用
     */
    private <F extends Fragment> F getFragment(int index) {
        // The cast is unchecked, so the caller's declared type decides the result type. An index
        // at or beyond the array length returns null. A negative index throws inside the try,
        // which also yields null.
        try {
            if (mFragments != null && mFragments.length > index) {
                return (F) mFragments[index];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    void showFirstFragment() {
        // Unlike jumpTab, this sets no animations. The entry is still pushed, so that when it is
        // alone on the stack, onBackPressed sees depth 1 and finishes.
        mCurIndex = IDX_SELECT_WIFI;
        setTitle(FRAGMENT_TITLE_ID[mCurIndex]);
        Fragment fragment = getFragment(mCurIndex);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.rl_fragment, fragment, FRAGMENT_TAG[IDX_SELECT_WIFI])
                    .addToBackStack(FRAGMENT_TAG[mCurIndex])
                    .commitAllowingStateLoss();
        }
        stepperIndicator.setCurrentStep(FRAGMENT_STEP_INDEX[IDX_SELECT_WIFI]);
    }

    @Override
    public void jumpTab(PageFlag flag) {
        // The ordinal is the page index. For example, SMART_HINT has ordinal 3, which selects
        // SmartConfigHintFragment, the smartlink hint title and stepper step 2.
        mCurIndex = flag.ordinal();
        setTitle(FRAGMENT_TITLE_ID[mCurIndex]);
        Fragment fragment = getFragment(mCurIndex);
        if (fragment != null) {
            // The four animations cover enter and exit for this push, plus the reverse pair used
            // when the entry is popped. commitAllowingStateLoss does not throw when a callback
            // arrives after the activity state has been saved.
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.custom_slide_in_right, R.anim.custom_slide_out_left, R.anim.custom_slide_in_left, R.anim.custom_slide_out_right)
                    .replace(R.id.rl_fragment, fragment, FRAGMENT_TAG[mCurIndex])
                    .addToBackStack(FRAGMENT_TAG[mCurIndex])
                    .commitAllowingStateLoss();
        }
        stepperIndicator.setCurrentStep(FRAGMENT_STEP_INDEX[mCurIndex]);
    }

    @Override
    public void onBackPressed() {
        try {
            // The name of the entry below the top gives the index of the page being returned to.
            // With only the first page on the stack the result is negative, and the activity closes
            // instead of popping into an empty container.
            FragmentManager fm = getSupportFragmentManager();
            int depth = fm.getBackStackEntryCount();
            // For example, a stack of SELECT_WIFI, BARCODE_SCAN and SMART_HINT gives depth 3.
            // Entry 1 carries the scan tag, so curIndex is 1, and step 1 and the scan title are
            // set. A name that is not in FRAGMENT_TAG also gives -1, and the activity finishes.
            int curIndex = depth < 2 ? -1
                    : Arrays.asList(FRAGMENT_TAG).indexOf(fm.getBackStackEntryAt(depth - 2).getName());
            if (curIndex < 0) {
                MobclickAgent.onEvent(this, "ConnectNet_back");
                finish();
            } else {
                // Reports the event, then sets the stepper and title for the page being returned
                // to, all before the pop happens.
                umengAnalysisBackPressed(curIndex);
                stepperIndicator.setCurrentStep(FRAGMENT_STEP_INDEX[curIndex]);
                setTitle(FRAGMENT_TITLE_ID[curIndex]);
                super.onBackPressed();
            }
        } catch (ActivityObservable.BackEventConsumedException e) {
            // 返回事件已被消费, 不再调用 finish()
        }
    }

    /**
     * 按下返回键时, 根据返回到的页面上报统计事件
     */
    private void umengAnalysisBackPressed(int curIndex) {
        // Chooses the event by the page's class. Only the Wi-Fi and manual-input pages report
        // anything, and for manual input the current title picks between the two events.
        Fragment fragment = getFragment(curIndex);
        if (fragment instanceof SelectWifiFragment) {
            MobclickAgent.onEvent(this, "ScanCode_back");
        } else if (fragment instanceof BarcodeScanFragment) {
        } else if (fragment instanceof BarcodeInputFragment) {
            String title = getTitle().toString();
            if ("设备配置".equals(title)) {
                MobclickAgent.onEvent(this, "DeviceConfig_back");
            } else {
                MobclickAgent.onEvent(this, "Init_back");
            }
        } else if (fragment instanceof SmartConfigHintFragment) {
        } else if (fragment instanceof SmartConfigProgressFragment) {
        } else if (fragment instanceof DoneSuccessFragment) {
        } else if (fragment instanceof DoneFailureFragment) {
        }
    }

    /**
     * 退回到指定 stepIndex
     */
    private void goBackStep(int targetIndex) {
        mCurIndex = targetIndex;
        // Flag 0 pops every entry above the most recent one with this name and leaves that page on
        // top. For example, with a stack of Wi-Fi, scan and input, goBackStep(IDX_SELECT_WIFI)
        // removes the scan and input entries.
        getSupportFragmentManager().popBackStack(FRAGMENT_TAG[targetIndex], 0);
        stepperIndicator.setCurrentStep(FRAGMENT_STEP_INDEX[mCurIndex]);
        setTitle(FRAGMENT_TITLE_ID[mCurIndex]);
    }

    @Override
    public void onConfirmWiFiInfo(String wifiName, String wifiPassword) {
        // The credentials go to the progress page now, well before that page is shown after the
        // barcode step.
        SmartConfigProgressFragment smartProgressFragment = getFragment(IDX_SMART_PROGRESS);
        if (smartProgressFragment != null) {
            smartProgressFragment.setWiFiSSID(wifiName);
            smartProgressFragment.setWiFiPasswd(wifiPassword);
        }
        jumpTab(PageFlag.BARCODE_SCAN);
    }

    @Override
    public void onGotValidSn(String sn, String deviceName, boolean isGasBoiler) {
        // The serial becomes the machine id in both bind requests.
        mDevSn = sn;
        mDeviceName = deviceName;
        sIsGasBoiler = isGasBoiler;
        jumpTab(PageFlag.SMART_HINT);
    }

    @Override
    public void onSwitchToScan() {
        goBackStep(IDX_BARCODE_SCAN);
    }

    @Override
    public void onCancelScan() {
        goBackStep(IDX_SELECT_WIFI);
    }

    @Override
    public void onSwitchInput() {
        MobclickAgent.onEvent(this, "ScanCode_input");
        jumpTab(PageFlag.BARCODE_INPUT);
    }

    @Override
    public void onCancelInput() {
        goBackStep(IDX_SELECT_WIFI);
    }

    @Override
    public void onSmartlinkSuccess(uSDKDevice devInfo) {
        MobclickAgent.onEvent(this, "DeviceConfig_success");
        // Binding starts directly from the smart-config result. The device's MAC, together with
        // the stored serial and name, feeds the requests.
        doBindDevice(devInfo);
    }

    @Override
    public void onSmartlinkFailure(SmartConfigProgressFragment.Error error, String errorMsg) {
        ToastUtils.show(this, "配网失败, 请重试");
        MobclickAgent.onEvent(this, "DeviceConfig_fail");
        jumpTab(PageFlag.DONE_FAILURE);
    }

    @Override
    public void onSmartlinkCancelSuccess() {
        // Cancelling returns to the hint page whether or not the cancel itself succeeded, so smart
        // config can be started again.
        goBackStep(IDX_SMART_HINT);
    }

    @Override
    public void onSmartlinkCancelFailure(SmartConfigProgressFragment.Error error, String errorMsg) {
        goBackStep(IDX_SMART_HINT);
        ToastUtils.show(this, errorMsg);
    }

    @Override
    public void onBindFinish() {
        // The invoice backup screen replaces this one, so going back from there does not return
        // into the flow.
        startActivity(new Intent(this, BackupInvoiceActivity.class));
        finish();
    }

    @Override
    public void onSmartlinkRetry() {
        // 3 equals IDX_SMART_HINT, so a retry pops back to the hint page and discards the progress
        // and result entries above it.
        goBackStep(3);
    }

    @Override
    public void onBindGiveUp() {
        finish();
    }

    /**
     * EventBus finds this handler by its method name and runs it on the main thread. Only a
     * successful result with data updates the coordinates; a failed one leaves the previous
     * values.
     */
    public void onEventMainThread(LocationResultEvent locationEvent) {
        if (locationEvent.isSuccess() && locationEvent.getLocationResult() != null) {
            LocationResultModel result = locationEvent.getLocationResult();
            mLatitude = result.getLatitude();
            mLongitude = result.getLongitude();
            // 移除已处理的粘性事件
            EventBus.getDefault().removeStickyEvent(locationEvent);
        }
    }

    /**
     * 具体的绑定操作
     */
    private void doBindDevice(uSDKDevice devInfo) {
        showProgressDlg(getString(R.string.loading_dev_bind));

        // With no name from the barcode step, the app name is followed directly by the device MAC,
        // with no separator.
        String name = !TextUtils.isEmpty(mDeviceName) ? mDeviceName : (getString(R.string.app_name) + devInfo.getDeviceMac());

        // The model gathers the name, SDK device and serial. It builds the HTTP device object here
        // and later supplies the MAC and machine id to the extra bind.
        final uDeviceModel deviceVo = new uDeviceModelFake();

        deviceVo.setName(name);
        deviceVo.setDevice(devInfo);
        deviceVo.setMachineId(mDevSn);

        // 绑定新设备
        final uDeviceV4 device = deviceVo.toHttpDeviceV4();
        uDeviceV4.LocationBean location = new uDeviceV4.LocationBean();
        location.setLatitude(String.valueOf(mLatitude));
        location.setLongitude(String.valueOf(mLongitude));
        device.setLocation(location);

        // Runs in two stages: the platform bind, then, on its success, the extra app-server
        // registration. A failure in either stage reports DeviceBindFail and opens the failure
        // page.
        DeviceManager.getInstance().bindDevice(this, device, new DeviceManager.SimpleListener() {
            @Override
            public void onSuccess() {
                MobclickAgent.onEvent(BindDeviceActivity.this, "DeviceBindSuccess");

                // The dialog is dismissed before the second request starts, so the extra
                // registration runs with no progress dialog showing.
                dismissProgressDlg();

                doBindExtraDevice(deviceVo, new DeviceManager.SimpleListener() {
                    @Override
                    public void onSuccess() {
                        showSuccessDlg("绑定成功！");
                        jumpTab(PageFlag.DONE_SUCCESS);
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        MobclickAgent.onEvent(BindDeviceActivity.this, "DeviceBindFail");
                        dismissProgressDlg();
                        jumpTab(PageFlag.DONE_FAILURE);
                    }
                });
            }

            @Override
            public void onFailure(String errMsg) {
                MobclickAgent.onEvent(BindDeviceActivity.this, "DeviceBindFail");
                dismissProgressDlg();
                jumpTab(PageFlag.DONE_FAILURE);
            }
        });
    }

    /**
     * 绑定完成后, 继续补充别的信息
     */
    private void doBindExtraDevice(uDeviceModel devInfo, final DeviceManager.SimpleListener simpleListener) {
        // Sends the app id, the scanned serial as machine id and the stored coordinates, keyed by
        // the device MAC. The result is passed on to the given listener; when the listener is
        // null, the result is simply dropped.
        uDevExtraBindApi api = new uDevExtraBindApiImpl();

        UASReqDeviceBind reqDeviceBind = new UASReqDeviceBind();
        reqDeviceBind.setAppId(uSDKApi.getAppId());
        reqDeviceBind.setMachineId(devInfo.getMachineId());
        reqDeviceBind.setLatitude(String.valueOf(mLatitude));
        reqDeviceBind.setLongitude(String.valueOf(mLongitude));
        api.addDevice(this, devInfo.getMac(), reqDeviceBind, new uDevExtraBindApi.ResultListener() {
            @Override
            public void onSuccess(boolean success) {
                if (simpleListener != null) {
                    simpleListener.onSuccess();
                }
            }

            @Override
            public void onFailure(ErrorInfo error) {
                if (simpleListener != null) {
                    simpleListener.onFailure(error.getErrMsg());
                }
            }
        });
    }

    /**
     * 绑定流程中的跳转标识
     */
    public enum PageFlag {
        /**
         * jumpTab uses these ordinals as array indexes, so this order must match the IDX constants
         * and the three tables. Inserting or reordering a value shifts every page.
         */
        SELECT_WIFI,
        BARCODE_SCAN,
        BARCODE_INPUT,
        SMART_HINT,
        SMART_PROGRESS,
        DONE_SUCCESS,
        DONE_FAILURE,
    }
}
