/*
 * Wraps device status notifications as a map from an outer key to attribute maps. The plain
 * message constructor stores a Map message as-is, while the mac constructor first reshapes an
 * acknowledgement into a single-entry map keyed by that mac and then passes it through handleMsg.
 */
package com.galdarix.uhomex.usdk.event;

import com.galdarix.uhome.usdk.api.uSDKDeviceAttribute;
import com.galdarix.uhomex.usdk.uSDKHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：设备状态变化时触发
 */
public class uSDKDevStatusChangeEvent extends uSDKNotifyEvent {

    private Map<String, Map<String, uSDKDeviceAttribute>> statusMap;

    public uSDKDevStatusChangeEvent() {
        super();
    }

    @SuppressWarnings("unchecked")
    public uSDKDevStatusChangeEvent(Object msgObj) {
        super(msgObj);
    }

    @SuppressWarnings("unchecked")
    public uSDKDevStatusChangeEvent(String mac, Object msgObj) {
        // handleCmdAck is static, so it can build the argument before the superclass constructor
        // runs.
        super(handleCmdAck(mac, msgObj));
    }

    public Map<String, Map<String, uSDKDeviceAttribute>> getStatusMap() {
        return statusMap;
    }

    public void setStatusMap(Map<String, Map<String, uSDKDeviceAttribute>> statusMap) {
        this.statusMap = statusMap;
    }

    @Override
    protected void handleMsg(Object msgObj) {
        if(msgObj == null || !(msgObj instanceof Map)) return;
        statusMap = (Map<String, Map<String, uSDKDeviceAttribute>>)msgObj;
    }

    /**
     * Null or non-Map input yields an empty map, so statusMap ends up empty rather than null.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Map<String, uSDKDeviceAttribute>> handleCmdAck(String mac, Object msgObj) {
        Map<String, Map<String, uSDKDeviceAttribute>> msgObjNew = new HashMap<>();
        if(msgObj == null || !(msgObj instanceof Map)) {
            return msgObjNew;
        }

        Map<String, Object> map = (Map<String, Object>) msgObj;
        // The lookup uses the boxed Integer key 0, not a String; if no entry has that key, the mac
        // maps to null.
        Map<String, uSDKDeviceAttribute> attrs = (Map<String, uSDKDeviceAttribute>) map.get(0);
        msgObjNew.put(mac, attrs);
        return msgObjNew;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if(statusMap != null) {
            // Each entry prints its key and the helper's formatted attributes, with no separator
            // between entries.
            for(Map.Entry<String, Map<String, uSDKDeviceAttribute>> entry : statusMap.entrySet()) {
                sb.append(entry.getKey()).append(" => {\n");
                sb.append(uSDKHelper.printAttr(entry.getKey(), entry.getValue()));
                sb.append("}");
            }
        } else {
            sb.append("状态列表为空");
        }

        return sb.toString();
    }
}
