/*
 * Represents one appliance by combining a live uSDKDevice with values parsed from HTTP device
 * records. MAC, online status and sub type come from the live device when one is attached and fall
 * back to the parsed fields otherwise. The type identifier works the other way round: a parsed
 * value takes priority. Commands are built from mCmdAttr, which subclasses fill, then wrapped in
 * uCmdInfo and passed to uSDKApi.sendCommand. toHttpDevice and toHttpDeviceV4 turn the live device
 * into request DTOs, and the two parse methods read such DTOs back. Subclasses decide which alarms
 * count as errors, and hasError depends on that.
 */
package com.galdarix.uhomex.usdk.model;

import android.content.Context;
import android.text.TextUtils;

import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceAlarm;
import com.galdarix.uhome.usdk.api.uSDKDeviceStatusConst;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.uDevice;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.uDeviceType;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.uDeviceVer;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.uSmartlinkVer;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.uDeviceV4;
import com.galdarix.uhomex.usdk.model.attr.DeviceAttr;
import com.galdarix.uhomex.usdk.uSDKApi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The Sdk device entity model.
 * Each device should extends this entity model.
 */

public abstract class uDeviceModel<Attr extends DeviceAttr> implements Serializable {
    /**
     * Stays null unless a subclass sets it; every send method does nothing while it is null.
     */
    protected Attr mCmdAttr;//发送给设备的命令属性
    protected String mCmdGroupName;//命令的组名(组控命令使用)

    /**
     * Refreshed from the live device's attribute map on each getStatusAttr call.
     */
    private Attr mStatusAttr;//设备的状态属性
    private uSDKDevice mDevice;
    private String mName;
    /**
     * mMac and mStatus are set only by the parse methods and are returned only when no live device
     * is attached.
     */
    private String mMac;
    private uSDKDeviceStatusConst mStatus;
    private String mMachineId;
    private String mTypeIdentifier;
    private boolean mIsVirtual;
    private boolean mIsRemoteLogin;
    private int mSubType;
    private String mSmartLinkSoftwareVersion;
    private String mSmartLinkPlatform;

    public uDeviceModel() {
    }

    public uDeviceModel(Attr statusAttr) {
        this.mStatusAttr = statusAttr;
    }

    public uDeviceModel(uSDKDevice device, Attr statusAttr) {
        this.mStatusAttr = statusAttr;
        this.mDevice = device;
    }

    /**
     * Copies only the name, live device, status and command attributes, and the virtual flag. MAC,
     * status, type, sub type, group name, remote-login and smartlink fields keep their defaults.
     * The attribute objects are shared, not cloned. getStatusAttr is called here, so the shared
     * status attributes are first refreshed from the source's device.
     */
    public uDeviceModel(uDeviceModel<Attr> device) {
        if (device != null) {
            this.mName = device.getName();
            this.mDevice = device.getDevice();
            this.mStatusAttr = device.getStatusAttr();
            this.mCmdAttr = device.getCmdAttr();
            mIsVirtual = device.isVirtual();
        }
    }

    public boolean isVirtual() {
        return mIsVirtual;
    }
    public void setIsVirtual(boolean isVirtual) {
        mIsVirtual = isVirtual;
    }

    public boolean isRemoteLogin() {
        return mIsRemoteLogin;
    }

    public void setRemoteLogin(boolean remoteLogin) {
        mIsRemoteLogin = remoteLogin;
    }

    public uSDKDevice getDevice() {
        return mDevice;
    }

    public String getMac() {
        // The live device's MAC wins, and mMac applies only when no uSDKDevice is attached.
        if (mDevice != null) {
            return mDevice.getDeviceMac();
        } else {
            return mMac;
        }
    }

    public void setDevice(uSDKDevice device) {
        this.mDevice = device;
    }

    public String getMachineId() {
        return mMachineId;
    }

    public void setMachineId(String machineId) {
        this.mMachineId = machineId;
    }

    public boolean isOnline() {
        // Both ONLINE and READY count as online, and a missing device or a null status counts as
        // offline. Unlike getOnlineStatus, this never reads the parsed mStatus, so a model built
        // only from HTTP data returns false here even if it was parsed as READY.
        return mDevice != null && mDevice.getStatus() != null &&
                (mDevice.getStatus() == uSDKDeviceStatusConst.STATUS_ONLINE
                        || mDevice.getStatus() == uSDKDeviceStatusConst.STATUS_READY);
    }

    public uSDKDeviceStatusConst getOnlineStatus() {
        // Without a live device this falls back to the parsed status, which is STATUS_OFFLINE or
        // STATUS_READY, or null if no parse has run.
        if (mDevice != null) {
            return mDevice.getStatus();
        } else {
            return mStatus;
        }
    }

    public boolean isReady() {
        // Stricter than isOnline: only STATUS_READY qualifies.
        return mDevice != null && mDevice.getStatus() != null && mDevice.getStatus().equals(uSDKDeviceStatusConst.STATUS_READY);
    }

    public Attr getStatusAttr() {
        // Side effect: each call first refreshes the attributes from the live device.
        updateAttr();
        return mStatusAttr;
    }

    public Attr getCmdAttr() {
        return mCmdAttr;
    }

    public void updateAttr() {
        // If any of the three is null, this does nothing and the previous attribute values stay in
        // place.
        if (mStatusAttr != null && mDevice != null && mDevice.getAttributeMap() != null) {
            mStatusAttr.resetAttrMap(mDevice.getAttributeMap());
        }
    }

    /**
     * 设备的nickName
     *
     * @return
     */
    public String getName() {
        return this.mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    /**
     * 设备类型标识
     *
     * @return
     */
    public String getTypeIdentifier() {
        // A parsed type identifier takes priority over the live device's. If neither is available,
        // an empty string is returned instead of null.
        if (!TextUtils.isEmpty(mTypeIdentifier)) {
            return mTypeIdentifier;
        }
        return mDevice != null ? !TextUtils.isEmpty(mDevice.getTypeIdentifier()) ?
                mDevice.getTypeIdentifier() : "" : "";
    }

    /**
     * 设备子类型
     *
     * @return
     */
    public int getSubType() {
        // A live middle type of 0 or below is treated as unknown, so the hex sub type parsed from
        // HTTP is used instead; for example, a parsed "1A" gives 26.
        if (mDevice != null && mDevice.getMiddle_type() > 0) {
            return mDevice.getMiddle_type();
        } else {
            return mSubType;
        }
    }

    /**
     * Subclass hooks that classify alarms; both hasError overloads rely on isAlarmError.
     */
    public abstract boolean isAlarmError(uSDKDeviceAlarm alarm);

    public abstract boolean isAlarmWarning(uSDKDeviceAlarm alarm);

    public abstract String getWarningMsg(uSDKDeviceAlarm alarm);

    public abstract String getErrorCode(uSDKDeviceAlarm alarm);

    public String getCmdGroupName() {
        return mCmdGroupName;
    }

    /**
     * 发送检测设备状态指令
     */
    public abstract void sendCheckStatus(Context context);


    /**
     * 发送设备检测故障指令
     */
    public abstract void sendCheckAlarm(Context context);

    public String getSmartLinkSoftwareVersion() {
        return mSmartLinkSoftwareVersion;
    }

    public String getSmartLinkPlatform() {
        return mSmartLinkPlatform;
    }

    /**
     * 发送命令属性
     *
     * @param context 上下文
     * @param sn      命令序列号
     */
    public void sendCmd(Context context, int sn) {
        // Uses the caller's sequence number instead of drawing one from uSDKApi, and sends nothing
        // when mCmdAttr is null.
        if (mCmdAttr != null) {
            uCmdInfo cmdInfo = new uCmdInfo(mCmdAttr.getAllAttrs());
            cmdInfo.setCmdSn(sn);
            uSDKApi.sendCommand(context, getDevice(), cmdInfo);
        }
    }

    /**
     * 发送命令属性
     *
     * @param context 上下文
     * @return 返回uSDK的全局命令序列号
     */
    public int sendCmd(Context context) {
        // Returns -1 when mCmdAttr is null and nothing is sent.
        int sn = -1;
        if (mCmdAttr != null) {
            uCmdInfo cmdInfo = new uCmdInfo(mCmdAttr.getAllAttrs());
            // A sequence number is drawn only when a command will actually be sent.
            sn = uSDKApi.getNextGlobalCmdSn();
            cmdInfo.setCmdSn(sn);
            uSDKApi.sendCommand(context, getDevice(), cmdInfo);
        }
        return sn;
    }

    /**
     * 发送组控命令
     *
     * @param context 上下文
     * @return 返回uSDK的全局命令序列号
     */
    public int sendGroupCmd(Context context) {
        int sn = -1;
        // Needs both command attributes and a non-empty group name; otherwise nothing is sent and
        // -1 is returned.
        if (mCmdAttr != null && !TextUtils.isEmpty(mCmdGroupName)) {
            uCmdInfo cmdInfo = new uCmdInfo(mCmdAttr.getAllAttrs());
            sn = uSDKApi.getNextGlobalCmdSn();
            cmdInfo.setCmdSn(sn);
            cmdInfo.setIsGroupCmd(true);
            cmdInfo.setGroupCmdName(mCmdGroupName);
            uSDKApi.sendCommand(context, getDevice(), cmdInfo);
        }
        return sn;
    }

    /**
     * Model to uDevice
     *
     * @return
     */
    public uDevice toHttpDevice() {
        // Only the name is filled in when no live device is attached.
        uDevice device = new uDevice();
        device.setName(getName());
        uSDKDevice usdkDevice = getDevice();
        if (usdkDevice != null) {
            device.setMac(usdkDevice.getDeviceMac());
            // The MAC is also used as the device id.
            device.setId(usdkDevice.getDeviceMac());
            uDeviceType type = new uDeviceType();
            type.setTypeIdentifier(usdkDevice.getTypeIdentifier());
            uDeviceVer version = new uDeviceVer();
            version.setEProtocolVer(usdkDevice.getEProtocolVer());
            uSmartlinkVer alinkVersion = new uSmartlinkVer();
            alinkVersion.setSmartLinkSoftwareVersion(usdkDevice.getSmartLinkSoftwareVersion());
            alinkVersion.setSmartLinkDevfileVersion(usdkDevice.getSmartLinkDevfileVersion());
            alinkVersion.setSmartLinkHardwareVersion(usdkDevice.getSmartLinkHardwareVersion());
            alinkVersion.setSmartLinkPlatform(usdkDevice.getSmartLinkPlatform());
            version.setSmartlink(alinkVersion);
            device.setType(type);
            device.setVersion(version);
        }
        return device;
    }

    /**
     * Model to uDeviceV4
     *
     * @return
     */
    public uDeviceV4 toHttpDeviceV4() {
        uDeviceV4 device = new uDeviceV4();
        device.setName(getName());
        uSDKDevice usdkDevice = getDevice();
        if (usdkDevice != null) {
            device.setId(usdkDevice.getDeviceMac());
            uDeviceV4.TypeInfoBean typeInfoBean = new uDeviceV4.TypeInfoBean();
            typeInfoBean.setTypeId(usdkDevice.getTypeIdentifier());
            device.setTypeInfo(typeInfoBean);
            List<uDeviceV4.DeviceModulesBean> deviceModulesBeanList = new ArrayList<>();
            uDeviceV4.DeviceModulesBean deviceModulesBean = new uDeviceV4.DeviceModulesBean();
            deviceModulesBean.setModuleId(usdkDevice.getDeviceMac());
            // A single module entry describes the Wi-Fi module under the device MAC, with its
            // version data as key/value pairs. parseHttpDeviceV4 reads the softwareVers and
            // platform keys back from this structure.
            deviceModulesBean.setModuleType("wifimodule");
            List<uDeviceV4.DeviceModulesBean.ModuleInfosBean> moduleInfosBeanList = new ArrayList<>();
            uDeviceV4.DeviceModulesBean.ModuleInfosBean ip = new uDeviceV4.DeviceModulesBean.ModuleInfosBean();
            ip.setKey("ip");
            ip.setValue(usdkDevice.getIp());
            uDeviceV4.DeviceModulesBean.ModuleInfosBean hardwareVers = new uDeviceV4.DeviceModulesBean.ModuleInfosBean();
            hardwareVers.setKey("hardwareVers");
            hardwareVers.setValue(usdkDevice.getSmartLinkHardwareVersion());
            uDeviceV4.DeviceModulesBean.ModuleInfosBean softwareVers = new uDeviceV4.DeviceModulesBean.ModuleInfosBean();
            softwareVers.setKey("softwareVers");
            softwareVers.setValue(usdkDevice.getSmartLinkSoftwareVersion());
            uDeviceV4.DeviceModulesBean.ModuleInfosBean configVers = new uDeviceV4.DeviceModulesBean.ModuleInfosBean();
            configVers.setKey("configVers");
            configVers.setValue(usdkDevice.getSmartLinkDevfileVersion());
            uDeviceV4.DeviceModulesBean.ModuleInfosBean protocol = new uDeviceV4.DeviceModulesBean.ModuleInfosBean();
            protocol.setKey("protocolVers");
            protocol.setValue(usdkDevice.getEProtocolVer());
            uDeviceV4.DeviceModulesBean.ModuleInfosBean platform = new uDeviceV4.DeviceModulesBean.ModuleInfosBean();
            platform.setKey("platform");
            platform.setValue(usdkDevice.getSmartLinkPlatform());
            uDeviceV4.DeviceModulesBean.ModuleInfosBean supportUpgrade = new uDeviceV4.DeviceModulesBean.ModuleInfosBean();
            supportUpgrade.setKey("supportUpgrade");
            // The module is always marked as upgradable, whatever the device reports.
            supportUpgrade.setValue("1");
            moduleInfosBeanList.add(ip);
            moduleInfosBeanList.add(hardwareVers);
            moduleInfosBeanList.add(softwareVers);
            moduleInfosBeanList.add(configVers);
            moduleInfosBeanList.add(protocol);
            moduleInfosBeanList.add(platform);
            moduleInfosBeanList.add(supportUpgrade);
            deviceModulesBean.setModuleInfos(moduleInfosBeanList);
            deviceModulesBeanList.add(deviceModulesBean);
            device.setDeviceModules(deviceModulesBeanList);
        }
        return device;
    }

    /**
     * Parse uDevice to model
     *
     * @param device uDevice
     * @return 是否成功
     */
    public boolean parseHttpDevice(uDevice device) {
        boolean isSuccess = true;
        if (device != null) {
            this.mName = device.getName();
            this.mMac = device.getMac();
            // A missing status, or one that is not online, maps to STATUS_OFFLINE; otherwise the
            // status becomes STATUS_READY, so parsing never yields STATUS_ONLINE.
            this.mStatus = device.getStatus() == null || !device.getStatus().isOnline() ?
                    uSDKDeviceStatusConst.STATUS_OFFLINE : uSDKDeviceStatusConst.STATUS_READY;
            if (device.getType() != null) {
                // If the sub type is not valid hex, the error is printed and otherwise ignored.
                // mTypeIdentifier is assigned before the parse and so is kept, while mSubType
                // keeps its earlier value.
                try {
                    this.mTypeIdentifier = device.getType().getTypeIdentifier();
                    if (!TextUtils.isEmpty(device.getType().getSubType())) {
                        // The sub type arrives as hex text; for example, "0C" becomes 12.
                        mSubType = Integer.parseInt(device.getType().getSubType(), 16);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (device.getVersion() != null && device.getVersion().getSmartlink() != null) {
                // Empty smartlink values leave any previously stored values unchanged.
                if (!TextUtils.isEmpty(device.getVersion().getSmartlink().getSmartLinkSoftwareVersion())) {
                    mSmartLinkSoftwareVersion = device.getVersion().getSmartlink().getSmartLinkSoftwareVersion();
                }
                if (!TextUtils.isEmpty(device.getVersion().getSmartlink().getSmartLinkPlatform())) {
                    mSmartLinkPlatform = device.getVersion().getSmartlink().getSmartLinkPlatform();
                }
            }
        } else {
            // Only a null device fails; partial data still counts as success.
            isSuccess = false;
        }
        return isSuccess;
    }

    /**
     * Parse uDeviceV4 to model
     *
     * @param device uDeviceV4
     * @return 是否成功
     */
    public boolean parseHttpDeviceV4(uDeviceV4 device) {
        boolean isSuccess = true;
        if (device != null) {
            this.mName = device.getName();
            this.mMac = device.getId();
            // V4 status is a boolean: true maps to STATUS_READY and false to STATUS_OFFLINE.
            this.mStatus = device.isStatus() ?
                    uSDKDeviceStatusConst.STATUS_READY : uSDKDeviceStatusConst.STATUS_OFFLINE;
            if (device.getTypeInfo() != null) {
                try {
                    this.mTypeIdentifier = device.getTypeInfo().getTypeId();
                    if (!TextUtils.isEmpty(device.getTypeInfo().getDeviceType())) {
                        // Here the hex sub type comes from the type info's device type field.
                        mSubType = Integer.parseInt(device.getTypeInfo().getDeviceType(), 16);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (device.getDeviceModules() != null && !device.getDeviceModules().isEmpty()) {
                for (uDeviceV4.DeviceModulesBean deviceModulesBean : device.getDeviceModules()) {
                    // Only wifimodule entries are read, the same module type that toHttpDeviceV4
                    // writes. If several entries match, the last softwareVers and platform values
                    // win. Unlike parseHttpDevice, values are stored even when empty.
                    if (deviceModulesBean.getModuleType().equals("wifimodule")) {
                        for (uDeviceV4.DeviceModulesBean.ModuleInfosBean moduleInfosBean : deviceModulesBean.getModuleInfos()) {
                            if (moduleInfosBean.getKey().equals("softwareVers")) {
                                mSmartLinkSoftwareVersion = moduleInfosBean.getValue();
                            }
                            if (moduleInfosBean.getKey().equals("platform")) {
                                mSmartLinkPlatform= moduleInfosBean.getValue();
                            }
                        }
                    }
                }
            }

        } else {
            isSuccess = false;
        }
        return isSuccess;
    }

    /**
     * 获取设备告警信息
     *
     * @return
     */
    public List<uSDKDeviceAlarm> getAlarmList() {
        // Returns null, not an empty list, when no live device is attached.
        return mDevice != null ? mDevice.getAlarmList() : null;
    }

    /**
     * 判断设备的报警是否有故障
     *
     * @return
     */
    public boolean hasError() {
        List<uSDKDeviceAlarm> alarmList = getAlarmList();
        // Returns true at the first alarm the subclass classifies as an error; a null or empty
        // list gives false.
        if (alarmList != null && !alarmList.isEmpty()) {
            for (uSDKDeviceAlarm item : alarmList) {
                if (isAlarmError(item)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断设备的报警是否有故障
     *
     * @param compareList 要判断的报警信息
     * @return
     */
    public boolean hasError(List<uSDKDeviceAlarm> compareList) {
        // Runs the same check on a list the caller supplies instead of the live device's alarms.
        if (compareList != null && !compareList.isEmpty()) {
            for (uSDKDeviceAlarm item : compareList) {
                if (isAlarmError(item)) {
                    return true;
                }
            }
        }
        return false;
    }
}
