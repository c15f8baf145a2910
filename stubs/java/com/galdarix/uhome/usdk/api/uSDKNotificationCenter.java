// Stand-in for the device SDK (a device can't be had here): subscriptions, and the Handler messages the simulated devices send.
package com.galdarix.uhome.usdk.api;

import android.os.Handler;
import android.os.Message;

import com.galdarix.uhome.usdk.msg.SDKMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Messages: 101 device list (ArrayList of uSDKDevice), 102 online state (mac to status), 103 attributes
 * (mac to attribute map), 104 command ack (0 and 1000 to attribute map), 105 alarms (mac to alarm list),
 * 113 SDKMessage (90105101 device online, 90105102 device offline; the text is the MAC).
 */
public class uSDKNotificationCenter {
    static uSDKNotificationCenter sInstance;

    private final Set<Handler> listHandlers = new LinkedHashSet<>();
    private final Map<String, Set<Handler>> deviceHandlers = new HashMap<>();
    private final Set<Handler> sdkHandlers = new LinkedHashSet<>();

    public static synchronized uSDKNotificationCenter defaultCenter() {
        if (sInstance == null) {
            sInstance = new uSDKNotificationCenter();
        }
        return sInstance;
    }

    public synchronized uSDKErrorConst subscribeDeviceListChanged(Handler handler, uSDKDeviceTypeConst type) {
        listHandlers.add(handler);
        return uSDKErrorConst.RET_USDK_OK;
    }

    public synchronized uSDKErrorConst unSubscribeDeviceListChanged() {
        listHandlers.clear();
        return uSDKErrorConst.RET_USDK_OK;
    }

    /** A new subscriber of a ready device hears it come online (102 ONLINE, then READY); refused before the SDK starts. */
    public synchronized uSDKErrorConst subscribeDevice(Handler handler, List<String> macs) {
        if (!uSDKManager.getSingleInstance().isStarted()) {
            return uSDKErrorConst.RET_USDK_NOT_START_ERR;   // subscriptions belong to a started SDK
        }
        for (String mac : macs) {
            Set<Handler> handlers = deviceHandlers.get(mac);
            if (handlers == null) {
                handlers = new LinkedHashSet<>();
                deviceHandlers.put(mac, handlers);
            }
            uSDKDevice device = uSDKDeviceManager.getSingleInstance().getDeviceByMac(mac);
            if (handlers.add(handler) && device != null && device.status == uSDKDeviceStatusConst.STATUS_READY) {
                send(handler, 102, statusReport(mac, uSDKDeviceStatusConst.STATUS_ONLINE));
                send(handler, 102, statusReport(mac, uSDKDeviceStatusConst.STATUS_READY));
            }
        }
        return uSDKErrorConst.RET_USDK_OK;
    }

    public synchronized uSDKErrorConst unSubscribeDeviceMessage(List<String> macs) {
        for (String mac : macs) {
            deviceHandlers.remove(mac);
        }
        return uSDKErrorConst.RET_USDK_OK;
    }

    public synchronized uSDKErrorConst subscribeSDKMessage(Handler handler) {
        sdkHandlers.add(handler);
        return uSDKErrorConst.RET_USDK_OK;
    }

    /** Moves a device to a state; going ready passes through ONLINE. Each step is reported (102, 113). */
    synchronized void setStatus(uSDKDevice device, uSDKDeviceStatusConst status) {
        if (device.status == status) {
            return;
        }
        String mac = device.getDeviceMac();
        if (status == uSDKDeviceStatusConst.STATUS_READY) {
            device.burn(new HashMap<>());   // from the state it comes online with
            device.status = uSDKDeviceStatusConst.STATUS_ONLINE;
            postDevice(mac, 102, statusReport(mac, uSDKDeviceStatusConst.STATUS_ONLINE));
        }
        device.status = status;
        postDevice(mac, 102, statusReport(mac, status));
        boolean online = status == uSDKDeviceStatusConst.STATUS_READY;
        for (Handler handler : sdkHandlers) {
            send(handler, 113, new SDKMessage(online ? 90105101 : 90105102, mac));
        }
    }

    synchronized void postDevice(String mac, int what, Object obj) {
        Set<Handler> handlers = deviceHandlers.get(mac);
        if (handlers != null) {
            for (Handler handler : handlers) {
                send(handler, what, obj);
            }
        }
    }

    synchronized void postDeviceList(ArrayList<uSDKDevice> devices) {
        for (Handler handler : listHandlers) {
            send(handler, 101, devices);
        }
    }

    private static HashMap<String, uSDKDeviceStatusConst> statusReport(String mac, uSDKDeviceStatusConst status) {
        HashMap<String, uSDKDeviceStatusConst> report = new HashMap<>();
        report.put(mac, status);
        return report;
    }

    private static void send(Handler handler, int what, Object obj) {
        Message.obtain(handler, what, obj).sendToTarget();
    }
}
