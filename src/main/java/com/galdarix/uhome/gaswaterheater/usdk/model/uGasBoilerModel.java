/*
 * Wraps a gas boiler device for the UI. Getters read the latest status attribute and fall back to
 * 0, false or null when none is held. Control methods only stage one change by replacing mCmdAttr
 * with a fresh GasBoilerAttr; the status and alarm queries are the ones that also send it through
 * sendCmd. Model variants are told apart by exact matches of the type identifier against fixed
 * lists, and the water tank flag is read from one hex byte of that identifier. Alarm messages are
 * looked up as GasBoilerAlarm entries to get codes and ids.
 */
package com.galdarix.uhome.gaswaterheater.usdk.model;

import android.content.Context;
import android.text.TextUtils;

import com.galdarix.uhome.gaswaterheater.usdk.model.alarm.GasBoilerAlarm;
import com.galdarix.uhome.gaswaterheater.usdk.model.attr.GasBoilerAttr;
import com.galdarix.uhome.gaswaterheater.utils.HexUtils;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceAlarm;
import com.galdarix.uhomex.usdk.model.uDeviceModel;

import java.util.Arrays;

public class uGasBoilerModel extends uDeviceModel<GasBoilerAttr> {

    /**
     * uDeviceModelFactory compares this against the main type parsed as decimal, so it is the
     * string "19" that selects this model.
     */
    public static final int MAIN_TYPE = 0x13;
    public static final int SUB_TYPE_XX = 0x04;

    //标准 HEHL
    public static final String[] TYPE_ID_HEHL = new String[]{
            "111c120024000810190400418002290000000000000000000000000000000000",
            "111c120024000810190400418002290000000001000000000000000000000000",
            "111c120024000810190400418002290000000002000000000000000000000000",
            "111c120024000810190400418002290000000003000000000000000000000000",
            "111c120024000810190400418002290000000004000000000000000000000000",
            "111c120024000810190400418002290000000008000000000000000000000000",
            "111c120024000810190400418002290000000009000000000000000000000000",
            "111c12002400081019040041800229000000000a000000000000000000000000",
            "111c12002400081019040041800229000000000b000000000000000000000000",
            "111c12002400081019040041800229000000000c000000000000000000000000",
            "111c120024000810190400418002290000000005000000000000000000000000"};

    //FS
    public static final String[] TYPE_ID_FS = new String[]{
            "111c120024000810190400418002294200000000000000000000000000000000",
            "111c120024000810190400418002294200000001000000000000000000000000",
            "111c120024000810190400418002294200000002000000000000000000000000",
            "111c120024000810190400418002294200000003000000000000000000000000",
            "111c120024000810190400418002294200000004000000000000000000000000",
            "111c120024000810190400418002294200000005000000000000000000000000",
            "111c120024000810190400418002294200000008000000000000000000000000",
            "111c120024000810190400418002294200000009000000000000000000000000",
            "111c12002400081019040041800229420000000a000000000000000000000000",
            "111c12002400081019040041800229420000000b000000000000000000000000",
            "111c12002400081019040041800229420000000c000000000000000000000000"};

    //HC3
    public static final String[] TYPE_ID_HC3 = new String[]{
            "111c120024000810190400418002294400000000000000000000000000000000",
            "111c120024000810190400418002294400000001000000000000000000000000"};

    //HN1
    public static final String[] TYPE_ID_HN1 = new String[]{
            "111C120024000810190400418003330000000000000000000000000000000000",
            "111C120024000810190400418003330000000001000000000000000000000000",
    };

    /**
     * Starts with an empty GasBoilerAttr and no device, which is the form the factory creates.
     */
    public uGasBoilerModel() {
        super(new GasBoilerAttr());
    }

    public uGasBoilerModel(uSDKDevice device) {
        super(device, new GasBoilerAttr());
    }

    /**
     * Hands the given model to the base constructor, which decides what the new model shares with
     * it.
     */
    public uGasBoilerModel(uGasBoilerModel device) {
        super(device);
    }

    /**
     * Lets the caller supply the attribute object for the device instead of a new one.
     */
    public uGasBoilerModel(uSDKDevice device, GasBoilerAttr attr) {
        super(device, attr);
    }

    //型号判断
    public boolean isTypeHEHL() {
        String typeId = getTypeIdentifier();
        // A null or empty identifier returns false before the lookup. Otherwise the match is exact
        // and case sensitive, so an identifier differing only in letter case from a listed one
        // gives false.
        return !TextUtils.isEmpty(typeId) && Arrays.asList(TYPE_ID_HEHL).contains(typeId);
    }

    public boolean isTypeFS(){
        String typeId = getTypeIdentifier();
        return !TextUtils.isEmpty(typeId) && Arrays.asList(TYPE_ID_FS).contains(typeId);
    }

    public boolean isTypeHN1() {
        String typeId = getTypeIdentifier();
        // The HN1 entries use an upper-case C where the other lists use a lower-case one, so an
        // identifier must arrive in that exact case to match.
        return !TextUtils.isEmpty(typeId) && Arrays.asList(TYPE_ID_HN1).contains(typeId);
    }

    /**
     * 判断是否有水箱
     */
    public boolean hasWaterTank() {
        String typeId = getTypeIdentifier();
        return hasWaterTank(typeId);
    }

    public boolean hasWaterTank(String typeId) {
        boolean hasTank = true;
        // Null or any identifier of 40 characters or fewer gives false. Otherwise characters 38
        // and 39 are read as one hex byte.
        if (typeId != null && typeId.length() > 40) {
            String breakOff = typeId.substring(38, 40); //[38:39]39-40 状态集
            byte[] breakOffBytes = HexUtils.hexStringToByte(breakOff);
            // Only bit 0 of the first converted byte counts: a byte of 0x03 has it set and gives
            // true, while 0x02 gives false.
            byte safetyLock = (byte) (breakOffBytes[0] & 0x01); //[38:39]39-40 AA.xxx   0=无水箱功能 1=有水箱功能
            if (safetyLock == (byte) 0x01) {
                hasTank = true;
            } else {
                hasTank = false;
            }
        } else {
            hasTank = false;
        }
        return hasTank;
    }

    @Override
    public void sendCheckStatus(Context context) {
        // Replaces any staged change with a status query and sends it at once, so a control change
        // staged just before this call is lost.
        mCmdAttr = new GasBoilerAttr();
        mCmdAttr.checkStatus();
        sendCmd(context, 0);
    }

    @Override
    public void sendCheckAlarm(Context context) {
        // Replaces any staged change with an alarm query and sends it immediately, the same way as
        // the status query.
        mCmdAttr = new GasBoilerAttr();
        mCmdAttr.checkAlarm();
        sendCmd(context, 0);
    }

    /**
     * 电源控制
     */
    public boolean isSwitchOn() {
        GasBoilerAttr attr = getStatusAttr();
        return attr != null && attr.isSwitchOn();
    }

    public void switchOn() {
        // Only stages the change; nothing reaches the device until mCmdAttr is sent. A later
        // setter call replaces it with a new attribute, so only the last staged change survives.
        mCmdAttr = new GasBoilerAttr();
        mCmdAttr.setSwitch(true);
    }

    public void switchOff() {
        mCmdAttr = new GasBoilerAttr();
        mCmdAttr.setSwitch(false);
    }

    /**
     * 采暖开关控制
     */
    public boolean isHeaterOn() {
        GasBoilerAttr attr = getStatusAttr();
        return attr != null && attr.isHeaterSwitchOn();
    }
    public void heaterOn() {
        mCmdAttr = new GasBoilerAttr();
        mCmdAttr.setHeaterSwitch(true);
    }

    public void heaterOff() {
        mCmdAttr = new GasBoilerAttr();
        mCmdAttr.setHeaterSwitch(false);
    }
    /**
     * 热水开关控制
     */
    public boolean isWaterOn() {
        GasBoilerAttr attr = getStatusAttr();
        return attr != null && attr.isWaterSwitchOn();
    }
    public void waterOn() {
        mCmdAttr = new GasBoilerAttr();
        mCmdAttr.setWaterSwitch(true);
    }
    public void waterOff() {
        mCmdAttr = new GasBoilerAttr();
        mCmdAttr.setWaterSwitch(false);
    }

    /**
     * 采暖设置
     */
    public void setHeaterTemperature(int temperature) {
        mCmdAttr = new GasBoilerAttr();
        // The temperature is passed through unchanged, with no range check in this class.
        mCmdAttr.setHeaterTempSetting(temperature);
    }

    public int getHeaterTempSetting() {
        GasBoilerAttr attr = getStatusAttr();
        // Returns 0 when no status has arrived, which cannot be told apart from a reported setting
        // of 0.
        return (attr != null) ? attr.getHeaterTempSetting() : 0;
    }

    public int getHeaterTemperature() {
        GasBoilerAttr attr = getStatusAttr();
        return attr != null ? attr.getHeaterTemp() : 0;
    }

    /**
     * 洗浴设置
     */
    public void setWaterTemperature(int temperature) {
        mCmdAttr = new GasBoilerAttr();
        mCmdAttr.setWaterTempSetting(temperature);
    }
    public int getWaterTempSetting() {
        GasBoilerAttr attr = getStatusAttr();
        return (attr != null) ? attr.getWaterTempSetting() : 0;
    }
    public int getWaterTemperature() {
        GasBoilerAttr attr = getStatusAttr();
        return attr != null ? attr.getWaterTemp() : 0;
    }

    /**
     * 水箱温度设置
     */
    public void setTankTemperature(int temperature) {
        mCmdAttr = new GasBoilerAttr();
        mCmdAttr.setWaterTankSetting(temperature);
    }

    public int getTankTempSetting() {
        GasBoilerAttr attr = getStatusAttr();
        return (attr != null) ? attr.getWaterTankSetting() : 0;
    }

    public int getWaterTankTemp() {
        GasBoilerAttr attr = getStatusAttr();
        return (attr != null) ? attr.getWaterTankTemp() : 0;
    }

    /**
     * 室内温度设置
     */
    public void setIndoorTempSetting(int temperature) {
        mCmdAttr = new GasBoilerAttr();
        mCmdAttr.setIndoorTempSetting(temperature);
    }

    public int getIndoorTempSetting() {
        GasBoilerAttr attr = getStatusAttr();
        return (attr != null) ? attr.getIndoorTempSetting() : 0;
    }

    public int getIndoorTemp() {
        GasBoilerAttr attr = getStatusAttr();
        return attr != null ? attr.getIndoorTemp() : 0;
    }

    /**
     * 即热模式
     */
    public void heatingNowOpen(int temp) {
        mCmdAttr = new GasBoilerAttr();
        // Writes the same heat-now field that heatingNowClose sets to 0, so 0 acts as the off
        // value and is not usable as a temperature here.
        mCmdAttr.setHeatNow(temp);
    }

    public void heatingNowClose() {
        mCmdAttr = new GasBoilerAttr();
        mCmdAttr.setHeatNow(0);
    }

    public int getHeatingNowTemp() {
        GasBoilerAttr attr = getStatusAttr();
        return attr != null ? attr.getHeatNowTemp() : 0;
    }

    public boolean isOrderHeaterRunning() {
        GasBoilerAttr attr = getStatusAttr();
        return attr != null && attr.isOrderHeaterRunning();
    }

    /*
     * 判断是否是恒温
     */
    public boolean isTemperatureControl() {
        GasBoilerAttr attr = getStatusAttr();
        // Reports constant-temperature mode only when the tank temperature reads exactly 100. Any
        // other reading, or no status at all, gives false.
        return attr != null && attr.getWaterTankTemp() == 100;
    }

    public boolean isFinishHeating(){
        GasBoilerAttr attr = getStatusAttr();
        // Requires a status and the water tank term flag to be off. With no status it returns
        // false, not finished.
        return attr != null && !attr.isWaterTankTermOn();
    }
        
    public void reset() {
        mCmdAttr = new GasBoilerAttr();
        // Stages a reset command only; like the other control methods, it has no effect until
        // mCmdAttr is sent.
        mCmdAttr.setReset();
    }

    /**
     * 当前状态机是采暖还是热水
     */
    public GasBoilerAttr.ThreeWayValve getThreeWayValve() {
        GasBoilerAttr attr = getStatusAttr();
        // Returns null when no status is held, so callers must check for null before comparing
        // valve positions.
        return attr != null ? attr.getThreeWayValve() : null;
    }

    /**
     * 是否有火焰
     */
    public boolean isFireOpen() {
        GasBoilerAttr attr = getStatusAttr();
        return attr != null && attr.isFireOpen();
    }

    public boolean hasFire() {
        // Reads a different attribute flag from isFireOpen, so the two can disagree.
        GasBoilerAttr attr = getStatusAttr();
        return attr != null && attr.hasFire();
    }

    /**
     * 户外温度
     */
    public int getOutdoorTemp() {
        GasBoilerAttr attr = getStatusAttr();
        return attr != null ? attr.getOutdoorTemp() : 0;
    }

    /**
     * 当前功率（运转功率）
     */
    public int getRunPower() {
        GasBoilerAttr attr = getStatusAttr();
        return attr != null ? attr.getRunPower() : 0;
    }

    /**
     * 一次侧水压
     */
    public float getWaterPressure() {
        GasBoilerAttr attr = getStatusAttr();
        // Returns 0 when no status is held, which is indistinguishable from a real zero pressure
        // reading.
        return attr != null ? attr.getWaterPressure() : 0;
    }

    /**
     * CO浓度
     */
    public int getCODensity() {
        GasBoilerAttr attr = getStatusAttr();
        return attr != null ? attr.getCODensity() : 0;
    }

    /**
     * CH4浓度
     */
    public int getCH4Density() {
        GasBoilerAttr attr = getStatusAttr();
        return attr != null ? attr.getCH4Density() : 0;
    }

    @Override
    public boolean isAlarmError(uSDKDeviceAlarm alarm) {
        // Any non-empty message counts as an error except the exact string "519000". A null alarm
        // or an empty message gives false.
        return alarm != null && !TextUtils.isEmpty(alarm.getAlarmMessage()) && !alarm.getAlarmMessage().equals("519000");
    }

    @Override
    public boolean isAlarmWarning(uSDKDeviceAlarm alarm) {
        // This device never reports warnings, so the empty string from getWarningMsg is the only
        // warning text.
        return false;
    }

    @Override
    public String getWarningMsg(uSDKDeviceAlarm uSDKDeviceAlarm) {
        return "";
    }

    public GasBoilerAlarm getErrorInfo(uSDKDeviceAlarm alarm) {
        // The alarm must be non-null, because its message is read directly. The raw message is the
        // lookup key.
        return GasBoilerAlarm.findAlarm(alarm.getAlarmMessage());
    }

    @Override
    public String getErrorCode(uSDKDeviceAlarm alarm) {
        GasBoilerAlarm gasBoilerAlarm = getErrorInfo(alarm);
        // An unknown message yields "" here but null from getErrorId, so callers must check the
        // two results differently.
        return gasBoilerAlarm != null ? gasBoilerAlarm.getAlarmCode() : "";
    }

    public String getErrorId(uSDKDeviceAlarm alarm) {
        GasBoilerAlarm gasBoilerAlarm = getErrorInfo(alarm);
        return gasBoilerAlarm != null ? gasBoilerAlarm.getAlarmId() : null;
    }

}
