package com.galdarix.uhome.gasboiler.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galdarix.app.smartwater.db.HaierAppSqliteDB;
import com.galdarix.app.smartwater.net.bean.DateBean;
import com.galdarix.app.smartwater.net.bean.DeviceBean;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.consts.ConstServerMethod;
import com.galdarix.uhome.gasboiler.service.StartSdkService;
import com.galdarix.uhome.gasboiler.utils.BoilerControlUtil;
import com.galdarix.uhome.gasboiler.utils.NetUtils;
import com.galdarix.uhome.gasboiler.utils.PackageUtils;
import com.galdarix.uhome.usdk.api.uSDKDeviceAlarm;
import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingFragmentActivity;
import java.util.ArrayList;

import ellatia.consts.ConstHeartMethod;

@SuppressLint({ "HandlerLeak", "ClickableViewAccessibility", "InflateParams" })
public class MainActivity extends SlidingFragmentActivity implements View.OnClickListener, View.OnTouchListener,
        View.OnLongClickListener, SeekBar.OnSeekBarChangeListener {

    FrameLayout activity_main_frame;
    private ImageView disconnected_tv;
    private ImageView close_cover_iv;
    private TextView heater_cur_status,temp_outdoor_lbl;
    public TextView temp_setted;
    private TextView temp_setted_lbl;
    private RelativeLayout heater_layout;
    private RelativeLayout rlPager;
    private RelativeLayout add_device_layout;
    private ImageView btnRight;
    private TextView mTitleView;
    private LinearLayout gradient_linearLayout;
    private SlidingMenu sm;

    private LinearLayout title_temp_layout;
    LinearLayout.LayoutParams params;
    private ImageView imgAlert;

    public Context mContext;

    private LinearLayout temper_num_linear;

    private LinearLayout activity_main;

    public boolean mHeaterOpenClose;
    public boolean mWaterOpenClose;

    private boolean mAlarmStatus;

    public Boolean isShowing;

    boolean isSetTemp;

    GasWater gasWater;
    int heatType;

    private DateBean exectHeaterBean;
    String setTempStr;
    private int setTemp;

    ServiceActivityNew mServiceActivityNew;
    MyActivityNew myActivityNew;

    private int setHeaterIndoorTemp;

    public boolean mMachineStatus;

    private boolean isMachinePowerOn() {
        return ConstHeartMethod.getOpenMachineStatus(ConstServerMethod.getMacId(MainActivity.this));
    }

    // The disconnected and cover images are hidden first. A heater or hot-water circuit that is
    // not open then falls through to the power-off view.
    private void updateMachinePowerOnViewStatus() {
        disconnected_tv.setVisibility(View.GONE);
        close_cover_iv.setVisibility(View.GONE);
        if (isHeater()) {
            boolean heaterOpen =
                    ConstHeartMethod.getHeaterOpen(ConstServerMethod.getMacId(MainActivity.this));
            heater_cur_status.setVisibility(View.VISIBLE);
            temp_outdoor_lbl.setVisibility(View.VISIBLE);
            temp_setted.setVisibility(View.VISIBLE);
            temp_setted_lbl.setVisibility(View.VISIBLE);
            if (heaterOpen) {
                temp_setted_lbl.setTextColor(getResources().getColor(R.color.haier_color1));
                temp_setted.setTextColor(getResources().getColor(R.color.haier_color1));

                disconnected_tv.setVisibility(View.GONE);
                close_cover_iv.setVisibility(View.GONE);

                // A pending exectHeaterBean overrides the set temperature the device reports. The
                // device value is read only when that bean is null.
                if (exectHeaterBean == null) {
                    setTempStr = ConstHeartMethod.getHeaterSetTemper(ConstServerMethod.getMacId(MainActivity.this));
                } else {
                    setTempStr = exectHeaterBean.getTemperature();
                }

                if (!TextUtils.isEmpty(setTempStr)) {
                    if (setTempStr.contains(".")) {
                        setTempStr = setTempStr.substring(0, setTempStr.indexOf("."));
                    }

                    // setTempStr is cut at the first "." before parsing, so "25.5" becomes 25. A
                    // value that is still not an integer string makes parseInt throw
                    // NumberFormatException. The result is clamped to 16..30, so "12" shows 16°
                    // and "35" shows 30°.
                    setTemp = Integer.parseInt(setTempStr);

                    if (setTemp < 16) {
                        setTemp = 16;
                    }
                    if (setTemp > 30) {
                        setTemp = 30;
                    }

                    temp_setted.setText(setTemp + "°");
                }
                temper_num_linear.setVisibility(View.VISIBLE);
                setTempNum(ConstHeartMethod.getHeaterActualTemper(ConstServerMethod.getMacId(MainActivity.this)));
                setBackgroundColor(setHeaterIndoorTemp);
                setHeaterBackGround();

            } else {
                // The heater reports powered on but is not open, so the power-off view is used.
                updateMachinePowerOffViewStatus();
            }
        } else {
            boolean hotWaterOpen = ConstHeartMethod.getHotWaterOpen(ConstServerMethod.getMacId(MainActivity.this));
            if (hotWaterOpen) {
                setHotWaterOpenStatus();
            } else {
                updateMachinePowerOffViewStatus();
            }
        }
    }

    Runnable mUpdateViewPager_Runnable;
    public MainHandler mHandler;

    private Boolean isPressHomeKey;

    // This is false while either sub-page object is still null, so no status request is made
    // before both exist.
    private boolean isInMainPage() {
        return (mServiceActivityNew != null) && (myActivityNew != null)
                && !mServiceActivityNew.isShowServiceView()
                && !myActivityNew.isShowMyView();
    }

    private boolean isTank() {
        return (ConstHeartMethod.getIsTank(mContext, ConstServerMethod.getMacId(MainActivity.this)));

    }

    public boolean setSpecialDeviceResultState(String num) {

        boolean resultFlag = false;

        if ((num != null) && num.contains("21900O")) {

            resultFlag = true;
            // While isSetTemp is set, this code is still reported as handled, but the now-add
            // display is not updated.
            if (isSetTemp) {

            } else {
                showNowAddTemp(true);
            }
        }
        return resultFlag;
    }

    // Get the actual temperature
    public void setActualTemper(){

        if (isHeater()) {
            // Heater actual temperature
            String heaterTemperature = ConstHeartMethod.getHeaterActualTemper(ConstServerMethod.getMacId(MainActivity.this));
            setTempNum(heaterTemperature);
        } else {
            // For a tank the storage temperature is shown instead of the outlet temperature, and
            // the add and reduce controls are hidden in both water cases.
            if(isTank()) {
                // Tank actual temperature
                setTempNum(ConstHeartMethod.getHeaterWaterStorage(ConstServerMethod.getMacId(MainActivity.this)).trim());
                setHotWaterBackGround();
                setAddReduceInvisible();

            }else{
                // Hot water actual temperature
                setTempNum(ConstHeartMethod.getHotWaterActualTemper(ConstServerMethod.getMacId(MainActivity.this)).trim());
                setAddReduceInvisible();
            }
        }
    }

    float DEV_CONTROL_61900e;
    float DEV_CONTROL_61900f;
    float DEV_CONTROL_61901k;

    // The codes are tested in order with contains, so the first match wins. The method returns
    // true only for a recognised code, even when isSetTemp suppresses the refresh.
    private boolean setSpecialDeviceState(String administrator) {

        boolean resultFlag = false;

        if ((administrator != null) && administrator.contains("61900e")) {
            resultFlag = true;
            if (isSetTemp) {

            } else {
                // The reported text is trimmed and parsed as a float, and parseFloat throws on a
                // value that is not numeric.
                float temperEpro =
                        Float.parseFloat(ConstHeartMethod.getHotWaterActualTemper(ConstServerMethod.getMacId(MainActivity.this)).trim());

                // The view refreshes only when the reading moves more than 3 degrees from the last
                // stored one. From 40, a reading of 42.5 is ignored and 44 refreshes. The stored
                // field starts at 0, so the first reading above 3 always refreshes.
                if (Math.abs(DEV_CONTROL_61900e - temperEpro) > 3) {
                    DEV_CONTROL_61900e = temperEpro;
                    setActualTemper();
                    setTemperINVISIBLE();
                }
            }
        } else if ((administrator != null) && administrator.contains("61901k")) {
            resultFlag = true;
            if (isSetTemp) {

            } else {
                float temperHeaterEpro = Float.parseFloat(ConstHeartMethod.getHeaterActualTemper(ConstServerMethod.getMacId(MainActivity.this)));

                if (Math.abs(DEV_CONTROL_61901k - temperHeaterEpro) > 3) {
                    DEV_CONTROL_61901k = temperHeaterEpro;
                    setActualTemper();
                    setTemperINVISIBLE();
                }
            }
        } else if ((administrator != null) && administrator.contains("61900f")) {
            resultFlag = true;
            // The hot-water check runs even while isSetTemp is set. Only the temperature refresh
            // is suppressed.
            checkHotWaterOkAndDialog();
            if (isSetTemp) {

            } else {
                float waterTemperEpro =
                        Float.parseFloat(ConstHeartMethod.getHeaterWaterStorage(ConstServerMethod.getMacId(MainActivity.this)).trim());

                if (Math.abs(DEV_CONTROL_61900f - waterTemperEpro) > 3) {
                    DEV_CONTROL_61900f = waterTemperEpro;
                    setActualTemper();
                    setTemperINVISIBLE();
                }
            }
        }else if((administrator != null) && administrator.contains("618001")){
            // This code only refreshes the gas-water heater temperature and ignores isSetTemp.
            resultFlag = true;
            gasWater.setmHeaterTemperature();
        }

        return resultFlag;
    }

    private void updateMachineChange(String num) {

        if ((num != null) && num.contains("21900K")) {
            if (isSetTemp) {

            } else {
                // Removing the pending runnable before posting it again means codes arriving
                // within 500 ms collapse into one pager update, run 500 ms after the last code.
                mHandler.removeCallbacks(mUpdateViewPager_Runnable);
                mHandler.postDelayed(mUpdateViewPager_Runnable, 500);
            }
        } else if ((num != null) && num.contains("21900M")) {
            if (isSetTemp) {

            } else {
                mHandler.removeCallbacks(mUpdateViewPager_Runnable);
                mHandler.postDelayed(mUpdateViewPager_Runnable, 500);
            }
        } else if ((num != null) && num.contains("21900J")) {
            if (isSetTemp) {

            } else {
                mHandler.removeCallbacks(mUpdateViewPager_Runnable);
                mHandler.postDelayed(mUpdateViewPager_Runnable, 500);
            }

        }

    }

    private DeviceBean deviceBean;
    String deviceType;
    private String tempMacId;
    private long startTime;

    private Intent mIntent;

    public static boolean mUpdateNowAdd = false;

    @Override
    public void onResume() {
        super.onResume();
        // The service is stopped and then started again. Both flags are then cleared, so the
        // restart happens once per trigger.
        if (PackageUtils.getBinderRunning() || isPressHomeKey) {
            mIntent = new Intent(MainActivity.this, StartSdkService.class);
            stopService(mIntent);
            startService(mIntent);
            PackageUtils.setBinderRunning(false);
            isPressHomeKey = false;
        }
        if (activity_main_frame.getVisibility() != View.GONE) {
            // A mac id of "00000" shows the add-device layout. The return skips the service-view
            // restart, the mUpdateNowAdd handling and setMainRunning(true).
            if (ConstServerMethod.getMacId(MainActivity.this).equals("00000")) {
                initAddDevLayout();
                return;
            } else {
                deviceBean = null;
                deviceBean =
                        HaierAppSqliteDB.getDeviceBeanByMac(
                                this,
                                ConstServerMethod.getUserId(MainActivity.this),
                                ConstServerMethod.getMacId(MainActivity.this));
                if (deviceBean != null) {
                    // getTypeBean() is dereferenced directly, so a stored device must carry a
                    // type.
                    deviceType = deviceBean.getTypeBean().getType();
                    mContext = MainActivity.this;
                    switchDevice(deviceType);
                    isShowing = true;
                    gasWater.isShowToast = true;
                }
            }
        }

        // When the service view is on top, the gas-water timer is stopped before the service page
        // restarts.
        if (mServiceActivityNew.isShowServiceView()
                && !myActivityNew.isShowMyView()) {
            destroyGasWaterTimer();
            mServiceActivityNew.reStart();
        }

        // mUpdateNowAdd is static, so any component can request this refresh. It is consumed once
        // here and cleared.
        if (mUpdateNowAdd) {
            showNowAddTemp(true);
            mUpdateNowAdd = false;
        }

        PackageUtils.setMainRunning(true);
    }

    // Toasts appear only while isShowing is true and stay for 2000 ms.
    public void showToast(String toast) {
        if (isShowing) {
            HaierApplication.ShowToast(this, toast, 2000);
        }
    }

    private void initAddDevLayout() {
        setOnClick();
        mTitleView.setText("添加设备");
        btnRight.setVisibility(View.GONE);
        // A weight of 0 stops the title temperature block from taking the spare height. The boiler
        // layout sets it back to 1.
        params = (LinearLayout.LayoutParams) title_temp_layout.getLayoutParams();
        params.weight = 0;
        title_temp_layout.setLayoutParams(params);
        rlPager.setVisibility(View.GONE);
        heater_layout.setVisibility(View.GONE);
        add_device_layout.setVisibility(View.VISIBLE);
        this.setDrawHashmap(activity_main, R.drawable.bg_common_blue);
    }

    private void switchDevice(String devType) {
        // Type "18" and type "19" both get a device layout. Any other type changes the views only
        // when the mac id is "00000".
        if (devType.equals("18") || devType.equals("19")) {
            if (activity_main_frame.getVisibility() != View.GONE) {
                initLayout(devType);
            }
        } else {
            if (ConstServerMethod.getMacId(MainActivity.this).equals(
                    "00000")) {
                initAddDevLayout();
            }
        }
    }

    private void initLayout(String devType) {

        setOnClick();

        btnRight.setVisibility(isGasMachine(devType) ? View.GONE : View.VISIBLE);
        rlPager.setVisibility(isGasMachine(devType) ? View.GONE : View.VISIBLE);

        // Only type "18" counts as a gas machine. It hides the right button and the pager,
        // subscribes to the device and starts the shared gas-water timer.
        if (isGasMachine(devType)) {

            this.setDrawHashmap(activity_main, R.drawable.bg_common_blue);

            imgAlert.setVisibility(View.INVISIBLE);
            params = (LinearLayout.LayoutParams) title_temp_layout.getLayoutParams();
            params.weight = 0;
            title_temp_layout.setLayoutParams(params);
            add_device_layout.setVisibility(View.GONE);
            heater_layout.setVisibility(View.VISIBLE);
            gasWater.updateGasWaterPage();
            mTitleView.setText("热水器");
            HaierApplication.getInst().getControlManager().subscriptionDevice(ConstServerMethod.getMacId(MainActivity.this));
            gasWater.initHotWaterTempChangeListener();
            gasWater.startTimer();
        }

        if (!isGasMachine(devType)) {

            gradient_linearLayout.setVisibility(View.INVISIBLE);
            heater_layout.setVisibility(View.GONE);
            add_device_layout.setVisibility(View.GONE);
            params = (LinearLayout.LayoutParams) title_temp_layout.getLayoutParams();
            params.weight = 1;
            title_temp_layout.setLayoutParams(params);
            heatType = -1;
            heater_layout.setVisibility(View.GONE);
            mTitleView.setText("海尔采暖炉");
            this.getNetTime();

            // refresh the outdoor temperature on device change or after one hour
            long timeDiffer = System.currentTimeMillis() - startTime;
            // The outdoor temperature is fetched again when no mac is remembered, the mac changed,
            // or more than 3,600,000 ms (one hour) passed since startTime. While startTime is
            // still 0, the difference always exceeds an hour.
            if (TextUtils.isEmpty(tempMacId)
                    || !ConstServerMethod.getMacId(MainActivity.this).equals(tempMacId)
                    || timeDiffer > 60 * 60 * 1000) {
                this.getOutDoorTemp();
            }
            updateView();
            // Status and reservation requests go out only when the sliding menu is closed, the
            // network is up, and neither the service view nor the my view is showing.
            if (!sm.isMenuShowing()) {
                if (NetUtils.isNetworkConnected(MainActivity.this)) {
                    if (isInMainPage()) {
                        this.getStatus(HaierApplication.indexContent);
                        this.getReservationInfo(HaierApplication.indexContent);
                    }
                } else {
                    showToast("网络连接异常，请连接网络");
                }
            }
            // The timer is static and shared, so every non-gas layout cancels it to keep gas-water
            // polling from running behind the boiler page.
            destroyGasWaterTimer();
        }

    }

    public void destroyGasWaterTimer() {
        if (GasWater.timer != null) {
            GasWater.timer.cancel();
            GasWater.timer = null;
        }
    }

    // A null type throws instead of being treated as a non-gas device.
    private boolean isGasMachine(String devType) {
        if (devType == null) {
            throw new IllegalArgumentException("devType can not be null");
        }
        return devType.equals("18");
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    // Index 1 holds the result, index 2 the command code and index 3 its value. When index 1
    // equals "RET_USDK_OK", the list must hold at least four elements or get() throws
    // IndexOutOfBoundsException.
    public void ControlResult(ArrayList<?> mArrayList) {
        if ("RET_USDK_OK".equals(mArrayList.get(1))) {
            if (mArrayList.get(2).equals("21900K")
                    && mArrayList.get(3).equals("319001")) {

                mHandler.removeCallbacks(mUpdateViewPager_Runnable);
                mHandler.postDelayed(mUpdateViewPager_Runnable, 500);
            }
            if (mArrayList.get(2).equals("21900K")
                    && mArrayList.get(3).equals("319000")) {
                mHandler.removeCallbacks(mUpdateViewPager_Runnable);
                mHandler.postDelayed(mUpdateViewPager_Runnable, 500);
            }
        }

        if ("RET_USDK_OK".equals(mArrayList.get(1))) {
            if (mArrayList.get(2).equals("21900M")
                    && mArrayList.get(3).equals("319001")) {

                mHandler.removeCallbacks(mUpdateViewPager_Runnable);
                mHandler.postDelayed(mUpdateViewPager_Runnable, 500);
            }
            if (mArrayList.get(2).equals("21900M")
                    && mArrayList.get(3).equals("319000")) {
                mHandler.removeCallbacks(mUpdateViewPager_Runnable);
                mHandler.postDelayed(mUpdateViewPager_Runnable, 500);
            }
        }

        if ("RET_USDK_OK".equals(mArrayList.get(1))) {
            if (mArrayList.get(2).equals("21900J")
                    && mArrayList.get(3).equals("319001")) {
                if (isHeater()) {
                    ConstHeartMethod.heaterOpen(mContext, ConstServerMethod.getMacId(MainActivity.this));
                } else if ("WATER".equals(HaierApplication.indexContent)) {
                    ConstHeartMethod.hotWaterOpen(mContext,ConstServerMethod.getMacId(MainActivity.this));
                }else{
                    // This throws whenever the device is not a heater and indexContent is anything
                    // other than "WATER", not only when it is null.
                    throw new IllegalArgumentException("HaierApplication.indexContent can not be null");
                }

            }
            if (mArrayList.get(2).equals("21900K")
                    && mArrayList.get(3).equals("319000")) {
                // The machine is closed only when the water flag is off, the heater flag is on,
                // and the network is connected. In every other combination this does nothing.
                if (mWaterOpenClose) {

                } else {
                    if (mHeaterOpenClose) {
                        if (NetUtils.isNetworkConnected(MainActivity.this)) {
                            ConstHeartMethod.closeMachine(MainActivity.this,ConstServerMethod.getMacId(MainActivity.this));
                        }
                    } else {

                    }
                }

            }
        }
    }

    public void updateAlarmMessage() {
        ArrayList<uSDKDeviceAlarm> mAlarmList =
                ConstHeartMethod.getAlarmList(mContext,ConstServerMethod.getMacId(mContext));
        if (mAlarmList != null) {
            for (uSDKDeviceAlarm ala : mAlarmList) {
                String mAlarmContent = ala.getAlarmMessage();
                // Null, empty, "519000" and "518000" count as no alarm. Each alarm overwrites the
                // status and views, so the last entry in the list decides what is shown.
                if (mAlarmContent != null && !mAlarmContent.equals("") && !"519000".equals(mAlarmContent) && !"518000".equals(mAlarmContent)) {
                    mAlarmStatus = true;
                    imgAlert.setVisibility(View.VISIBLE);
                    heater_cur_status.setText(mContext.getResources().getString(R.string.boiler_alarm));
                    heater_cur_status.setTextColor(mContext.getResources().getColor(R.color.red));
                } else {
                    mAlarmStatus = false;
                    imgAlert.setVisibility(View.GONE);
                    heater_cur_status.setText("当前正常");
                    heater_cur_status.setTextColor(mContext
                            .getResources().getColor(R.color.haier_color1));
                }
            }
        } else {
            mAlarmStatus = false;
            imgAlert.setVisibility(View.GONE);
            heater_cur_status.setText("当前正常");
            heater_cur_status.setTextColor(mContext
                    .getResources().getColor(R.color.haier_color1));
        }
    }

    private boolean isMachinePowerOnAndStatus() {
        int mBoilerStatus = BoilerControlUtil.getBoilerStatus(ConstServerMethod.getMacId(MainActivity.this));
        mMachineStatus = isMachinePowerOn();
        // This is true only when the machine reports powered on and the boiler status equals 0xCA
        // (202). It also stores the power state in mMachineStatus as a side effect.
        return mMachineStatus && (mBoilerStatus == 0xCA);
    }

}
