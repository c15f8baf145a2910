/*
 * Models a gas water heater's attributes as typed fields. Annotations tie each field to a device
 * attribute key, a kind (command, grouped command or status) and the raw strings or numeric range
 * of its values. Setters fill the command fields. The morning/night schedule, the all-day schedule
 * and the clock are moved between this flat set of weekday flags and hour/minute fields and the
 * MorningNightMode, AllDayMode and ClockMode objects. Set temperatures are built and parsed here
 * as six-character strings, while the query helpers write straight into the inherited mAttrMap. A
 * null boxed field means no value is held; the is-style getters read it as false and the int
 * getters as 0.
 */
package com.galdarix.uhome.gaswaterheater.usdk.model.attr;

import android.text.TextUtils;

import com.galdarix.uhome.gaswaterheater.usdk.model.zerocoldwater.AllDayMode;
import com.galdarix.uhome.gaswaterheater.usdk.model.zerocoldwater.ClockMode;
import com.galdarix.uhome.gaswaterheater.usdk.model.zerocoldwater.MorningNightMode;
import com.galdarix.uhome.gaswaterheater.utils.ArrayUtils;
import com.galdarix.uhome.usdk.api.uSDKDeviceAttribute;
import com.galdarix.uhomex.usdk.annotation.KeyMap;
import com.galdarix.uhomex.usdk.annotation.ValueBoolMap;
import com.galdarix.uhomex.usdk.annotation.ValueEnumMap;
import com.galdarix.uhomex.usdk.annotation.ValueFloatMap;
import com.galdarix.uhomex.usdk.annotation.ValueIntMap;
import com.galdarix.uhomex.usdk.model.attr.DeviceAttr;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each mapped field starts as null. Callers that must tell false from not-yet-known should use the
 * get-style accessors, which return the raw Boolean, not the is-style ones.
 */
public class WaterHeaterAttr extends DeviceAttr {

    /* 基本属性定义 */

    // 控制焰分级，级数
    public enum ValveStatus {
        /**
         * Listed in the same order as the five raw values in the ValueEnumMap on valveStatus, from
         * closed up to the fourth firing level.
         */
        CLOSE,            // 关闭
        ONE_LEVEL,        // 一级燃烧
        TWO_LEVEL,        // 二级燃烧
        THREE_LEVEL,    // 三级燃烧
        FOUR_LEVEL;        // 四级燃烧
    }

    // 洗浴模式
    public enum ShowerMode {
        /**
         * Listed in the same order as the three raw values on showerMode's ValueEnumMap, whose
         * comment gives 0 for shower, 1 for kitchen and 2 for bathtub.
         */
        SHOWER,        // 淋浴模式
        KITCHEN,    // 厨房模式
        BATH_TUB;
    }

    // 零冷水运行模式
    public enum ZeroWaterMode {
        /**
         * Listed in the same order as the plain digit strings "0" to "3" on zeroWaterMode, which
         * differ from the "3180..." value strings used by most other fields.
         */
        CLOSE,
        ONCE,
        MORNING_NIGHT,
        ALL_DAY
    }

    /**
     * For each of the alarm, status and stop-alarm queries, the key constant and the matching
     * VALUE_ constant hold the same string, so checkStatus and checkAlarm add entries whose key
     * and value are equal.
     */
    public static final String KEY_CHECK_ALARM = "2000ZY";// 下报警
    public static final String KEY_CHECK_STAT = "2000ZZ";// 下状态
    public static final String KEY_CHECK_STOP_ALARM = "2000ZX";// 停止报警

    public static final String GROUP_NAME_MORNING_NIGHT = "000004";// 早晚模式

    public static final String GROUP_NAME_ALL_DAY = "000005";// 全天模式

    public static final String GROUP_NAME_CLOCK_TIME = "000006";// 时间设置

    /**
     * 报警
     */
    public static final String VALUE_ALARM_CHECK = "2000ZY";
    /**
     * 查询状态
     */
    public static final String VALUE_STAT_CHECK = "2000ZZ";
    /**
     * 报警停止
     */
    public static final String VALUE_ALARM_STOP = "2000ZX";

    // 开关
    @KeyMap(key = "218001", name = "开关", type = DeviceAttr.AttrType.CMD)
    @ValueBoolMap(trueVal = "318001", falseVal = "318000")
    protected Boolean switchCmd;

    // 温度设置
    @KeyMap(key = "218002", name = "温度设置", type = DeviceAttr.AttrType.CMD)
    protected String tempSetting;

    // 洗浴温度设置
    @KeyMap(key = "218003", name = "浴缸温度设置", type = DeviceAttr.AttrType.CMD)
    protected String tempBathSetting;

    // 浴缸注水量设置（范围：50~310）
    @KeyMap(key = "218004", name = "浴缸注水量设置", type = DeviceAttr.AttrType.CMD)
    @ValueIntMap(maxValue = 310, minValue = 50)
    protected Integer waterBathVolume;

    // 洗浴模式
    @KeyMap(key = "21800e", name = "洗浴模式", type = DeviceAttr.AttrType.CMD)
    @ValueEnumMap({"318000", "318001", "318002"})//0x00:淋浴模式 1：厨房模式 2：浴缸模式
    protected ShowerMode showerMode;

    // 淋浴状态
    @KeyMap(key = "21800a", name = "淋浴状态", type = DeviceAttr.AttrType.CMD)
    @ValueIntMap(maxValue = 15, minValue = 0)
    protected Integer showerStatus;

    // 节能模式
    @KeyMap(key = "21800c", name = "节能模式", type = DeviceAttr.AttrType.CMD)
    @ValueBoolMap(trueVal = "318001", falseVal = "318000")
    protected Boolean saveMode;

    // 智能模式
    @KeyMap(key = "21800d", name = "智能模式", type = DeviceAttr.AttrType.CMD)
    @ValueBoolMap(trueVal = "318001", falseVal = "318000")
    protected Boolean smartMode;

    // 零冷水运行模式
    @KeyMap(key = "21800f", name = "零冷水运行模式", type = DeviceAttr.AttrType.CMD)
    @ValueEnumMap({"0", "1", "2", "3"})
    protected ZeroWaterMode zeroWaterMode;

    // 水流量设置
    @KeyMap(key = "218005", name = "水流量设置", type = DeviceAttr.AttrType.CMD)
    @ValueFloatMap(maxValue = 25.5f, minValue = 0)
    protected Float waterFlowRate;

    // 浴缸注水
    @KeyMap(key = "218007", name = "浴缸注水功能", type = DeviceAttr.AttrType.CMD)
    @ValueBoolMap(trueVal = "318001", falseVal = "318000")
    protected Boolean bathInjectionOpen;

    /**
     * Every ValueBoolMap in the class uses "318001" for true and "318000" for false. This field is
     * the one that setTempLock writes and that isTempLock and getTempLock read.
     */
    @KeyMap(key = "218006", name = "50度安全锁", type = DeviceAttr.AttrType.CMD)
    @ValueBoolMap(trueVal = "318001", falseVal = "318000")
    protected Boolean safetyLock;

    // GS检测
    @KeyMap(key = "218009", name = "GS检测", type = DeviceAttr.AttrType.CMD)
    @ValueBoolMap(trueVal = "318001", falseVal = "318000")
    protected Boolean gsDetect;

    /**
     * All-day schedule times: hours are declared 0 to 23 and minutes 0 to 59. They are written
     * together by setAllDayStartEndTime and read back by getAllDayMode.
     */
    @KeyMap(key = "21800I", name = "全天模式设置停止小时", type = DeviceAttr.AttrType.GROUP_CMD)
    @ValueIntMap(maxValue = 23, minValue = 0)
    protected Integer allDayEndHour;
    @KeyMap(key = "21800J", name = "全天模式设置停止分钟", type = DeviceAttr.AttrType.GROUP_CMD)
    @ValueIntMap(maxValue = 59, minValue = 0)
    protected Integer allDayEndMinute;
    /**
     * The seven all-day weekday flags are written by setAllDayModeDays, where index 0 maps to
     * Monday and 6 to Sunday, and getAllDayMode turns them back into a day list.
     */
    @KeyMap(key = "21800C", name = "全天模式周五是否运行", type = DeviceAttr.AttrType.GROUP_CMD)
    @ValueBoolMap(trueVal = "318001", falseVal = "318000")
    protected Boolean allDayFriday;
    @KeyMap(key = "21800y", name = "全天模式周一是否运行", type = DeviceAttr.AttrType.GROUP_CMD)
    @ValueBoolMap(trueVal = "318001", falseVal = "318000")
    protected Boolean allDayMonday;
    /**
     * setAllDayModeDays sets this flag and allDayRepeat as opposites: an empty day list gives
     * only-today true, and any listed day gives repeat true.
     */
    @KeyMap(key = "21800x", name = "全天模式仅当天是否运行", type = DeviceAttr.AttrType.GROUP_CMD)
    @ValueBoolMap(trueVal = "318001", falseVal = "318000")
    protected Boolean allDayOnlyToday;
    @KeyMap(key = "21800F", name = "全天模式是否重复运行", type = DeviceAttr.AttrType.GROUP_CMD)
    @ValueBoolMap(trueVal = "318001", falseVal = "318000")
    protected Boolean allDayRepeat;
    @KeyMap(key = "21800D", name = "全天模式周六是否运行", type = DeviceAttr.AttrType.GROUP_CMD)
    @ValueBoolMap(trueVal = "318001", falseVal = "318000")
    protected Boolean allDaySaturday;
    @KeyMap(key = "21800G", name = "全天模式设置开始小时", type = DeviceAttr.AttrType.GROUP_CMD)
    @ValueIntMap(maxValue = 23, minValue = 0)
    protected Integer allDayStartHour;
    @KeyMap(key = "21800H", name = "全天模式设置开始分钟", type = DeviceAttr.AttrType.GROUP_CMD)
    @ValueIntMap(maxValue = 59, minValue = 0)
    protected Integer allDayStartMinute;
    @KeyMap(key = "21800E", name = "全天模式周日是否运行", type = DeviceAttr.AttrType.GROUP_CMD)
    @ValueBoolMap(trueVal = "318001", falseVal = "318000")
    protected Boolean allDaySunday;
    @KeyMap(key = "21800B", name = "全天模式周四是否运行", type = DeviceAttr.AttrType.GROUP_CMD)
    @ValueBoolMap(trueVal = "318001", falseVal = "318000")
    protected Boolean allDayThursday;
    @KeyMap(key = "21800z", name = "全天模式周二是否运行", type = DeviceAttr.AttrType.GROUP_CMD)
    @ValueBoolMap(trueVal = "318001", falseVal = "318000")
    protected Boolean allDayTuesday;
    @KeyMap(key = "21800A", name = "全天模式周三是否运行", type = DeviceAttr.AttrType.GROUP_CMD)
    @ValueBoolMap(trueVal = "318001", falseVal = "318000")
    protected Boolean allDayWednesday;

    //浴缸状态
    @KeyMap(key = "21800b", name = "浴缸状态", type = DeviceAttr.AttrType.CMD)
    @ValueIntMap(maxValue = 15, minValue = 0)
    protected Integer bathStatus;

    //查询当前的时间
    //当前时间小时设置	比如 6 表示 6 点。
    @KeyMap(key = "21800L", name = "当前时间小时设置", type = DeviceAttr.AttrType.GROUP_CMD)
    @ValueIntMap(maxValue = 23, minValue = 0)
    protected Integer curClockHour;
    //当前时间分钟设置	比如 20 表示 20 分钟。
    @KeyMap(key = "21800M", name = "当前时间分钟设置", type = DeviceAttr.AttrType.GROUP_CMD)
    @ValueIntMap(maxValue = 59, minValue = 0)
    protected Integer curClockMinute;
    //星期设置	0~6
    @KeyMap(key = "21800K", name = "星期设置", type = DeviceAttr.AttrType.GROUP_CMD)
    @ValueIntMap(maxValue = 6, minValue = 0)
    protected Integer curClockWeekDay;
    //水流
    @KeyMap(key = "61800d", name = "水流", type = DeviceAttr.AttrType.STATUS)
    @ValueBoolMap(trueVal = "318001", falseVal = "318000")
    protected Boolean isWaterFlowOpen;

    //早晚停止小时设置，比如 15 表示 15点
    @KeyMap(key = "21800v", name = "早晚模式设置晚上停止小时", type = DeviceAttr.AttrType.GROUP_CMD)
    @ValueIntMap(maxValue = 23, minValue = 0)
    protected Integer nightEndHour;
    //早晚停止分钟设置，比如 12 表示 12 分钟
    @KeyMap(key = "21800w", name = "早晚模式设置晚上停止分钟", type = DeviceAttr.AttrType.GROUP_CMD)
    @ValueIntMap(maxValue = 59, minValue = 0)
    protected Integer nightEndMinute;
    //晚上开启小时设置 比如 19 表示 19点
    @KeyMap(key = "21800t", name = "早晚模式设置晚上开始小时", type = DeviceAttr.AttrType.GROUP_CMD)
    @ValueIntMap(maxValue = 23, minValue = 0)
    protected Integer nightStartHour;
    //晚上开启分钟设置	 比如 23 表示 23分钟
    @KeyMap(key = "21800u", name = "早晚模式设置晚上开始分钟", type = DeviceAttr.AttrType.GROUP_CMD)
    @ValueIntMap(maxValue = 59, minValue = 0)
    protected Integer nightStartMinute;
    /**
     * 早晚循环周期定义仅一次	0 不是循环一次 1 循环一次
     */
    @KeyMap(key = "21800g", name = "早晚循环周期定义仅一次", type = DeviceAttr.AttrType.GROUP_CMD)
    @ValueBoolMap(trueVal = "318001", falseVal = "318000")
    protected Boolean morningNightRunOnce;
    /**
     * 早晚模式是否重复运行	0 不是 1 是
     */
    @KeyMap(key = "21800o", name = "早晚模式是否重复运行", type = DeviceAttr.AttrType.GROUP_CMD)
    @ValueBoolMap(trueVal = "318001", falseVal = "318000")
    protected Boolean morningNightRunRepeat;
    /**
     * 早晚模式周日是否运行	0 代表周日不运行 1 代表运行 
     */
    @KeyMap(key = "21800n", name = "早晚模式周日是否运行", type = DeviceAttr.AttrType.GROUP_CMD)
    @ValueBoolMap(trueVal = "318001", falseVal = "318000")
    protected Boolean morningNightSunday;
    /**
     * 早晚模式周六是否运行	0 代表周六不运行 1 代表运行 
     */
    @KeyMap(key = "21800m", name = "早晚模式周六是否运行", type = DeviceAttr.AttrType.GROUP_CMD)
    @ValueBoolMap(trueVal = "318001", falseVal = "318000")
    protected Boolean morningNightSaturday;
    /**
     * 早晚模式周五是否运行	0 代表周五不运行 1 代表运行 
     */
    @KeyMap(key = "21800l", name = "早晚模式周五是否运行", type = DeviceAttr.AttrType.GROUP_CMD)
    @ValueBoolMap(trueVal = "318001", falseVal = "318000")
    protected Boolean morningNightFriday;
    /**
     * 早晚模式周四是否运行	0 代表周四不运行 1 代表运行 
     */
    @KeyMap(key = "21800k", name = "早晚模式周四是否运行", type = DeviceAttr.AttrType.GROUP_CMD)
    @ValueBoolMap(trueVal = "318001", falseVal = "318000")
    protected Boolean morningNightThursday;
    /**
     * 早晚模式周三是否运行	0 代表周三不运行 1 代表运行 
     */
    @KeyMap(key = "21800j", name = "早晚模式周三是否运行", type = DeviceAttr.AttrType.GROUP_CMD)
    @ValueBoolMap(trueVal = "318001", falseVal = "318000")
    protected Boolean morningNightWednesday;
    /**
     * 早晚模式周二是否运行	0 代表周二不运行 1 代表运行 
     */
    @KeyMap(key = "21800i", name = "早晚模式周二是否运行", type = DeviceAttr.AttrType.GROUP_CMD)
    @ValueBoolMap(trueVal = "318001", falseVal = "318000")
    protected Boolean morningNightTuesday;
    /**
     * 早晚模式周一是否运行	0 代表周一不运行 1 代表运行 
     */
    @KeyMap(key = "21800h", name = "早晚模式周一是否运行", type = DeviceAttr.AttrType.GROUP_CMD)
    @ValueBoolMap(trueVal = "318001", falseVal = "318000")
    protected Boolean morningNightMonday;
    //早晚模式设置早晨停止小时 	比如 17 表示 17点 
    @KeyMap(key = "21800r", name = "早晚模式设置早晨停止小时", type = DeviceAttr.AttrType.GROUP_CMD)
    @ValueIntMap(maxValue = 23, minValue = 0)
    protected Integer morningEndHour;
    //早晚模式设置早晨停止分钟	比如 16 表示 16分钟
    @KeyMap(key = "21800s", name = "早晚模式设置早晨停止分钟", type = DeviceAttr.AttrType.GROUP_CMD)
    @ValueIntMap(maxValue = 59, minValue = 0)
    protected Integer morningEndMinute;
    //早晨开启小时设置 	比如 7 表示 7点
    @KeyMap(key = "21800p", name = "早晚模式设置早晨开始小时", type = DeviceAttr.AttrType.GROUP_CMD)
    @ValueIntMap(maxValue = 23, minValue = 0)
    protected Integer morningStartHour;
    //早晨开启分钟设置	比如 9 表示 9 分钟
    @KeyMap(key = "21800q", name = "早晚模式设置早晨开始分钟", type = DeviceAttr.AttrType.GROUP_CMD)
    @ValueIntMap(maxValue = 59, minValue = 0)
    protected Integer morningStartMinute;
    /**
     * 健康用水流量累计清零状态
     */
    @KeyMap(key = "61800o", name = "健康用水流量累计清零状态", type = DeviceAttr.AttrType.STATUS)
    @ValueBoolMap(trueVal = "318001", falseVal = "318000")
    protected Boolean healthWaterReset;
    //报警消音
    @KeyMap(key = "61800g", name = "报警消音", type = DeviceAttr.AttrType.STATUS)
    @ValueBoolMap(trueVal = "318001", falseVal = "318000")
    protected Boolean isAlarmSilence;
    //浴缸注水是否已满
    @KeyMap(key = "61800h", name = "浴缸注水是否已满", type = DeviceAttr.AttrType.STATUS)
    @ValueBoolMap(trueVal = "318001", falseVal = "318000")
    protected Boolean isBathOverFlow;
    //自检 1 代表自检中
    @KeyMap(key = "61800j", name = "自检", type = DeviceAttr.AttrType.STATUS)
    @ValueBoolMap(trueVal = "318001", falseVal = "318000")
    protected Boolean isSelfCheck;
    //GS检测/CO安防
    @KeyMap(key = "61800f", name = "GS检测/CO安防", type = DeviceAttr.AttrType.STATUS)
    @ValueBoolMap(trueVal = "318001", falseVal = "318000")
    protected Boolean isGSDetecting;
    //定时时间
    @KeyMap(key = "61800e", name = "定时时间", type = DeviceAttr.AttrType.STATUS)
    @ValueBoolMap(trueVal = "318001", falseVal = "318000")
    protected Boolean isTimerOut;

    //燃气压力
    @KeyMap(key = "61800a", name = "燃气压力", type = DeviceAttr.AttrType.STATUS)
    @ValueIntMap(maxValue = 65535, minValue = 0)
    protected Integer gasPressure;
    //用气量
    @KeyMap(key = "61800n", name = "用气量", type = DeviceAttr.AttrType.STATUS)
    @ValueIntMap(maxValue = 65535, minValue = 0)
    protected Integer gasUseTotal;
    //风机状态
    @KeyMap(key = "61800c", name = "风机状态", type = DeviceAttr.AttrType.STATUS)
    @ValueBoolMap(trueVal = "318001", falseVal = "318000")
    protected Boolean isFanOpen;
    //火焰状态
    @KeyMap(key = "61800b", name = "火焰状态", type = DeviceAttr.AttrType.STATUS)
    @ValueBoolMap(trueVal = "318001", falseVal = "318000")
    protected Boolean isFlameOpen;
    //运行风速
    @KeyMap(key = "618003", name = "运行风速", type = DeviceAttr.AttrType.STATUS)
    @ValueIntMap(maxValue = 65535, minValue = 0)
    protected Integer fanSpeed;
    //额定功率
    @KeyMap(key = "618005", name = "额定功率", type = DeviceAttr.AttrType.STATUS)
    @ValueIntMap(maxValue = 255, minValue = 0)
    protected Integer powerRating;
    //比例阀输出PWM	数值
    @KeyMap(key = "618004", name = "比例阀输出PWM", type = DeviceAttr.AttrType.STATUS)
    @ValueIntMap(maxValue = 255, minValue = 0)
    protected Integer pwm;
    //阀状态，燃烧分级
    @KeyMap(key = "61800i", name = "阀状态", type = DeviceAttr.AttrType.STATUS)
    @ValueEnumMap({"318000", "318001", "318002", "318003", "318004"})
    protected ValveStatus valveStatus;
    //当前热水流量，数值	小数点后一位
    @KeyMap(key = "618006", name = "当前热水流量", type = DeviceAttr.AttrType.STATUS)
    @ValueFloatMap(maxValue = 255f / 10, minValue = 0)
    protected Float hotWaterFlow;
    /**
     * CO and CH4 concentrations are raw readings declared 0 to 65535; getCODensity and
     * getCH4Density return 0 while no value is held.
     */
    @KeyMap(key = "618008", name = "CO气体浓度", type = DeviceAttr.AttrType.STATUS)
    @ValueIntMap(maxValue = 65535, minValue = 0)
    protected Integer coDensity;
    @KeyMap(key = "618009", name = "CH4气体浓度", type = DeviceAttr.AttrType.STATUS)
    @ValueIntMap(maxValue = 65535, minValue = 0)
    protected Integer ch4Density;
    //合计流量	数值
    @KeyMap(key = "618007", name = "合计流量", type = DeviceAttr.AttrType.STATUS)
    @ValueIntMap(maxValue = 65535, minValue = 0)
    protected Integer totalWaterFlow;
    //进出水温度	数值
    @KeyMap(key = "618002", name = "进水温度", type = DeviceAttr.AttrType.STATUS)
    @ValueFloatMap(maxValue = 90f, minValue = 0)
    protected Float waterTempIn;
    /**
     * Outlet temperature as a float declared 0 to 90, the same bounds as the inlet temperature
     * above.
     */
    @KeyMap(key = "618001", name = "出水温度", type = DeviceAttr.AttrType.STATUS)
    @ValueFloatMap(maxValue = 90f, minValue = 0)
    protected Float waterTempOut;
    //系统运行时间	数值
    @KeyMap(key = "61800m", name = "系统运行时间", type = DeviceAttr.AttrType.STATUS)
    @ValueIntMap(maxValue = 65535, minValue = 0)
    protected Integer runTimeTotal;
    //节能功能有无
    @KeyMap(key = "61800k", name = "节能功能有无", type = DeviceAttr.AttrType.STATUS)
    @ValueBoolMap(trueVal = "318001", falseVal = "318000")
    protected Boolean hasSaveMode;
    /**
     * Bounds used by the temperature encoders: TEMP_MIN + 35 (65) is the highest value encoded
     * degree by degree, and TEMP_MAX - 10 (70) is what the top fixed code decodes to.
     */
    private static final int TEMP_MAX = 80;
    private static final int TEMP_MIN = 30;

    /**
     * Empty model: every mapped field is null, and no attribute map is passed to the base.
     */
    public WaterHeaterAttr() {
    }

    public WaterHeaterAttr(Map<String, uSDKDeviceAttribute> attrMap) {
        super(attrMap);
    }

    /**
     * Writes straight into the inherited mAttrMap, not into a field, and replaces any earlier
     * entry under KEY_CHECK_STAT.
     */
    public void checkStatus() {
        mAttrMap.put(KEY_CHECK_STAT, new uSDKDeviceAttribute(KEY_CHECK_STAT,
                VALUE_STAT_CHECK));
    }

    /**
     * Same as checkStatus but for the alarm query, under KEY_CHECK_ALARM.
     */
    public void checkAlarm() {
        mAttrMap.put(KEY_CHECK_ALARM, new uSDKDeviceAttribute(KEY_CHECK_ALARM,
                VALUE_ALARM_CHECK));
    }

    /**
     * Text form of the raw attribute map, or an empty string when the base holds no map.
     */
    public String printAttrMap() {
        return mAttrMap != null ? mAttrMap.toString() : "";
    }

    /**
     * Null-safe read: returns false both when the switch is off and when no switch value has been
     * set. getSwitchCmd keeps the null.
     */
    public boolean isSwitchOn() {
        return this.switchCmd != null ? this.switchCmd : false;
    }

    /**
     * Raw value; null when no switch state is held.
     */
    public Boolean getSwitchCmd() {
        return switchCmd;
    }

    /**
     * Only stores the command; nothing is sent and mAttrMap is not touched.
     */
    public void setSwitch(boolean isSwitch) {
        this.switchCmd = isSwitch;
    }

    /**
     * Encodes a whole-degree setting as "3180U" plus one character whose code is the degree plus
     * 29, for 36 to 65. At or below 35 the fixed code "3180Uz" is used, and above 65 the fixed
     * code "3180u9". Example: 40 gives code 69, 'E', so "3180UE".
     */
    public void setTemperature(int tempSetting) {
        char temp;
        // Any value of 35 or less, including zero and negatives, collapses to the same code, which
        // getTempSetting reads back as 35.
        if (tempSetting <= 35) {
            this.tempSetting = "3180Uz";
        } else if (tempSetting <= TEMP_MIN + 35) {
            // Adds 65 - 36 = 29, so 36 maps to 'A' (65) and 65 maps to code 94. The bounded range
            // keeps the char cast from overflowing.
            temp = (char) (tempSetting + 65 - 36);//36到65
            this.tempSetting = "3180U" + temp;
        } else {
            // Everything above 65 shares this one code, so both 66 and 80 read back as 70 from
            // getTempSetting.
            this.tempSetting = "3180u9";
        }
    }

    /**
     * Inverse of setTemperature. Returns 0 for a null, empty or shorter-than-six string, 35 and 70
     * for the two fixed codes, and otherwise the sixth character's code minus 29.
     */
    public int getTempSetting() {
        int temp = 0;
        if (!TextUtils.isEmpty(this.tempSetting)) {
            char[] chars = tempSetting.toCharArray();
            // The fixed codes must be matched before the generic branch. Decoded arithmetically,
            // "3180Uz" would give 'z' (122) - 29 = 93, and "3180u9" would give '9' (57) - 29 = 28.
            if (tempSetting.equals("3180Uz")) {
                temp = 35;
            } else if (tempSetting.equals("3180u9")) {
                temp = TEMP_MAX - 10;
            } else if (chars.length >= 6) {
                // Example: "3180UE" has 'E' (69) at index 5, and 69 - 65 + 36 = 40, the value
                // setTemperature was given.
                temp = chars[5] - 65 + 36;
            }
        }
        return temp;
    }

    /**
     * Same encoding as setTemperature, written to the bath temperature field instead; keep the two
     * methods in step if either one changes.
     */
    public void setBathTemperature(int tempSetting) {
        char temp;
        if (tempSetting <= 35) {
            this.tempBathSetting = "3180Uz";
        } else if (tempSetting <= TEMP_MIN + 35) {
            temp = (char) (tempSetting + 65 - 36);
            this.tempBathSetting = "3180U" + temp;
        } else {
            this.tempBathSetting = "3180u9";
        }
    }

    /**
     * Decodes tempBathSetting exactly as getTempSetting decodes tempSetting: the same fixed codes
     * are checked first, and empty or short strings give 0.
     */
    public int getBathTempSetting() {
        int temp = 0;
        if (!TextUtils.isEmpty(this.tempBathSetting)) {
            char[] chars = tempBathSetting.toCharArray();
            if (tempBathSetting.equals("3180Uz")) {
                temp = 35;
            } else if (tempBathSetting.equals("3180u9")) {
                temp = TEMP_MAX - 10;
            } else if (chars.length >= 6) {
                temp = chars[5] - 65 + 36;
            }
        }
        return temp;
    }

    public void setBathInjection(boolean isBathInjectionOpen) {
        this.bathInjectionOpen = isBathInjectionOpen;
    }

    /**
     * Returns false when injection is off or no value is held; getBathInjectionOpen returns the
     * raw Boolean.
     */
    public boolean isBathInjectionOpen() {
        return bathInjectionOpen != null ? bathInjectionOpen : false;
    }

    public Boolean getBathInjectionOpen() {
        return bathInjectionOpen;
    }

    /**
     * A STATUS field with no setter in this class; null reads as false.
     */
    public boolean isWaterFlowOpen() {
        return this.isWaterFlowOpen != null ? this.isWaterFlowOpen : false;
    }

    public Boolean getWaterFlowOpen() {
        return isWaterFlowOpen;
    }

    public void setTempLock(boolean lock) {
        this.safetyLock = lock;
    }

    public boolean isTempLock() {
        return safetyLock != null ? safetyLock : false;
    }

    public Boolean getTempLock() {
        return safetyLock;
    }

    /**
     * Writes only the gsDetect command field. Despite the parameter name, the isGSDetecting status
     * field is not written.
     */
    public void setGsDetection(boolean isGSDetecting) {
        this.gsDetect = isGSDetecting;
    }

    /**
     * A STATUS flag that reads false when unset.
     */
    public boolean isSelfChecking() {
        return this.isSelfCheck != null ? this.isSelfCheck : false;
    }

    public Boolean getSelfCheck() {
        return isSelfCheck;
    }

    public boolean isFlameOn() {
        return this.isFlameOpen != null ? this.isFlameOpen : false;
    }

    public Boolean getIsFlameOpen() {
        return isFlameOpen;
    }

    public boolean isBathOverFlow() {
        return this.isBathOverFlow != null ? this.isBathOverFlow : false;
    }

    public Boolean getIsBathOverFlow() {
        return isBathOverFlow;
    }

    /**
     * Accepts null, which leaves the field empty.
     */
    public void setZeroWaterMode(ZeroWaterMode zeroWaterMode) {
        this.zeroWaterMode = zeroWaterMode;
    }

    public ZeroWaterMode getZeroWaterMode() {
        return this.zeroWaterMode;
    }

    /**
     * Returns 0 when no run time is held, so 0 cannot tell an unreported value from a real zero.
     */
    public int getRunTimeTotal() {
        return runTimeTotal != null ? runTimeTotal : 0;
    }

    /**
     * Same zero-for-null rule as getRunTimeTotal.
     */
    public int getCODensity() {
        return coDensity != null ? coDensity : 0;
    }

    public int getCH4Density() {
        return ch4Density != null ? ch4Density : 0;
    }

    /*早晚模式设置*/
    public void setMorningNightModeDays(int... mNDays) {
        // A null or empty day list means run once. Only the once and repeat flags change, and the
        // seven weekday flags keep whatever they held before.
        if (mNDays == null || mNDays.length == 0) {
            this.morningNightRunOnce = true;//循环仅一次
            this.morningNightRunRepeat = false;//重复运行
        } else {
            this.morningNightRunOnce = false;
            this.morningNightRunRepeat = true;
            // All weekdays are cleared first, so days missing from the new list do not stay set
            // from an earlier call.
            this.morningNightMonday = false;//0 为星期一
            this.morningNightTuesday = false;
            this.morningNightWednesday = false;
            this.morningNightThursday = false;
            this.morningNightFriday = false;
            this.morningNightSaturday = false;
            this.morningNightSunday = false;
            // Index 0 is Monday through 6 for Sunday, and duplicates just set the same flag again.
            // Example: days {0, 4, 6} set Monday, Friday and Sunday and leave the other four
            // false.
            for (int day : mNDays) { //数组循环
                switch (day) {
                    case 0://周一
                        this.morningNightMonday = true;
                        break;
                    case 1://周二
                        this.morningNightTuesday = true;
                        break;
                    case 2://周三
                        this.morningNightWednesday = true;
                        break;
                    case 3://周四
                        this.morningNightThursday = true;
                        break;
                    case 4://周五
                        this.morningNightFriday = true;
                        break;
                    case 5://周六
                        this.morningNightSaturday = true;
                        break;
                    case 6://周日为6
                        this.morningNightSunday = true;
                        break;
                    // Any value outside 0 to 6, such as 7 or -1, turns on Monday instead of being
                    // rejected.
                    default://周一
                        this.morningNightMonday = true;
                        break;
                }
            }
        }
    }

    //早晚模式开始停止时间设置
    public void setMorningNightStartEndTime(int mStartHour, int mStartMinute, int mEndHour, int mEndMinute,
                                            int nStartHour, int nStartMinute, int nEndHour, int nEndMinute) {
        // Stores all eight values as given, with no range check here; the field annotations
        // declare hours 0 to 23 and minutes 0 to 59.
        this.morningStartHour = mStartHour;
        this.morningStartMinute = mStartMinute;
        this.morningEndHour = mEndHour;
        this.morningEndMinute = mEndMinute;
        this.nightStartHour = nStartHour;
        this.nightStartMinute = nStartMinute;
        this.nightEndHour = nEndHour;
        this.nightEndMinute = nEndMinute;
    }

    /* 设置早晚交替模式 */
    public void setMorningNightMode(MorningNightMode morningNightMode) {
        // A null mode is ignored and changes nothing. Otherwise days go through
        // setMorningNightModeDays, so an empty day array switches to run-once as described there.
        if (morningNightMode != null) {
//            设置星期
            setMorningNightModeDays(morningNightMode.getDays());
//            设置什么时候开启什么时候关闭
            setMorningNightStartEndTime(morningNightMode.getMorningStartHour(), morningNightMode.getMorningStartMinute(),
                    morningNightMode.getMorningEndHour(), morningNightMode.getMorningEndMinute(),
                    morningNightMode.getNightStartHour(), morningNightMode.getNightStartMinute(),
                    morningNightMode.getNightEndHour(), morningNightMode.getNightEndMinute());
        }
    }
    // 获取早晚模式

    public MorningNightMode getMorningNightMode() {
//        创造一个早晚模式对象
        MorningNightMode morningNightMode = new MorningNightMode();// 早晚交替模式
//        创造一个整型列表
        List<Integer> list = new ArrayList<>();
//        0 为星期一
        if (this.morningNightMonday != null && this.morningNightMonday) {
            // Builds the day list in ascending order, Monday as 0 through Sunday as 6, and treats
            // a null flag as not running. The once and repeat flags are not read back.
            list.add(0);
        }
        if (this.morningNightTuesday != null && this.morningNightTuesday) {
            list.add(1);
        }
        if (this.morningNightWednesday != null && this.morningNightWednesday) {
            list.add(2);
        }
        if (this.morningNightThursday != null && this.morningNightThursday) {
            list.add(3);
        }
        if (this.morningNightFriday != null && this.morningNightFriday) {
            list.add(4);
        }
        if (this.morningNightSaturday != null && this.morningNightSaturday) {
            list.add(5);
        }
        if (this.morningNightSunday != null && this.morningNightSunday) {
            list.add(6);
        }
        // When no day flag is true, the list handed to ArrayUtils.toArray is empty.
        morningNightMode.setDays(ArrayUtils.toArray(list));
//        设置开始小时
        if (this.morningStartHour != null) {
            // Each time is copied only when held; an unset field leaves whatever value the new
            // MorningNightMode object starts with.
            morningNightMode.setMorningStartHour(this.morningStartHour);
        }
//        设置开始分钟
        if (this.morningStartMinute != null) {
            morningNightMode.setMorningStartMinute(this.morningStartMinute);
        }
//        设置结束小时
        if (this.morningEndHour != null) {
            morningNightMode.setMorningEndHour(this.morningEndHour);
        }
//        设置结束分钟
        if (this.morningEndMinute != null) {
            morningNightMode.setMorningEndMinute(this.morningEndMinute);
        }
//        设置开始小时
        if (this.nightStartHour != null) {
            morningNightMode.setNightStartHour(this.nightStartHour);
        }
//        设置开始分钟
        if (this.nightStartMinute != null) {
            morningNightMode.setNightStartMinute(this.nightStartMinute);
        }
//        设置结束小时
        if (this.nightEndHour != null) {
            morningNightMode.setNightEndHour(this.nightEndHour);
        }
//        设置结束分钟
        if (this.nightEndMinute != null) {
            morningNightMode.setNightEndMinute(this.nightEndMinute);
        }
        return morningNightMode;
    }

    /*全天模式星期设置*/
    public void setAllDayModeDays(int... aDays) {
        // Mirrors setMorningNightModeDays for the all-day flags. Null or empty means only today,
        // with the weekday flags left unchanged. Otherwise repeat is turned on and every weekday
        // is reset before the listed ones are set.
        if (aDays == null || aDays.length == 0) {
            this.allDayOnlyToday = true;
            this.allDayRepeat = false;
        } else {
            this.allDayOnlyToday = false;
            this.allDayRepeat = true;
            this.allDayMonday = false;
            this.allDayTuesday = false;
            this.allDayWednesday = false;
            this.allDayThursday = false;
            this.allDayFriday = false;
            this.allDaySaturday = false;
            this.allDaySunday = false;
            for (int day : aDays) {
                switch (day) {
                    case 0:
                        this.allDayMonday = true;
                        break;
                    case 1:
                        this.allDayTuesday = true;
                        break;
                    case 2:
                        this.allDayWednesday = true;
                        break;
                    case 3:
                        this.allDayThursday = true;
                        break;
                    case 4:
                        this.allDayFriday = true;
                        break;
                    case 5:
                        this.allDaySaturday = true;
                        break;
                    case 6:
                        this.allDaySunday = true;
                        break;
                    // As in the morning/night version, an index outside 0 to 6 selects Monday.
                    default:
                        this.allDayMonday = true;
                        break;
                }
            }
        }
    }

    //  设置全天的时间
    public void setAllDayStartEndTime(int aStartHour, int aStartMinute,
                                      int aEndHour, int aEndMinute) {
        // Values are stored without checks; the annotations on these fields declare hours 0 to 23
        // and minutes 0 to 59.
        this.allDayStartHour = aStartHour;
        this.allDayStartMinute = aStartMinute;
        this.allDayEndHour = aEndHour;
        this.allDayEndMinute = aEndMinute;
    }

    /*设置全天模式*/
    public void setAllDayMode(AllDayMode allDayMode) {
        // Null is ignored. Days are applied before times, and the two steps touch separate fields.
        if (allDayMode != null) {
            setAllDayModeDays(allDayMode.getDays());
            setAllDayStartEndTime(allDayMode.getStartHour(), allDayMode.getStartMinute(),
                    allDayMode.getEndHour(), allDayMode.getEndMinute());
        }
    }

    /*获得全天模式*/
    public AllDayMode getAllDayMode() {
        // Reverse of setAllDayMode: collects the true weekday flags in ascending index order and
        // copies each time that is held. allDayOnlyToday and allDayRepeat are not read.
        AllDayMode allDayMode = new AllDayMode();
        List<Integer> list = new ArrayList<>();
        // 将星期数据改变
        if (this.allDayMonday != null && this.allDayMonday) {
            list.add(0);
        }
        if (this.allDayTuesday != null && this.allDayTuesday) {
            list.add(1);
        }
        if (this.allDayWednesday != null && this.allDayWednesday) {
            list.add(2);
        }
        if (this.allDayThursday != null && this.allDayThursday) {
            list.add(3);
        }
        if (this.allDayFriday != null && this.allDayFriday) {
            list.add(4);
        }
        if (this.allDaySaturday != null && this.allDaySaturday) {
            list.add(5);
        }
        if (this.allDaySunday != null && this.allDaySunday) {
            list.add(6);
        }

        allDayMode.setDays(ArrayUtils.toArray(list));
//        设置开始小时
        if (this.allDayStartHour != null) {
            allDayMode.setStartHour(this.allDayStartHour);
        }
//        设置开始分钟
        if (this.allDayStartMinute != null) {
            allDayMode.setStartMinute(this.allDayStartMinute);
        }
//        设置结束小时
        if (this.allDayEndHour != null) {
            allDayMode.setEndHour(this.allDayEndHour);
        }
//        设置结束分钟
        if (this.allDayEndMinute != null) {
            allDayMode.setEndMinute(this.allDayEndMinute);
        }
        return allDayMode;
    }

    //  是否有当前时钟信息
    public boolean hasClockInfo() {
        // True only when weekday, hour and minute are all held; a partly filled clock returns
        // false.
        return this.curClockWeekDay != null && this.curClockHour != null && this.curClockMinute != null;
    }

    /*获取当前时钟*/

    public ClockMode getCurClock() {
        // Copies the three clock fields as they are, without the hasClockInfo check, so any of
        // them may be null when passed to the ClockMode setters.
        ClockMode clockMode = new ClockMode();
        clockMode.setCurWeekDay(this.curClockWeekDay);
        clockMode.setCurHour(this.curClockHour);
        clockMode.setCurMinute(this.curClockMinute);
        return clockMode;
    }

    /*时钟赋值*/
    public void setCurClock(ClockMode clockMode) {
        // Null is ignored. Otherwise all three fields are replaced by what the ClockMode returns;
        // the weekday field is declared 0 to 6.
        if (clockMode != null) {
            this.curClockWeekDay = clockMode.getCurWeekDay();
            this.curClockHour = clockMode.getCurHour();
            this.curClockMinute = clockMode.getCurMinute();
        }
    }

}
