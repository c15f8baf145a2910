/*
 * Models one gas water heater on top of uDeviceModel, with WaterHeaterAttr as both the parsed
 * device status and the outgoing command. Readers go through getStatusAttr() and fall back to
 * false, 0 or null until a status exists. Setters replace mCmdAttr with a fresh WaterHeaterAttr
 * that holds one change, and some also set mCmdGroupName. Most of them leave sending to a later
 * call; only sendCheckStatus, sendCheckAlarm and reCorrectClock send. Feature checks come from
 * exact matches of the type identifier, from bits inside it and from the sub type. Alarms are
 * sorted into warnings and errors by their message string.
 */
package com.galdarix.uhome.gaswaterheater.usdk.model;

import android.content.Context;
import android.text.TextUtils;

import com.galdarix.uhome.gaswaterheater.app.MyApp;
import com.galdarix.uhome.gaswaterheater.usdk.model.alarm.WaterHeaterAlarm;
import com.galdarix.uhome.gaswaterheater.usdk.model.attr.WaterHeaterAttr;
import com.galdarix.uhome.gaswaterheater.usdk.model.zerocoldwater.AllDayMode;
import com.galdarix.uhome.gaswaterheater.usdk.model.zerocoldwater.ClockMode;
import com.galdarix.uhome.gaswaterheater.usdk.model.zerocoldwater.MorningNightMode;
import com.galdarix.uhome.gaswaterheater.utils.HexUtils;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceAlarm;
import com.galdarix.uhomex.usdk.model.uDeviceModel;

import java.util.Arrays;
import java.util.List;

public class uWaterHeaterModel extends uDeviceModel<WaterHeaterAttr> {

    public static final int MAIN_TYPE = 0x12;
    /**
     * Sub type codes compared with getSubType(). The detector checks accept this group and the 1
     * to 4 group below alike, so a CO or CO+CH4 variant is recognized under either numbering.
     */
    public static final int SUB_TYPE_BLACK = 0x11;
    public static final int SUB_TYPE_NO_ALARM = 0x12;
    public static final int SUB_TYPE_CO_ALARM = 0x13;
    public static final int SUB_TYPE_CO_CH4_ALARM = 0x14;


    public static final int SUB_TYPE_BLACK_OLD = 1;
    public static final int SUB_TYPE_NO_ALARM_OLD = 2;
    public static final int SUB_TYPE_CO_ALARM_OLD = 3;
    public static final int SUB_TYPE_CO_CH4_ALARM_OLD = 4;


    /**
     * Each entry must equal getTypeIdentifier() exactly, case included, because List.contains
     * compares with String.equals.
     */
    public static final String[] TYPE_ID_WA8 = {
            "111c120024000810180300418002484100000000000000000000000000000000",
            "111c120024000810180300418002484200000000000000000000000000000000",
    };

    public static final String[] TYPE_ID_WAZ = {
            "111c120024000810180200418000785600000000000000000000000000000000",
    };

    public static final String[] TYPE_ID_T1S = {
            "111c120024000810181300418002484400000100000000000000000000000000",
    };


    public static final String[] TYPE_ID_T3 = {
            "111c120024000810180100418002480000000000000000000000000000000000",
            "111c120024000810180200418002480000000000000000000000000000000000",
            "111c120024000810180300418002480000000000000000000000000000000000",
            "111c120024000810180400418002480000000000000000000000000000000000",
    };

    public static final String[] TYPE_ID_M6S = {
            "111c120024000810181300418002484300000200000000000000000000000000",
    };


    public uWaterHeaterModel() {
        super(new WaterHeaterAttr());
    }


    public uWaterHeaterModel(uSDKDevice uDevice) {
        super(uDevice, new WaterHeaterAttr());
    }

    public uWaterHeaterModel(uWaterHeaterModel waterHeater) {
        super(waterHeater);
    }

    public uWaterHeaterModel(uSDKDevice uDevice, WaterHeaterAttr waterHeaterAttr) {
        super(uDevice, waterHeaterAttr);
    }

    /**
     * A null or empty type id returns false before the list lookup. The same pattern is used by
     * the three checks below.
     */
    public boolean isTypeT3() {
        String typeId = getTypeIdentifier();
        return !TextUtils.isEmpty(typeId) && Arrays.asList(TYPE_ID_T3).contains(typeId);
    }

    public boolean isTypeWA8() {
        String typeId = getTypeIdentifier();
        return !TextUtils.isEmpty(typeId) && Arrays.asList(TYPE_ID_WA8).contains(typeId);
    }


    public boolean isTypeWAZ() {
        String typeId = getTypeIdentifier();
        return !TextUtils.isEmpty(typeId) && Arrays.asList(TYPE_ID_WAZ).contains(typeId);
    }

    public boolean isTypeM6S() {
        String typeId = getTypeIdentifier();
        return !TextUtils.isEmpty(typeId) && Arrays.asList(TYPE_ID_M6S).contains(typeId);
    }

    /**
     * 老空气卫士：T3、WA8、WAZ
     */
    public boolean isTypeOld() {
        return isTypeT3() || isTypeWA8() || isTypeWAZ();
    }


    /**
     * Sub types flagged for CO or CO+CH4 return true. Any other sub type falls back to the model,
     * so T3 and WA8 count as having a CO sensor whatever sub type they report. For example,
     * SUB_TYPE_NO_ALARM on a WA8 gives true.
     */
    public boolean hasCODetector() {
        switch (getSubType()) {
            case SUB_TYPE_CO_ALARM:
            case SUB_TYPE_CO_CH4_ALARM:
            case SUB_TYPE_CO_ALARM_OLD:
            case SUB_TYPE_CO_CH4_ALARM_OLD:
                return true;
            default:
                return isTypeT3() || isTypeWA8();
        }

    }

    /**
     * Only the CO+CH4 sub types, or a T3, report a CH4 sensor. A WA8 therefore gets CO but not
     * CH4.
     */
    public boolean hasCH4Detector() {
        switch (getSubType()) {
            case SUB_TYPE_CO_CH4_ALARM:
            case SUB_TYPE_CO_CH4_ALARM_OLD:
                return true;
            default:
                return isTypeT3();
        }
    }

    public boolean hasGsDetector() {
        return hasCODetector() || hasCH4Detector();
    }

    public boolean hasZeroColdWater() {
        return hasZeroColdWater(getTypeIdentifier());
    }

    public boolean hasZeroColdWater(String typeId) {
        // bit 1 of the byte at position 36..37 of the type id
        if (typeId != null && typeId.length() > 37) {
            String breakOff = typeId.substring(36, 38);
            byte[] breakOffBytes = HexUtils.hexStringToByte(breakOff);
            return (byte) (breakOffBytes[0] & 0x02) == 0x02;
        } else {
            return false;
        }
    }

    public boolean hasHighTempLock() {
        return hasHighTempLock(getTypeIdentifier());
    }

    public boolean hasHighTempLock(String typeId) {
        // bit 0 of the byte at position 36..37 of the type id
        if (typeId != null && typeId.length() > 37 && !isTypeOld()) {
            String breakOff = typeId.substring(36, 38);
            byte[] breakOffBytes = HexUtils.hexStringToByte(breakOff);
            return (byte) (breakOffBytes[0] & 0x01) == 0x01;
        } else {
            return false;
        }
    }

    @Override
    public void sendCheckStatus(Context context) {
        // Replacing mCmdAttr discards any change a setter staged but has not sent yet.
        mCmdAttr = new WaterHeaterAttr();
        mCmdAttr.checkStatus();
        sendCmd(context, 0);

    }

    @Override
    public void sendCheckAlarm(Context context) {
        mCmdAttr = new WaterHeaterAttr();
        mCmdAttr.checkAlarm();
        sendCmd(context, 0);
    }


    public boolean isSwitchOn() {
        WaterHeaterAttr statusAttr = getStatusAttr();
        return statusAttr != null && statusAttr.isSwitchOn();
    }


    /**
     * Only stages the change. Each setter replaces mCmdAttr, so only the last staged change is in
     * place when a send happens.
     */
    public void switchOn() {
        mCmdAttr = new WaterHeaterAttr();
        mCmdAttr.setSwitch(true);
    }

    public void switchOff() {
        mCmdAttr = new WaterHeaterAttr();
        mCmdAttr.setSwitch(false);
    }

    public void setTemperature(int temp) {
        mCmdAttr = new WaterHeaterAttr();
        mCmdAttr.setTemperature(temp);

    }

    public int getTemperature() {
        WaterHeaterAttr statusAttr = getStatusAttr();
        // Returns 0 before any status arrives, so callers cannot tell that apart from a real
        // setting of 0.
        return statusAttr != null ? statusAttr.getTempSetting() : 0;
    }

    public void setBathTemperature(int temp) {
        mCmdAttr = new WaterHeaterAttr();
        mCmdAttr.setBathTemperature(temp);

    }

    public int getBathTemperature() {
        WaterHeaterAttr statusAttr = getStatusAttr();
        return statusAttr != null ? statusAttr.getBathTempSetting() : 0;
    }

    public void setTempLock(boolean isTempLock) {
        mCmdAttr = new WaterHeaterAttr();
        mCmdAttr.setTempLock(isTempLock);

    }

    public boolean isTempLock() {
        WaterHeaterAttr statusAttr = getStatusAttr();
        return statusAttr != null && statusAttr.isTempLock();
    }


    public boolean isSelfChecking() {
        WaterHeaterAttr statusAttr = getStatusAttr();
        return statusAttr != null && statusAttr.isSelfChecking();
    }

    public void setGsDetection(boolean isGsDetecting) {
        mCmdAttr = new WaterHeaterAttr();
        mCmdAttr.setGsDetection(isGsDetecting);

    }


    public boolean isFireOpen() {//火焰是否点燃
        WaterHeaterAttr statusAttr = getStatusAttr();
        return statusAttr != null && statusAttr.isFlameOn();
    }

    public boolean isBathInjectionOpen() {//是否正在洗浴
        WaterHeaterAttr statusAttr = getStatusAttr();
        return statusAttr != null && statusAttr.isBathInjectionOpen();
    }

    public boolean isBathOverFlow() {
        WaterHeaterAttr statusAttr = getStatusAttr();
        return statusAttr != null && statusAttr.isBathOverFlow();
    }

    public boolean hasWaterCurrent() {//水流是否打开
        // T3 always reports no water flow, and its flow flag is never read.
        if (!isTypeT3()) {
            WaterHeaterAttr statusAttr = getStatusAttr();
            return statusAttr != null && statusAttr.isWaterFlowOpen();
        } else {
            return false;
        }
    }

    public int getRunTimeMinute() {//整机运行分钟
        WaterHeaterAttr statusAttr = getStatusAttr();
        return statusAttr != null ? statusAttr.getRunTimeTotal() : 0;
    }

    public int getCODensity() {//CO的浓度
        WaterHeaterAttr statusAttr = getStatusAttr();
        return statusAttr != null ? statusAttr.getCODensity() : 0;
    }

    public int getCH4Density() {//CH4的浓度
        WaterHeaterAttr statusAttr = getStatusAttr();
        return statusAttr != null ? statusAttr.getCH4Density() : 0;
    }

    /**
     * While bathing, the temperature can always be set. Otherwise, a model that supports the
     * high-temperature lock allows it only when the lock is off. A model without the lock allows
     * it only when no water flows. For example, with no lock support, no bathing and water
     * running, the result is false.
     */
    public boolean canSetTemp() {
        boolean isBathing = isBathInjectionOpen();
        boolean hasTempLock = hasHighTempLock();
        boolean isTempLock = isTempLock();
        boolean hasWaterCurrent = hasWaterCurrent();
        return isBathing || (hasTempLock ? !isTempLock : !hasWaterCurrent);
    }

    public void setZeroColdWaterMode(WaterHeaterAttr.ZeroWaterMode mode) {
        mCmdAttr = new WaterHeaterAttr();
        mCmdAttr.setZeroWaterMode(mode);
    }


    public WaterHeaterAttr.ZeroWaterMode getZeroColdWaterMode() {
        WaterHeaterAttr statusAttr = getStatusAttr();
        return statusAttr != null ? statusAttr.getZeroWaterMode() : null;
    }


    public void setZeroMorningNightMode(MorningNightMode mode) {
        // The group name is stored on the model next to the staged attr. reCorrectClock shows this
        // pairing being sent with sendGroupCmd. This method itself sends nothing.
        mCmdGroupName = "000004";
        mCmdAttr = new WaterHeaterAttr();
        mCmdAttr.setMorningNightMode(mode);
    }


    public MorningNightMode getZeroMorningNightMode() {
        WaterHeaterAttr statusAttr = getStatusAttr();
        return statusAttr != null ? statusAttr.getMorningNightMode() : null;
    }

    public void setZeroAllMode(AllDayMode mode) {
        // Same staging as the morning/night mode, under a different group name.
        mCmdGroupName = "000005";
        mCmdAttr = new WaterHeaterAttr();
        mCmdAttr.setAllDayMode(mode);
    }

    public AllDayMode getZeroAllDayMode() {
        WaterHeaterAttr statusAttr = getStatusAttr();
        return statusAttr != null ? statusAttr.getAllDayMode() : null;
    }

    public void reCorrectClock() {
        WaterHeaterAttr attr = getStatusAttr();
        // Acts only when the status carries clock info and the current clock reports that it needs
        // correcting. It then stages the phone's current clock and sends at once with the
        // application context. Otherwise nothing changes, and any staged command is kept.
        if (attr != null && attr.hasClockInfo() && attr.getCurClock().needRecorrect()) {
            mCmdGroupName = "000006";
            mCmdAttr = new WaterHeaterAttr();
            mCmdAttr.setCurClock(ClockMode.getCurClockMode());
            sendGroupCmd(MyApp.getInstance());
        }
    }


    @Override
    public boolean isAlarmError(uSDKDeviceAlarm alarm) {
        // Any non-empty message other than "518000" counts as an error, including the gas warning
        // codes below. So "51800f" is both a warning and an error.
        return alarm != null && !TextUtils.isEmpty(alarm.getAlarmMessage()) && !alarm.getAlarmMessage().equals("518000");
    }

    @Override
    public boolean isAlarmWarning(uSDKDeviceAlarm alarm) {
        return isCOWarning(alarm) || isCH4Warning(alarm);
    }

    /**
     * Covers both levels for both gases. Each helper returns false on null, so a null alarm gives
     * false.
     */
    public boolean isCOCH4Error(uSDKDeviceAlarm alarm) {
        return isCOWarning(alarm) || isCOError(alarm) || isCH4Warning(alarm) || isCH4Error(alarm);
    }

    @Override
    public String getWarningMsg(uSDKDeviceAlarm alarm) {
        // CO is checked first. Any other alarm, or null, yields an empty string.
        return isCOWarning(alarm) ? "CO(一氧化碳)浓度超标,\n请及时开窗通风。" :
                isCH4Warning(alarm) ? "CH₄(天然气)浓度超标,\n请关闭阀门,开窗通风并及时检查管路。" :
                        "";
    }

    public boolean isCH4Warning(uSDKDeviceAlarm alarm) {
        return alarm != null && !TextUtils.isEmpty(alarm.getAlarmMessage()) && alarm.getAlarmMessage().equals("51800i"); // CH4一级报警
    }

    public boolean isCOWarning(uSDKDeviceAlarm alarm) {
        return alarm != null && !TextUtils.isEmpty(alarm.getAlarmMessage()) && alarm.getAlarmMessage().equals("51800f");//CO一级报警
    }

    public boolean isCH4Error(uSDKDeviceAlarm alarm) {
        // "51800k" is also matched by isCOError, so that one message counts as a second-level
        // alarm for both gases.
        return alarm != null && !TextUtils.isEmpty(alarm.getAlarmMessage()) && (alarm.getAlarmMessage().equals("51800k") || alarm.getAlarmMessage().equals("51800j"));// CH4二级报警
    }

    public boolean isCOError(uSDKDeviceAlarm alarm) {
        return alarm != null && !TextUtils.isEmpty(alarm.getAlarmMessage()) && (alarm.getAlarmMessage().equals("51800k") || alarm.getAlarmMessage().equals("51800g"));// CO二级报警
    }


    /**
     * Returns true at the first matching alarm. A null or empty alarm list gives false, and
     * hasCOWarning, hasCH4Error and hasCOError scan the same way.
     */
    public boolean hasCH4Warning() {
        List<uSDKDeviceAlarm> alarmList = getAlarmList();
        if (alarmList != null) {
            for (int i = 0; i < alarmList.size(); i++) {
                if (isCH4Warning(alarmList.get(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasCOWarning() {
        List<uSDKDeviceAlarm> alarmList = getAlarmList();
        if (alarmList != null) {
            for (int i = 0; i < alarmList.size(); i++) {
                if (isCOWarning(alarmList.get(i))) {
                    return true;
                }
            }
        }
        return false;
    }


    public boolean hasCH4Error() {
        List<uSDKDeviceAlarm> alarmList = getAlarmList();
        if (alarmList != null) {
            for (int i = 0; i < alarmList.size(); i++) {
                if (isCH4Error(alarmList.get(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasCOError() {
        List<uSDKDeviceAlarm> alarmList = getAlarmList();
        if (alarmList != null) {
            for (int i = 0; i < alarmList.size(); i++) {
                if (isCOError(alarmList.get(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    public WaterHeaterAlarm getErrorInfo(uSDKDeviceAlarm uAlarm) {
        // Looks the alarm up by its message text. The callers below treat a null result as "not
        // found".
        return WaterHeaterAlarm.findAlarm(uAlarm.getAlarmMessage());
    }

    @Override
    public String getErrorCode(uSDKDeviceAlarm alarm) {
        // An unknown alarm gives an empty code here, while getErrorId gives null for the same
        // case.
        WaterHeaterAlarm errorInfo = getErrorInfo(alarm);
        return errorInfo != null ? errorInfo.getAlarmCode() : "";
    }

    public String getErrorId(uSDKDeviceAlarm uAlarm) {
        WaterHeaterAlarm errorInfo = getErrorInfo(uAlarm);
        return errorInfo != null ? errorInfo.getAlarmId() : null;
    }

}
