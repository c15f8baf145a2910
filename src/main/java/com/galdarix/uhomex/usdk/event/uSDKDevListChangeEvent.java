/*
 * Holds the device list from a list-change notification, either passed in directly or taken from a
 * raw message by handleMsg during construction.
 */
package com.galdarix.uhomex.usdk.event;

import com.galdarix.uhome.usdk.api.uSDKDevice;

import java.util.List;

/**
 * 功能：设备列表变化事件
 */
public class uSDKDevListChangeEvent extends uSDKNotifyEvent {

    private List<uSDKDevice> devices;

    public uSDKDevListChangeEvent() {
        super();
    }

    public uSDKDevListChangeEvent(Object msgObj) {
        super(msgObj);
    }

    public uSDKDevListChangeEvent(List<uSDKDevice> devices) {
        super();
        this.devices = devices;
    }

    public List<uSDKDevice> getDevices() {
        return devices;
    }

    public void setDevices(List<uSDKDevice> devices) {
        this.devices = devices;
    }

    @Override
    protected void handleMsg(Object msgObj) {
        // A null or non-List message leaves devices null; the cast does not check element types.
        if(msgObj == null || !(msgObj instanceof List)) return;
        devices = (List<uSDKDevice>) msgObj;
    }
}
