/*
 * Closes the screen when the current water heater can no longer be used, and gives subclasses a
 * validity check to run before they send commands. Status-change and alarm events arrive on the
 * main thread. Each event is narrowed to the current device by its MAC, and then the device's
 * online, ready, error and switch flags decide whether to call finish(). The current device is
 * read fresh from the DeviceManager singleton on every call, so nothing is cached here.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.waterheater.zerocoldwater;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.app.BaseActivity;
import com.galdarix.uhome.gaswaterheater.ui.utils.ToastUtils;
import com.galdarix.uhome.gaswaterheater.usdk.model.attr.WaterHeaterAttr;
import com.galdarix.uhome.gaswaterheater.usdk.model.uWaterHeaterModel;
import com.galdarix.uhome.usdk.api.uSDKDeviceAlarm;
import com.galdarix.uhome.usdk.api.uSDKDeviceAttribute;
import com.galdarix.uhomex.DeviceManager;
import com.galdarix.uhomex.usdk.event.uSDKDevAlarmEvent;
import com.galdarix.uhomex.usdk.event.uSDKDevStatusChangeEvent;
import com.galdarix.uhomex.usdk.model.uDeviceModel;

import java.util.List;
import java.util.Map;

public class ZeroBaseActivity extends BaseActivity {
    @Override
    public void onEventMainThread(final uSDKDevStatusChangeEvent event) {
        uWaterHeaterModel curDev = getCurWaterHeater();

        // Events carry a map keyed by device MAC, and only the current device's entry matters. A
        // null device or a missing entry leaves statusMap null.
        Map<String, uSDKDeviceAttribute> statusMap = null;
        if (curDev != null) {
            statusMap = event.getStatusMap().get(curDev.getMac());
        }
        // 这里看具体业务，若不需刷新状态和UI相关，直接注释掉即可！
        final WaterHeaterAttr waterHeaterAttr = statusMap == null ? null : new WaterHeaterAttr(statusMap);
        // A non-null attribute means curDev was non-null, so updateChangeCurView can call methods
        // on the device without checking it for null.
        if (waterHeaterAttr != null) {
            updateChangeCurView(curDev, waterHeaterAttr);
        }

    }

    @Override
    public void onEventMainThread(final uSDKDevAlarmEvent event) {
        final uWaterHeaterModel curDev = getCurWaterHeater();

        List<uSDKDeviceAlarm> alarmList = null;
        if (curDev != null) {
            alarmList = event.getAlarmMap().get(curDev.getMac());
        }
        handleAlarmList(curDev, alarmList);
    }

    /**
     * Returns null when no device is selected or when the selected device is not a
     * uWaterHeaterModel. The instanceof test alone already rejects null.
     */
    public uWaterHeaterModel getCurWaterHeater() {
        uDeviceModel curDev = DeviceManager.getInstance().getCurDevice();
        if (curDev != null && curDev instanceof uWaterHeaterModel) {
            curDev = (uWaterHeaterModel) curDev;
        } else {
            curDev = null;
        }
        return (uWaterHeaterModel) curDev;
    }

    /**
     * Offline and not-ready both show the same toast and finish. A ready device finishes when it
     * reports an error or is switched off.
     */
    private void updateChangeCurView(uWaterHeaterModel dev, WaterHeaterAttr waterHeaterAttr) {
        if (!dev.isOnline()) {
            ToastUtils.show(this, "设备已离线");
            finish();
        } else if (!dev.isReady()) {
            ToastUtils.show(this, "设备已离线");
            finish();
        } else if (dev.isReady()) {
            if (dev.hasError()) {
                finish();
            }
            if (!dev.isSwitchOn()) {
                finish();
            }
        }
    }

    /**
     * The decision rests only on dev.hasError(). A null device keeps the screen open.
     */
    private void handleAlarmList(uWaterHeaterModel dev, List<uSDKDeviceAlarm> alarmList) {
        if (dev != null && dev.hasError()) {
            finish();
        }
    }

    /**
     * Offline and not-ready both show the same string resource in the error dialog and return
     * false.
     */
    protected boolean checkDeviceValidate(uWaterHeaterModel curDev) {
        boolean validateFlag = false;

        if (curDev != null && curDev.getDevice() != null) {
            if (!curDev.isOnline()) {
                showErrorDlg(getString(R.string.notice_err_dev_offline_water_heater));
            } else if (!curDev.isReady()) {
                showErrorDlg(getString(R.string.notice_err_dev_offline_water_heater));
            } else {
                validateFlag = true;
            }
        } else {
            // A null model or a null underlying device gets a fixed literal message instead of a
            // string resource.
            showErrorDlg("设备不能为空");
        }

        return validateFlag;
    }
}
