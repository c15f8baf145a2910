// Stand-in for the device SDK (a device can't be had here): a simulated water heater or gas boiler with live attributes and alarms.
package com.galdarix.uhome.usdk.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class uSDKDevice implements Serializable {
    /** Start values of a water heater (type id chars 16-17 "18"): every key its attribute classes read. */
    private static final String WATER_HEATER_ATTRS = "218001=318001 218002=3180UG 218003=3180UG 218004=150 "
            + "21800e=318000 21800a=0 21800c=318000 21800d=318000 21800f=0 218005=0 218007=318000 218006=318000 "
            + "218009=318000 21800b=0 21800x=318000 21800F=318001 21800G=6 21800H=0 21800I=22 21800J=0 "
            + "21800y=318001 21800z=318001 21800A=318001 21800B=318001 21800C=318001 21800D=318001 21800E=318001 "
            + "21800g=318000 21800o=318001 21800h=318001 21800i=318001 21800j=318001 21800k=318001 21800l=318001 "
            + "21800m=318001 21800n=318001 21800p=6 21800q=0 21800r=8 21800s=0 21800t=18 21800u=0 21800v=22 "
            + "21800w=0 61800d=318000 61800o=318000 61800g=318000 61800h=318000 61800j=318000 61800f=318000 "
            + "61800e=318000 61800a=2000 61800n=0 61800c=318000 61800b=318000 618003=0 618005=24 618004=0 "
            + "61800i=318000 618006=0 618008=0 618009=0 618007=0 618002=15 618001=42 61800m=1200 61800k=318001";
    /** Start values of a gas boiler (type id chars 16-17 "19"). */
    private static final String GAS_BOILER_ATTRS = "61900y=319001 61900z=319000 21900J=319001 21900K=319001 "
            + "21900M=319001 219004=60 219005=45 219006=50 219007=319000 219008=319000 219009=319000 21900P=20 "
            + "21900O=0 21900N=319000 21900L=319000 21900a=12:00 21900v=319000 21900I=1 21900f=45 21900b=06:00 "
            + "21900E=1 21900D=319001 21900l=20 21900j=06:00 21900k=22:00 61900v=319000 61900u=319001 "
            + "61900w=319000 61900x=319001 61900D=319000 61901m=319000 61900E=319001 61900C=319000 61900l=0 "
            + "61900N=319001 61900t=319001 61900A=0 61900M=319000 61900B=319000 61901l=319001 61900p=0 "
            + "61900j=12 61901k=21 61900d=45 61900i=40 61900e=45 61900f=48 61900k=0 61900q=0 61900O=1.5 "
            + "61901n=319001 619012=319000 61900L=2000 61900m=0 61900n=0";

    private static final long SELF_CHECK_MS = 3000;
    private final String mac;
    private final String typeIdentifier;
    private final String kind;
    private final String smartLinkSoftwareVersion;
    private final String smartLinkPlatform;
    int middleType;
    /** Held offline by the run (DeviceSimulator.setOffline or the device file). */
    volatile boolean offline;
    volatile uSDKDeviceStatusConst status = uSDKDeviceStatusConst.STATUS_OFFLINE;
    private final Map<String, uSDKDeviceAttribute> attributeMap = new ConcurrentHashMap<>();
    private final List<uSDKDeviceAlarm> alarmList = new CopyOnWriteArrayList<>();

    uSDKDevice(String mac, String typeIdentifier, String smartLinkSoftwareVersion, String smartLinkPlatform) {
        this.mac = mac;
        this.typeIdentifier = typeIdentifier;
        this.kind = typeIdentifier != null && typeIdentifier.length() >= 18 ? typeIdentifier.substring(16, 18) : "";
        this.smartLinkSoftwareVersion = smartLinkSoftwareVersion != null ? smartLinkSoftwareVersion : "e_1.2.00";
        this.smartLinkPlatform = smartLinkPlatform != null ? smartLinkPlatform : "UDISCOVERY_UWT";
        String start = "18".equals(kind) ? WATER_HEATER_ATTRS : "19".equals(kind) ? GAS_BOILER_ATTRS : "";
        for (String pair : start.split(" ")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                putAttr(kv[0], kv[1]);
            }
        }
        if ("18".equals(kind)) { // the device clock runs on this host's time (week day 0 = Monday)
            Calendar now = Calendar.getInstance();
            putAttr("21800K", String.valueOf((now.get(Calendar.DAY_OF_WEEK) + 5) % 7));
            putAttr("21800L", String.valueOf(now.get(Calendar.HOUR_OF_DAY)));
            putAttr("21800M", String.valueOf(now.get(Calendar.MINUTE)));
        }
    }

    void putAttr(String name, String value) {
        attributeMap.put(name, new uSDKDeviceAttribute(name, value));
    }

    public static uSDKDevice newRemoteDeviceInstance(String mac, String typeIdentifier, uSDKDeviceStatusConst status,
            String smartLinkSoftwareVersion, String smartLinkPlatform) {
        return uSDKDeviceManager.getSingleInstance().remoteDevice(mac, typeIdentifier, smartLinkSoftwareVersion,
                smartLinkPlatform);
    }

    public String getDeviceMac() {
        return mac;
    }

    public String getTypeIdentifier() {
        return typeIdentifier;
    }

    public int getMiddle_type() {
        return middleType;
    }

    public uSDKDeviceTypeConst getType() {
        return "18".equals(kind) ? uSDKDeviceTypeConst.GAS_WATER_HEATER
                : "19".equals(kind) ? uSDKDeviceTypeConst.HEATING_FURNACE : uSDKDeviceTypeConst.ALL_TYPE;
    }

    public uSDKDeviceStatusConst getStatus() {
        return status;
    }

    /**
     * This stub returns fixed values for the address here and for the protocol, module hardware
     * and device-file versions below, whereas the SDK reports the values it learns from the
     * connected device's module.
     */
    public String getIp() {
        return "127.0.0.1";
    }

    public String getEProtocolVer() {
        return "2.00";
    }

    public String getSmartLinkSoftwareVersion() {
        return smartLinkSoftwareVersion;
    }

    public String getSmartLinkHardwareVersion() {
        return "R_1.0.00";
    }

    public String getSmartLinkDevfileVersion() {
        return "0.0.0";
    }

    public String getSmartLinkPlatform() {
        return smartLinkPlatform;
    }

    /** The live attribute map: commands write into it, status reads decode it. */
    public Map<String, uSDKDeviceAttribute> getAttributeMap() {
        return attributeMap;
    }

    public ArrayList<uSDKDeviceAlarm> getAlarmList() {
        return new ArrayList<>(alarmList);
    }

    /** The simulated devices send no transparent messages. */
    public uSDKTransparentMessage getTransparentMessage() {
        return null;
    }

    /**
     * Writes the attributes into the device; 2000ZZ answers the whole map (103), 2000ZY the alarms (105),
     * 2000ZX and 219003 (reset) clear the alarms. Then a 103 of what changed and a 104 ack (keys 0 and 1000).
     */
    public uSDKErrorConst execDeviceOperation(List<uSDKDeviceAttribute> attrs, int cmdSn, String groupCmdName) {
        if (!uSDKManager.getSingleInstance().isStarted()) {
            return uSDKErrorConst.RET_USDK_NOT_START_ERR;
        }
        uSDKNotificationCenter center = uSDKNotificationCenter.defaultCenter();
        synchronized (center) {
            if (status != uSDKDeviceStatusConst.STATUS_READY) {
                return uSDKErrorConst.RET_USDK_DEV_OFFLINE_ERR;
            }
            HashMap<String, uSDKDeviceAttribute> sent = new HashMap<>();
            HashMap<String, uSDKDeviceAttribute> changed = new HashMap<>();
            for (uSDKDeviceAttribute attr : attrs) {
                if (attr == null || attr.getAttrname() == null) {
                    continue;
                }
                String name = attr.getAttrname();
                sent.put(name, attr);
                if (!name.startsWith("2000Z") && !name.equals("219003")) {
                    if (!attributeMap.containsKey(name)) {
                        return uSDKErrorConst.RET_USDK_INVALID_CMD_ERR;
                    }
                    changed.put(name, new uSDKDeviceAttribute(name, attr.getAttrvalue() != null ? attr.getAttrvalue() : ""));
                }
            }
            if (changed.containsKey("218009") && "318001".equals(changed.get("218009").getAttrvalue())) {
                changed.put("61800j", new uSDKDeviceAttribute("61800j", "318001")); // gas-sensor self-check runs
                new Thread(this::endSelfCheck).start();
            }
            attributeMap.putAll(changed);
            burn(changed);
            HashMap<String, HashMap<String, uSDKDeviceAttribute>> report = new HashMap<>();
            report.put(mac, sent.containsKey("2000ZZ") ? new HashMap<>(attributeMap) : changed);
            center.postDevice(mac, 103, report);
            if (sent.containsKey("2000ZX") || sent.containsKey("219003")) {
                clearAlarms();
            }
            if (sent.containsKey("2000ZY")) {
                postAlarms();
            }
            HashMap<Integer, HashMap<String, uSDKDeviceAttribute>> ack = new HashMap<>();
            ack.put(0, sent);
            ack.put(1000, sent);
            center.postDevice(mac, 104, ack);
        }
        return uSDKErrorConst.RET_USDK_OK;
    }

    /** The self-check ends after SELF_CHECK_MS: 61800j and 218009 back to 318000, reported (103). */
    private void endSelfCheck() {
        try {
            Thread.sleep(SELF_CHECK_MS);
        } catch (InterruptedException e) {
            return;
        }
        synchronized (uSDKNotificationCenter.defaultCenter()) {
            HashMap<String, uSDKDeviceAttribute> changed = new HashMap<>();
            changed.put("61800j", new uSDKDeviceAttribute("61800j", "318000"));
            changed.put("218009", new uSDKDeviceAttribute("218009", "318000"));
            attributeMap.putAll(changed);
            HashMap<String, HashMap<String, uSDKDeviceAttribute>> report = new HashMap<>();
            report.put(mac, changed);
            uSDKNotificationCenter.defaultCenter().postDevice(mac, 103, report);
        }
    }

    /**
     * A boiler's burner when it comes online and after a command: heat-now (21900O above 0) heats the tank
     * (61900D running, valve 61900B to hot water); else heating burns while the room (61901k) is below its
     * set-point (21900P).
     */
    void burn(HashMap<String, uSDKDeviceAttribute> changed) {
        if (!"19".equals(kind)) {
            return;
        }
        boolean on = "319001".equals(value("21900J"));
        boolean heatNow = on && "319001".equals(value("21900M")) && !"0".equals(value("21900O"));
        boolean heating = on && "319001".equals(value("21900K"))
                && Integer.parseInt(value("61901k")) < Integer.parseInt(value("21900P"));
        String[][] state = {{"61900D", heatNow ? "319001" : "319000"}, {"61900B", heatNow ? "319001" : "319000"},
                {"61900z", heatNow || heating ? "319001" : "319000"}};
        for (String[] kv : state) {
            if (!kv[1].equals(value(kv[0]))) {
                putAttr(kv[0], kv[1]);
                changed.put(kv[0], attributeMap.get(kv[0]));
            }
        }
    }

    private String value(String name) {
        uSDKDeviceAttribute attr = attributeMap.get(name);
        return attr != null && attr.getAttrvalue() != null ? attr.getAttrvalue() : "0";
    }

    void addAlarm(String alarmId) {
        alarmList.add(new uSDKDeviceAlarm(alarmId));
    }

    void raiseAlarm(String alarmId) {
        synchronized (uSDKNotificationCenter.defaultCenter()) {
            addAlarm(alarmId);
            postAlarms();
        }
    }

    void clearAlarms() {
        synchronized (uSDKNotificationCenter.defaultCenter()) {
            if (!alarmList.isEmpty()) {
                alarmList.clear();
                postAlarms();
            }
        }
    }

    /** 105 with the alarm list; an empty list is reported as the kind's "no alarm" id (518000 / 519000). */
    private void postAlarms() {
        if (status != uSDKDeviceStatusConst.STATUS_READY) {
            return;
        }
        ArrayList<uSDKDeviceAlarm> list = getAlarmList();
        if (list.isEmpty()) {
            list.add(new uSDKDeviceAlarm("5" + kind + "000"));
        }
        HashMap<String, ArrayList<uSDKDeviceAlarm>> report = new HashMap<>();
        report.put(mac, list);
        uSDKNotificationCenter.defaultCenter().postDevice(mac, 105, report);
    }

    @Override
    public String toString() {
        return "uSDKDevice [mac=" + mac + ", type=" + getType() + ", status=" + status + "]";
    }
}
