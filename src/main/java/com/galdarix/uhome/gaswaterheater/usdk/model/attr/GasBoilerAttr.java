/*
 * Models one gas boiler's attribute set as typed Java fields. Each field carries a KeyMap giving
 * its device key, a display name and whether it is a STATUS reading, a CMD or a GROUP_CMD, plus a
 * value annotation listing wire strings or a numeric range. Most boolean fields pair "319001" with
 * true and "319000" with false, and each enum field lists one wire string per constant. Fields are
 * read through a primitive accessor that turns null into false or 0, or a boxed accessor that
 * keeps null; setters only assign fields, while checkStatus and checkAlarm write query entries
 * straight into the inherited mAttrMap.
 */
package com.galdarix.uhome.gaswaterheater.usdk.model.attr;

import com.galdarix.uhome.usdk.api.uSDKDeviceAttribute;
import com.galdarix.uhomex.usdk.annotation.KeyMap;
import com.galdarix.uhomex.usdk.annotation.ValueBoolMap;
import com.galdarix.uhomex.usdk.annotation.ValueEnumMap;
import com.galdarix.uhomex.usdk.annotation.ValueFloatMap;
import com.galdarix.uhomex.usdk.annotation.ValueIntMap;
import com.galdarix.uhomex.usdk.model.attr.DeviceAttr;

import java.util.Map;

/**
 * Every field is protected and boxed, so null means the field holds no value yet, and subclasses
 * can read or assign the fields directly.
 */
public class GasBoilerAttr extends DeviceAttr {


    /**
     * Leaves every field null, so each primitive accessor answers false or 0 until a value is
     * assigned.
     */
    public GasBoilerAttr() {
    }

    /**
     * Passes attrMap to the DeviceAttr constructor; no field of this class is assigned in this
     * constructor.
     */
    public GasBoilerAttr(Map<String, uSDKDeviceAttribute> attrMap) {
        super(attrMap);
    }

    /** 状态查询 */
    public static final String KEY_CHECK_STAT = "2000ZZ";
    /**
     * Key and value are the same string, so the entry checkStatus writes carries this code as both
     * its name and its value.
     */
    public static final String VALUE_STAT_CHECK = "2000ZZ";

    /**
     * Only adds a query entry to mAttrMap under KEY_CHECK_STAT; no field of this class is read or
     * changed.
     */
    public void checkStatus(){

        mAttrMap.put(KEY_CHECK_STAT, new uSDKDeviceAttribute(KEY_CHECK_STAT, VALUE_STAT_CHECK));

    }


    /** 查询告警信息 */
    public static final String KEY_CHECK_ALARM = "2000ZY";
    /**
     * As with the status query, the alarm query code serves as both key and value.
     */
    public static final String VALUE_ALARM_CHECK = "2000ZY";

    /**
     * Adds the alarm query entry under its own key, so it can sit in mAttrMap alongside the entry
     * from checkStatus.
     */
    public void checkAlarm(){

        mAttrMap.put(KEY_CHECK_ALARM, new uSDKDeviceAttribute(KEY_CHECK_ALARM, VALUE_ALARM_CHECK));

    }

    /** 停止告警信息 */
    public static final String KEY_CHECK_STOP_ALARM = "2000ZX";
    public static final String VALUE_ALARM_STOP = "2000ZX";

    public static final String GROUP_NAME_TIME_SET = "000001";
    public static final String GROUP_NAME_BOILER_1 = "000002";
    public static final String GROUP_NAME_BOILER_2 = "000003";



    //  点火开关
    @KeyMap(key = "61900y", name= "点火开关", type = DeviceAttr.AttrType.STATUS)
    @ValueBoolMap(trueVal = "319001", falseVal = "319000")
    protected Boolean isFireOpen;

    /**
     * Returns false both when the field is false and when it is still null; getIsFireOpen returns
     * the raw Boolean when the caller must tell those two cases apart.
     */
    public boolean isFireOpen() {
        return (isFireOpen != null) ? isFireOpen : false;
    }

    /**
     * Keeps null, so a caller can see that no ignition value is present yet.
     */
    public Boolean getIsFireOpen() {
        return isFireOpen;
    }

    //  火焰有无
    @KeyMap(key = "61900z", name= "火焰有无", type = DeviceAttr.AttrType.STATUS)
    @ValueBoolMap(trueVal = "319001", falseVal = "319000")
    protected Boolean hasFire;

    /**
     * Same null-to-false rule as isFireOpen; getHasFire is the form that keeps null.
     */
    public boolean hasFire() {
        return (hasFire != null) ? hasFire : false;
    }

    public Boolean getHasFire() {
        return hasFire;
    }

//  开关机
    @KeyMap(key = "21900J", name = "开关机", type = DeviceAttr.AttrType.CMD)
    @ValueBoolMap(trueVal = "319001", falseVal = "319000")
    protected Boolean switchCmd;

    /**
     * Reads switchCmd, the same field setSwitch writes, so after setSwitch(true) this returns true
     * straight away.
     */
    public boolean isSwitchOn() {
        return (switchCmd != null) ? switchCmd : false;
    }

    public Boolean getSwitchCmd() {
        return switchCmd;
    }

    /**
     * The method name differs from the field it writes; switchCmd is the field tied to the CMD key
     * "21900J".
     */
    public void setSwitch(boolean isSwitch){
        this.switchCmd = isSwitch;
    }

    //  采暖功能
    @KeyMap(key = "21900K", name = "采暖功能", type = DeviceAttr.AttrType.CMD)
    @ValueBoolMap(trueVal = "319001", falseVal = "319000")
    protected Boolean heaterSwitch;

    /**
     * False when heaterSwitch is null, so an unset heating switch reads the same as an off one.
     */
    public boolean isHeaterSwitchOn() {
        return (heaterSwitch != null) ? heaterSwitch : false;
    }

    public Boolean getHeaterSwitch() {
        return heaterSwitch;
    }

    /**
     * Writes only heaterSwitch; the hot-water switch and the main switch are separate fields and
     * stay as they were.
     */
    public void setHeaterSwitch(boolean open) {
        this.heaterSwitch = open;
    }

    //   热水功能
    @KeyMap(key = "21900M", name = "热水功能", type = DeviceAttr.AttrType.CMD)
    @ValueBoolMap(trueVal = "319001", falseVal = "319000")
    protected Boolean waterSwitch;
    public boolean isWaterSwitchOn() {
        return (waterSwitch != null) ? waterSwitch : false;
    }

    public Boolean getWaterSwitch() {
        return waterSwitch;
    }

    /**
     * Writes only waterSwitch, the field tied to CMD key "21900M".
     */
    public void setWaterSwitch(boolean open){
        this.waterSwitch = open;
    }
//    复位
    @KeyMap(key = "219003", name = "复位", type = AttrType.CMD)
    @ValueBoolMap(trueVal = "219003", falseVal = "")
    protected Boolean reset;

    /**
     * Only ever assigns true; nothing in this class sets reset back to false or null, so once
     * called the field stays true. Its true wire value is the same string as its key.
     */
    public void setReset() {
        this.reset = true;
    }

//    热水温度设置
    @KeyMap(key = "219005", name = "热水温度设置", type = AttrType.CMD)
    @ValueIntMap(minValue = 0, maxValue = 255)
    protected Integer waterTempSetting;

    /**
     * Stores the value as given without checking the declared 0 to 255 range, so 300 is kept as
     * 300 in the field.
     */
    public void setWaterTempSetting(int tempSetting){
        this.waterTempSetting = tempSetting;
    }

    /**
     * Returns 0 when unset, which looks the same as a real setting of 0.
     */
    public int getWaterTempSetting() {
        return (waterTempSetting != null) ? waterTempSetting : 0;
    }

    //  储水罐温度设置
    @KeyMap(key = "219006", name = "储水罐温度设置", type = AttrType.CMD)
    @ValueIntMap(minValue = 0, maxValue = 255)
    protected Integer waterTankSetting;

    /**
     * Like setWaterTempSetting, this does no range check before storing.
     */
    public void setWaterTankSetting(int tempSetting){
        this.waterTankSetting = tempSetting;
    }

    public int getWaterTankSetting() {
        return (waterTankSetting != null) ? waterTankSetting : 0;
    }

    //    采暖炉运行模式
    @KeyMap(key = "219007", name = "采暖炉运行模式", type = AttrType.CMD)
    @ValueEnumMap({"319000", "319001"})
    protected HeaterMode heaterMode;

    //报警器消音开关
    @KeyMap(key = "219008", name = "报警器消音开关", type = AttrType.CMD)
    @ValueBoolMap(trueVal = "319001", falseVal = "319000")
    protected Boolean alarmSilence;

    //报警器测试
    @KeyMap(key = "219009", name = "报警器测试", type = AttrType.CMD)
    @ValueBoolMap(trueVal = "319001", falseVal = "319000")
    protected Boolean alarmTest;

    //室内温度设置   values: 0~255
    @KeyMap(key = "21900P", name = "室内温度设置", type = AttrType.CMD)
    @ValueIntMap(minValue = 0, maxValue = 255)
    protected Integer indoorTempSetting;

    /**
     * Stores the value with no check against the 0 to 255 range on indoorTempSetting.
     */
    public void setIndoorTempSetting(int tempSetting) {
        this.indoorTempSetting = tempSetting;
    }

    /**
     * 0 stands for both an unset field and a real setting of 0.
     */
    public int getIndoorTempSetting() {
        return (indoorTempSetting != null) ? indoorTempSetting : 0;
    }

    //水流端子开关
    @KeyMap(key = "61900v", name = "水流端子开关", type = AttrType.STATUS)
    @ValueBoolMap(trueVal = "319001", falseVal = "319000")
    protected Boolean isCurrentTermOn;

    //  采暖端子开关
    @KeyMap(key = "61900u", name = "采暖端子开关", type = AttrType.STATUS)
    @ValueBoolMap(trueVal = "319001", falseVal = "319000")
    protected Boolean isHeaterTermOn;

    //  储水罐端子开关
    @KeyMap(key = "61900w", name = "储水罐端子开关", type = AttrType.STATUS)
    @ValueBoolMap(trueVal = "319001", falseVal = "319000")
    protected Boolean isWaterTankTermOn;

    /**
     * Null counts as false; the other terminal switches beside this one have no accessor in this
     * class.
     */
    public boolean isWaterTankTermOn() {
        return (isWaterTankTermOn != null) ? isWaterTankTermOn : false;
    }

    //  气阀开关
    @KeyMap(key = "61900x", name = "气阀开关", type = AttrType.STATUS)
    @ValueBoolMap(trueVal = "319001", falseVal = "319000")
    protected Boolean isGasValveOn;

    //  预约加热状态
    @KeyMap(key = "61900D", name = "预约加热状态", type = AttrType.STATUS)
    @ValueBoolMap(trueVal = "319001", falseVal = "319000")
    protected Boolean isOrderHeaterRunning;

    /**
     * Null counts as false, so a missing reading looks like the scheduled heating being off.
     */
    public boolean isOrderHeaterRunning() {
        return (isOrderHeaterRunning != null) ? isOrderHeaterRunning : false;
    }

    //  GS自检
    @KeyMap(key = "61901m", name = "GS自检", type = AttrType.STATUS)
    @ValueBoolMap(trueVal = "319001", falseVal = "319000")
    protected Boolean isGsDetecting;

    //  GS检测/CO安防
    @KeyMap(key = "61900E", name = "GS检测/CO安防", type = AttrType.STATUS)
    @ValueBoolMap(trueVal = "319001", falseVal = "319000")
    protected Boolean hasGsDetect;

    //  水泵开关
    @KeyMap(key = "61900C", name = "水泵开关", type = AttrType.STATUS)
    @ValueBoolMap(trueVal = "319001", falseVal = "319000")
    protected Boolean isWaterValveOpen;

    //  火焰电流
    @KeyMap(key = "61900l", name = "火焰电流", type = AttrType.STATUS)
    @ValueFloatMap(minValue = 0.0f, maxValue = 127.0f)
    protected Float fireCurrent;

    //  温度控制
    @KeyMap(key = "61900N", name = "温度控制", type = AttrType.STATUS)
    @ValueBoolMap(trueVal = "319001", falseVal = "319000")
    protected Boolean hasTempControl;

    //  水压有无
    @KeyMap(key = "61900t", name = "水压有无", type = AttrType.STATUS)
    @ValueBoolMap(trueVal = "319001", falseVal = "319000")
    protected Boolean hasWaterPress;

    //  防冻
    @KeyMap(key = "61900A", name = "防冻", type = AttrType.STATUS)
    @ValueIntMap(minValue = 0, maxValue = 65535)
    protected Integer gasUseTotal;

    public enum AntiFreeze {
        NONE("无防冻"),
        LEVEL_ONE("一级防冻开"),
        LEVEL_TWO("二级防冻开"),
        LEVEL_THREE("三级防冻开");

        private final String desc;

        AntiFreeze(String desc) {
            this.desc = desc;
        }
    }

    /**
     * Five constants, matching the five wire strings listed on the gasValve field.
     */
    public enum GasValve {
        NONE("无防冻"),
        LEVEL_ONE("单段燃烧"),
        LEVEL_TWO("双段燃烧"),
        LEVEL_THREE("三段燃烧"),
        LEVEL_FOUR("四段燃烧");

        private final String desc;

        GasValve(String desc) {
            this.desc = desc;
        }
    }

    //  燃烧阀门
    @KeyMap(key = "61900M", name = "燃烧阀门", type = AttrType.STATUS)
    @ValueEnumMap({"319000", "319001", "319002", "319003", "319004"})
    protected GasValve gasValve;

    /**
     * Two constants, matching the two wire strings on the threeWayValve field.
     */
    public enum ThreeWayValve {
        HEATER("三通阀采暖"),
        WATER("三通阀热水");

        private final String desc;

        ThreeWayValve(String desc) {
            this.desc = desc;
        }
    }

    /**
     * Three constants, matching the three wire strings on the energySaving field.
     */
    public enum EnergySaving {
        NORMAL("正常"),
        SAFE("节能"),
        HIGH("高能耗");

        private final String desc;

        EnergySaving(String desc) {
            this.desc = desc;
        }
    }

    //  三通阀
    @KeyMap(key = "61900B", name = "三通阀", type = AttrType.STATUS)
    @ValueEnumMap({"319000", "319001"})
    protected ThreeWayValve threeWayValve;

    /**
     * Returns threeWayValve as it is, null included; unlike the boolean and number accessors it
     * gives no default, so callers must check for null.
     */
    public ThreeWayValve getThreeWayValve() {
        return (threeWayValve != null) ? threeWayValve : null;
    }

    //  能耗状态
    @KeyMap(key = "61901l", name = "能耗状态", type = AttrType.STATUS)
    @ValueEnumMap({"319000", "319001", "319002"})
    protected EnergySaving energySaving;

    /**
     * Two constants, matching the two wire strings on heaterMode, which has no accessor in this
     * class.
     */
    public enum HeaterMode {
        WINTER("冬季模式"),
        SUMMER("夏季模式");

        private final String desc;

        HeaterMode(String desc) {
            this.desc = desc;
        }
    }

    //  热水预约功能
    @KeyMap(key = "21900N", name = "热水预约功能", type = AttrType.CMD)
    @ValueBoolMap(trueVal = "319001", falseVal = "319000")
    protected Boolean waterOrder;

    //  采暖预约功能
    @KeyMap(key = "21900L", name = "采暖预约功能", type = AttrType.CMD)
    @ValueBoolMap(trueVal = "319001", falseVal = "319000")
    protected Boolean heaterOrder;

    /**
     * Two constants, matching the two wire strings on the GROUP_CMD field hotOrderCircle.
     */
    public enum HotOrderCircle {
        CIRCLE("循环"),
        ONCE("执行一次");

        private final String desc;

        HotOrderCircle(String desc) {
            this.desc = desc;
        }
    }

    //  时钟设置
    @KeyMap(key = "21900a", name = "时钟设置", type = AttrType.GROUP_CMD)
    protected String clockSetting;

    //  热水预约循环
    @KeyMap(key = "21900v", name = "热水预约循环", type = AttrType.GROUP_CMD)
    @ValueEnumMap({"319000", "319001"})
    protected HotOrderCircle hotOrderCircle;

    //  热水预约功能
    @KeyMap(key = "21900I", name = "热水预约功能", type = AttrType.GROUP_CMD)
    @ValueIntMap(minValue = 0, maxValue = 255)
    protected Integer hotOrderSerial;

    //  热水预约1温度设置
    @KeyMap(key = "21900f", name = "热水预约1温度设置", type = AttrType.GROUP_CMD)
    @ValueIntMap(minValue = 0, maxValue = 255)
    protected Integer hotOrderTemp;

    //  热水预约1时间设置
    @KeyMap(key = "21900b", name = "热水预约1时间设置", type = AttrType.GROUP_CMD)
    protected String hotOrderTime;

    //  采暖预约序号
    @KeyMap(key = "21900E", name = "采暖预约序号", type = AttrType.GROUP_CMD)
    @ValueIntMap(minValue = 0, maxValue = 255)
    protected Integer heaterOrderSerial;

    //  采暖预约设置
    @KeyMap(key = "21900D", name = "采暖预约设置", type = AttrType.GROUP_CMD)
    @ValueBoolMap(trueVal = "319000", falseVal = "319001")
    protected Boolean heaterOrderSetting;

    //  采暖1温度设置
    @KeyMap(key = "21900l", name = "采暖1温度设置", type = AttrType.GROUP_CMD)
    @ValueIntMap(minValue = 0, maxValue = 255)
    protected Integer heaterOrderTemp;

    //  采暖1开始时间设置
    @KeyMap(key = "21900j", name = "采暖1开始时间设置", type = AttrType.GROUP_CMD)
    protected String heaterOrderStartime;

    //  采暖1停止时间设置
    @KeyMap(key = "21900k", name = "采暖1停止时间设置", type = AttrType.GROUP_CMD)
    protected String heaterOrderEndTime;

    //  加热设置
    @KeyMap(key = "21900O", name = "加热设置", type = AttrType.CMD)
    @ValueIntMap(minValue = 0, maxValue = 255)
    protected Integer heaterSetting;

    /**
     * Writes heaterSetting, key "21900O"; getHeatNowTemp reads the same field back.
     */
    public void setHeatNow(int temp) {
        this.heaterSetting = temp;
    }

    /**
     * Returns 0 when heaterSetting is null, with no range check on what setHeatNow stored.
     */
    public int getHeatNowTemp() {
        return (heaterSetting != null) ? heaterSetting : 0;
    }


    //  采暖温度设置
    @KeyMap(key = "219004", name = "采暖温度设置", type = AttrType.CMD)
    @ValueIntMap(minValue = 0, maxValue = 255)
    protected Integer heaterTempSetting;

    /**
     * heaterTempSetting is key "219004" and is separate from heaterSetting, so this setter leaves
     * the value behind getHeatNowTemp unchanged.
     */
    public void setHeaterTempSetting(int tempSetting){
        this.heaterTempSetting = tempSetting;
    }

    public int getHeaterTempSetting() {
        return (heaterTempSetting != null) ? heaterTempSetting : 0;
    }


    /** 运行功率 */
    @KeyMap(key = "61900p", name = "运行功率", type = AttrType.STATUS)
    @ValueIntMap(minValue = 0, maxValue = 100)
    protected Integer runPower;

    /**
     * Declared range is 0 to 100, so 0 is a real reading as well as the fallback for null;
     * getRunPowerInteger keeps null.
     */
    public int getRunPower() {
        return (runPower != null) ? runPower : 0;
    }
    public Integer getRunPowerInteger() {
        return runPower;
    }

    /** 户外温度 */
    @KeyMap(key = "61900j", name = "户外温度", type = AttrType.STATUS)
    @ValueIntMap(minValue = -50, maxValue = 170)
    protected Integer outdoorTemp;

    /**
     * The declared range runs from -50 to 170, so 0 is a valid reading, and with no boxed accessor
     * a missing value also shows as 0.
     */
    public int getOutdoorTemp() {
        return (outdoorTemp != null) ? outdoorTemp : 0;
    }

    /** 室内温度 */
    @KeyMap(key = "61901k", name = "室内温度", type = AttrType.STATUS)
    @ValueIntMap(minValue = -50, maxValue = 170)
    protected Integer indoorTemp;

    /**
     * Same rule as getOutdoorTemp: null and a real 0 give the same answer.
     */
    public int getIndoorTemp() {
        return (indoorTemp != null) ? indoorTemp : 0;
    }

    /** 采暖温度 */
    @KeyMap(key = "61900d", name = "采暖温度", type = AttrType.STATUS)
    @ValueFloatMap(minValue = 0f, maxValue = 110f)
    protected Float heaterTemp;

    /**
     * Narrows the Float with intValue, which drops the fraction: 65.8 gives 65, and 0.9 gives 0,
     * the same answer as an unset field.
     */
    public int getHeaterTemp() {
        return (heaterTemp != null) ? heaterTemp.intValue() : 0;
    }

    /** 回水温度 */
    @KeyMap(key = "61900i", name = "回水温度", type = AttrType.STATUS)
    @ValueFloatMap(minValue = 0f, maxValue = 110f)
    protected Float backWaterTemp;

    /** 热水温度 */
    @KeyMap(key = "61900e", name = "热水温度", type = AttrType.STATUS)
    @ValueFloatMap(minValue = 0f, maxValue = 110f)
    protected Float hotWaterTemp;

    /**
     * Reads hotWaterTemp, not backWaterTemp, with the same truncation, so 42.6 gives 42.
     */
    public int getWaterTemp() {
        return (hotWaterTemp != null) ? hotWaterTemp.intValue() : 0;
    }

    /** 储水罐温度 */
    @KeyMap(key = "61900f", name = "储水罐温度", type = AttrType.STATUS)
    @ValueFloatMap(minValue = 0f, maxValue = 110f)
    protected Float waterTankTemp;

    /**
     * Same truncation and null-to-0 rule as the other temperature accessors.
     */
    public int getWaterTankTemp() {
        return (waterTankTemp != null) ? waterTankTemp.intValue() : 0;
    }

    /** 水流量 */
    @KeyMap(key = "61900k", name = "当前水流量", type = AttrType.STATUS)
    @ValueFloatMap(minValue = 0f, maxValue = 25.5f)
    protected Float curWaterFlow;

    /** 合计水流量 */
    @KeyMap(key = "61900q", name = "合计水流量", type = AttrType.STATUS)
    @ValueIntMap(minValue = 0, maxValue = 65535)
    protected Integer totalWaterFlow;

    /** 水压 */
    @KeyMap(key = "61900O", name = "水压力", type = AttrType.STATUS)
    @ValueFloatMap(minValue = 0f, maxValue = 25.5f)
    protected Float waterPressure;

    /**
     * Unboxes to a float and keeps the fraction, so 1.5 stays 1.5; null gives 0.
     */
    public float getWaterPressure() {
        return waterPressure != null ? waterPressure : 0;
    }
    /**
     * Keeps null, unlike getWaterPressure, so callers can tell a missing reading from a pressure
     * of 0.
     */
    public Float getWaterPressureFloat() {
        return waterPressure;
    }


    /**
     * 运行评分
     */
    public enum OperateMark{
        NORMAL("正常"),
        SAFE("清零");
        private final String desc;

        OperateMark(String desc) {
            this.desc = desc;
        }
    }

    /**
     * Two wire strings, one per OperateMark constant.
     */
    @KeyMap(key = "61901n", name = "运行评分", type = AttrType.STATUS)
    @ValueEnumMap({"319000", "319001"})
    protected OperateMark operateMark;

    //  采暖预约1状态
    @KeyMap(key = "619012", name = "采暖预约1状态", type = AttrType.STATUS)
    @ValueBoolMap(trueVal = "319001", falseVal = "319000")
    protected Boolean isOrderHeaterOpen;

    //  燃气压力
    @KeyMap(key = "61900L", name = "燃气压力", type = AttrType.STATUS)
    @ValueIntMap(minValue = 0, maxValue = 65535)
    protected Integer gasPressure;

    /** CO气体浓度 */
    @KeyMap(key = "61900m", name = "CO气体浓度", type = AttrType.STATUS)
    @ValueIntMap(minValue = 0, maxValue = 65535)
    protected Integer coDensity;

    /**
     * Range is 0 to 65535; null also gives 0, so a missing reading looks like zero concentration.
     */
    public int getCODensity() {
        return (coDensity != null) ? coDensity : 0;
    }

    /** CH4气体浓度 */
    @KeyMap(key = "61900n", name = "CH4气体浓度", type = AttrType.STATUS)
    @ValueIntMap(minValue = 0, maxValue = 65535)
    protected Integer ch4Density;

    /**
     * Same null-to-0 rule as getCODensity.
     */
    public int getCH4Density() {
        return (ch4Density != null) ? ch4Density : 0;
    }

    /**
     * Uses the map's own toString, or an empty string when mAttrMap is null; it shows the raw map
     * entries, including any query entries added by checkStatus or checkAlarm, not the typed
     * fields.
     */
    public String printAttrMap() {
        return mAttrMap != null ? mAttrMap.toString() : "";
    }
}
