/*
 * Carries device alarms pushed by the SDK as a map whose values are alarm lists; the inherited
 * message constructor calls handleMsg, which stores the object only when it is a Map.
 */
package com.galdarix.uhomex.usdk.event;

import com.galdarix.uhome.usdk.api.uSDKDeviceAlarm;

import java.util.List;
import java.util.Map;

/**
 * 功能：设备告警事件
 */
public class uSDKDevAlarmEvent extends uSDKNotifyEvent {

    private Map<String, List<uSDKDeviceAlarm>> alarmMap;
    public Map<String, List<uSDKDeviceAlarm>> getAlarmMap() {
        return alarmMap;
    }

    public void setAlarmMap(Map<String, List<uSDKDeviceAlarm>> alarmMap) {
        this.alarmMap = alarmMap;
    }

    public uSDKDevAlarmEvent() {
        super();
    }

    @SuppressWarnings("unchecked")
    public uSDKDevAlarmEvent(Object msgObj) {
        super(msgObj);
    }

    @Override
    protected void handleMsg(Object msgObj){
        // A null or non-Map message leaves alarmMap null, so getAlarmMap callers must expect null.
        if(msgObj == null || !(msgObj instanceof Map)) return;
        alarmMap = (Map<String, List<uSDKDeviceAlarm>>)msgObj;
    }

    @Override
    public String toString() {
        return alarmMap != null ? alarmMap.toString() : "报警Map为空";
    }
}
