/*
 * Turns six-character alarm flags reported by the gas water heater into readable alarm messages.
 * The lookup table is built lazily: GetAlarmMessage calls init before every lookup, and init fills
 * the map only the first time it finds it null.
 */
package ellatia.consts;

import java.util.HashMap;

/**
 * 燃气快速热水器报警类
 */
public class ConstGasHotWaterAlarm {
    private static HashMap<String, String> device_attrNames;

    /**
     * Synchronized so that two threads making the first lookup at the same moment cannot both see
     * null and build separate tables.
     */
    private static synchronized void init() {
        if (device_attrNames == null) {
            device_attrNames = new HashMap<String, String>();

            // Keys run 518000 to 518009 and then 51800a to 51800l. Each value ends with an
            // underscore and a short code such as E1 or F1.
            device_attrNames.put("518000", "报警解除_000");
            device_attrNames.put("518001", "疑似火焰, 点不着火_E1");
            device_attrNames.put("518002", "中途熄火_E2");
            device_attrNames.put("518003", "风机故障_E3");
            device_attrNames.put("518004", "超温保护85℃_E4");
            device_attrNames.put("518005", "温度传感器故障（开路或短路）_E5");
            device_attrNames.put("518006", "干烧过热保护88℃_E6");
            device_attrNames.put("518007", "通信故障_E7");
            device_attrNames.put("518008", "遥控器通讯故障_E8");
            device_attrNames.put("518009", "拨码开关故障_E9");
            device_attrNames.put("51800a", "记忆芯片故障_F1");
            device_attrNames.put("51800b", "风堵故障_F2");
            device_attrNames.put("51800c", "回水温度传感器故障_F3");
            device_attrNames.put("51800d", "水泵故障_F4");
            device_attrNames.put("51800e", "风压开关故障_F5");
            device_attrNames.put("51800f", "CO报警器气体浓度超标报警_F6");
            device_attrNames.put("51800g", "报警器的传感器故障_F7");
            device_attrNames.put("51800h", "水伺服故障_F8");
            device_attrNames.put("51800i", "CH4浓度超标报警_F9");
            device_attrNames.put("51800j", "报警器CH4传感器故障_FA");
            device_attrNames.put("51800k", "报警器通讯故障_Fb");
            device_attrNames.put("51800l", "防冻故障_FC");
        }

    }

    /**
     * 传入报警flag返回 KEY-VALUE里面的报警消息，
     * 
     * @param flag
     *            报警标识
     * @return 报警消息
     */
    public static String GetAlarmMessage(String flag) {
        init();
        // Returns null for any flag not in the table, for example "51800m" or a null flag.
        return device_attrNames.get(flag);
    }

}
