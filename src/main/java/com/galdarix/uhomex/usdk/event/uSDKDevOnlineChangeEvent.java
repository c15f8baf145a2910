/*
 * Holds per-key online status constants from an SDK notification; the message constructor routes
 * the raw object through handleMsg, which stores it only if it is a Map.
 */
package com.galdarix.uhomex.usdk.event;

import com.galdarix.uhome.usdk.api.uSDKDeviceStatusConst;

import java.util.Map;

/**
 * 功能：在线状态改变事件
 */
public class uSDKDevOnlineChangeEvent extends uSDKNotifyEvent {

    private Map<String, uSDKDeviceStatusConst> onlineStatusMap;

    public uSDKDevOnlineChangeEvent() {
        super();
    }

    @SuppressWarnings("unchecked")
    public uSDKDevOnlineChangeEvent(Object msgObj) {
        super(msgObj);
    }

    public Map<String, uSDKDeviceStatusConst> getOnlineStatusMap() {
        return onlineStatusMap;
    }

    public void setOnlineStatusMap(Map<String, uSDKDeviceStatusConst> onlineStatusMap) {
        this.onlineStatusMap = onlineStatusMap;
    }

    @Override
    protected void handleMsg(Object msg) {
        // Null or non-Map input leaves the map null.
        if(msg == null || !(msg instanceof Map)) return;
        onlineStatusMap = (Map<String, uSDKDeviceStatusConst>)msg;
    }

    @Override
    public String toString() {
        // Gives an empty string instead of null text when no map was stored.
        return onlineStatusMap != null ? onlineStatusMap.toString() : "";
    }
}
