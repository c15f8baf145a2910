/*
 * Maps six-character alarm ids reported for a water heater to records holding a description and a
 * short display code, with the same layout as the gas boiler table. A public static HashMap is
 * filled once in a static block at class initialization. The findAlarm lookup returns the shared
 * stored record, and changes made through its plain setters are seen by every later lookup.
 */
package com.galdarix.uhome.gaswaterheater.usdk.model.alarm;

import java.util.HashMap;
import java.util.Map;

/**
 * 热水器报警状态
 */
public class WaterHeaterAlarm {

    public static Map<String, WaterHeaterAlarm> ALARM_MAP = new HashMap<String, WaterHeaterAlarm>();

    static {
        // "518000" is the only entry with an empty code. After 518009 the last character runs from
        // a to l, so these ids use lowercase letters only and end at 51800l.
        ALARM_MAP.put("518000", new WaterHeaterAlarm("518000", "报警解除", ""));
        ALARM_MAP.put("518001", new WaterHeaterAlarm("518001", "疑似火焰, 点不着火", "E1"));
        ALARM_MAP.put("518002", new WaterHeaterAlarm("518002", "中途熄火", "E2"));
        ALARM_MAP.put("518003", new WaterHeaterAlarm("518003", "风机故障", "E3"));
        ALARM_MAP.put("518004", new WaterHeaterAlarm("518004", "温保护85℃", "E4"));
        ALARM_MAP.put("518005", new WaterHeaterAlarm("518005", "温度传感器故障（开路或短路）", "E5"));
        ALARM_MAP.put("518006", new WaterHeaterAlarm("518006", "干烧过热保护88℃", "E6"));
        ALARM_MAP.put("518007", new WaterHeaterAlarm("518007", "通信故障", "E7"));
        ALARM_MAP.put("518008", new WaterHeaterAlarm("518008", "遥控器通讯故障", "E8"));
        ALARM_MAP.put("518009", new WaterHeaterAlarm("518009", "拨码开关故障", "E9"));
        ALARM_MAP.put("51800a", new WaterHeaterAlarm("51800a", "记忆芯片故障", "F1"));
        ALARM_MAP.put("51800b", new WaterHeaterAlarm("51800b", "风堵故障", "F2"));
        ALARM_MAP.put("51800c", new WaterHeaterAlarm("51800c", "回水温度传感器故障", "F3"));
        ALARM_MAP.put("51800d", new WaterHeaterAlarm("51800d", "水泵故障", "F4"));
        ALARM_MAP.put("51800e", new WaterHeaterAlarm("51800e", "风压开关故障", "F5"));
        ALARM_MAP.put("51800f", new WaterHeaterAlarm("51800f", "报警器气体浓度超标报警", "F6"));
        ALARM_MAP.put("51800g", new WaterHeaterAlarm("51800g", "报警器的传感器故障", "F7"));
        ALARM_MAP.put("51800h", new WaterHeaterAlarm("51800h", "水伺服故障", "F8"));
        ALARM_MAP.put("51800i", new WaterHeaterAlarm("51800i", "CH₄浓度超标报警", "F9"));
        ALARM_MAP.put("51800j", new WaterHeaterAlarm("51800j", "报警器CH₄传感器故障", "Fa"));
        ALARM_MAP.put("51800k", new WaterHeaterAlarm("51800k", "报警器通讯故障", "Fb"));
        ALARM_MAP.put("51800l", new WaterHeaterAlarm("51800l", "防冻故障", "Fc"));
    }

    /**
     * Returns null for an unknown or null id, and for uppercase variants such as "51800A", because
     * HashMap keys are matched exactly. For example, "51800c" yields the F3 record.
     */
    public static WaterHeaterAlarm findAlarm(String errorId) {
        return ALARM_MAP.get(errorId);
    }

    public WaterHeaterAlarm(String alarmId, String alarmInfo, String alarmCode) {
        mAlarmId = alarmId;
        mAlarmInfo = alarmInfo;
        mAlarmCode = alarmCode;
    }

    private String mAlarmId;
    private String mAlarmInfo;
    private String mAlarmCode;

    public String getAlarmId() {
        return mAlarmId;
    }

    /**
     * As in the boiler class, the map key is not updated, so the record stays filed under its old
     * id.
     */
    public void setAlarmId(String alarmId) {
        this.mAlarmId = alarmId;
    }

    public String getAlarmInfo() {
        return mAlarmInfo;
    }

    public void setAlarmInfo(String alarmInfo) {
        this.mAlarmInfo = alarmInfo;
    }

    public String getAlarmCode() {
        return mAlarmCode;
    }

    public void setAlarmCode(String alarmCode) {
        this.mAlarmCode = alarmCode;
    }

}
