// Stand-in for the device SDK (a device can't be had here): the simulated devices (from the device file), remote login and smart-config.
package com.galdarix.uhome.usdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The device file (system property usdk.devices, default stubs/usdk-devices.json) names every simulated
 * device. The SDK's list holds those it has logged in to (remoteUserLogin) or configured (smart-config).
 * All state changes hold the notification center's lock, so reports keep their order.
 */
public class uSDKDeviceManager {
    static uSDKDeviceManager sInstance;
    private static final long CONFIG_TIMEOUT_MS = 60000;
    /** As on a phone, remotely logged-in devices come through the cloud a while after the login. */
    private static final long REMOTE_JOIN_MS = 2000;

    private final Map<String, uSDKDevice> world = new LinkedHashMap<>();
    private final ArrayList<uSDKDevice> devices = new ArrayList<>();
    private String configMac;
    /** Error name the SDK start returns instead of RET_USDK_OK (device file key startError), or null. */
    String startError;
    private long configAfterMs = 2000;
    private CountDownLatch configStop;
    private uSDKDeviceConfigInfo configInfo;
    /** Per MAC the alarm that comes after the SDK start (device key alarmAfter: {"id", "afterMs"}). */
    private final Map<String, JSONObject> alarmsAfter = new LinkedHashMap<>();

    public static synchronized uSDKDeviceManager getSingleInstance() {
        if (sInstance == null) {
            sInstance = new uSDKDeviceManager();
        }
        return sInstance;
    }

    private uSDKDeviceManager() {
        String path = System.getProperty("usdk.devices", "stubs/usdk-devices.json");
        try {
            JSONObject root = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), "UTF-8"));
            startError = root.optString("startError", null);
            JSONObject config = root.optJSONObject("smartConfig");
            if (config != null) {
                configMac = config.optString("mac", null);
                configAfterMs = config.optLong("afterMs", configAfterMs);
            }
            JSONArray list = root.optJSONArray("devices");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                uSDKDevice device = new uSDKDevice(item.getString("mac"), item.getString("typeId"), null, null);
                device.middleType = item.optInt("middleType");
                device.offline = item.optBoolean("offline");
                JSONObject attrs = item.optJSONObject("attrs");
                for (Iterator<String> keys = attrs != null ? attrs.keys() : null; keys != null && keys.hasNext(); ) {
                    String key = keys.next();
                    device.putAttr(key, attrs.getString(key));
                }
                JSONArray alarms = item.optJSONArray("alarms");
                for (int j = 0; alarms != null && j < alarms.length(); j++) {
                    device.addAlarm(alarms.getString(j));
                }
                if (item.optJSONObject("alarmAfter") != null) {
                    alarmsAfter.put(device.getDeviceMac(), item.getJSONObject("alarmAfter"));
                }
                world.put(device.getDeviceMac(), device);
            }
        } catch (IOException | JSONException e) {
            Log.w("uSDK", "device file " + path + " not read: " + e);
        }
    }

    /** At the SDK start: each alarmAfter is raised its afterMs later, on the main looper's clock (as the remote join). */
    void raiseAlarmsAfter() {
        for (Map.Entry<String, JSONObject> alarm : alarmsAfter.entrySet()) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> DeviceSimulator.raiseAlarm(alarm.getKey(),
                    alarm.getValue().optString("id")), alarm.getValue().optLong("afterMs"));
        }
    }

    private static Object lock() {
        return uSDKNotificationCenter.defaultCenter();
    }

    public ArrayList<uSDKDevice> getDeviceList() {
        synchronized (lock()) {
            return new ArrayList<>(devices);
        }
    }

    public uSDKDevice getDeviceByMac(String mac) {
        synchronized (lock()) {
            for (uSDKDevice device : devices) {
                if (device.getDeviceMac().equals(mac)) {
                    return device;
                }
            }
            return null;
        }
    }

    /** The one instance for a MAC; a MAC the device file does not name becomes a new simulated device. */
    uSDKDevice remoteDevice(String mac, String typeIdentifier, String softwareVersion, String platform) {
        synchronized (lock()) {
            uSDKDevice device = world.get(mac);
            if (device == null) {
                device = new uSDKDevice(mac, typeIdentifier, softwareVersion, platform);
                world.put(mac, device);
            }
            return device;
        }
    }

    uSDKDevice findDevice(String mac) {
        synchronized (lock()) {
            return world.get(mac);
        }
    }

    public uSDKErrorConst remoteUserLogin(String token, String ip, int port, List<uSDKDevice> remoteDevices) {
        if (!uSDKManager.getSingleInstance().isStarted()) {
            return uSDKErrorConst.RET_USDK_NOT_START_ERR;
        }
        List<uSDKDevice> joined = new ArrayList<>();
        synchronized (lock()) {
            for (uSDKDevice device : remoteDevices) {
                if (device != null) {
                    joined.add(remoteDevice(device.getDeviceMac(), device.getTypeIdentifier(), null, null));
                }
            }
        }
        // on the main looper's clock, so that a run with paused frames reaches it as its time runs
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            synchronized (lock()) {
                join(joined);
            }
        }, REMOTE_JOIN_MS);
        return uSDKErrorConst.RET_USDK_OK;
    }

    /** Lists the devices, then brings each online unless it is held offline; a changed list is reported (101) first. */
    private void join(List<uSDKDevice> joined) {
        boolean added = false;
        for (uSDKDevice device : joined) {
            if (!devices.contains(device)) {
                devices.add(device);
                added = true;
            }
        }
        if (added) {
            uSDKNotificationCenter.defaultCenter().postDeviceList(new ArrayList<>(devices));
        }
        for (uSDKDevice device : joined) {
            uSDKNotificationCenter.defaultCenter().setStatus(device,
                    device.offline ? uSDKDeviceStatusConst.STATUS_OFFLINE : uSDKDeviceStatusConst.STATUS_READY);
        }
    }

    void setOffline(uSDKDevice device, boolean offline) {
        synchronized (lock()) {
            device.offline = offline;
            if (devices.contains(device)) {
                uSDKNotificationCenter.defaultCenter().setStatus(device,
                        offline ? uSDKDeviceStatusConst.STATUS_OFFLINE : uSDKDeviceStatusConst.STATUS_READY);
            }
        }
    }

    /**
     * Blocks until the device the file names under smartConfig joins (after its afterMs), stopDeviceConfig(),
     * or a timeout when no such device can join.
     */
    public APSmartConfigResult setSmartConfigV2(Context context, uSDKDeviceConfigInfo info) {
        if (!uSDKManager.getSingleInstance().isStarted()) {
            return new APSmartConfigResult(null, uSDKErrorConst.RET_USDK_NOT_START_ERR);
        }
        CountDownLatch stop = new CountDownLatch(1);
        uSDKDevice device;
        synchronized (lock()) {
            if (configStop != null) {
                return new APSmartConfigResult(null, uSDKErrorConst.RET_USDK_CONFIG_DEV_BUSY_ERR);
            }
            configStop = stop;
            configInfo = info;
            device = configMac != null ? world.get(configMac) : null;
            if (device != null && device.offline) {
                device = null;
            }
        }
        try {
            // no device joins: the timeout ends on whichever clock passes it first, the app's own countdown's or the wall's
            long timeout = SystemClock.uptimeMillis() + CONFIG_TIMEOUT_MS;
            long wallTimeout = System.currentTimeMillis() + CONFIG_TIMEOUT_MS;
            boolean stopped;
            while (!(stopped = stop.await(device != null ? configAfterMs : 20, TimeUnit.MILLISECONDS))
                    && device == null && SystemClock.uptimeMillis() < timeout && System.currentTimeMillis() < wallTimeout) {
            }
            if (stopped) {
                return new APSmartConfigResult(null, uSDKErrorConst.RET_USDK_OTHER);
            }
            if (device == null) {
                return new APSmartConfigResult(null, uSDKErrorConst.RET_USDK_TIMEOUT_ERR);
            }
            synchronized (lock()) {
                List<uSDKDevice> joined = new ArrayList<>();
                joined.add(device);
                join(joined);
            }
            return new APSmartConfigResult(device, uSDKErrorConst.RET_USDK_OK);
        } catch (InterruptedException e) {
            return new APSmartConfigResult(null, uSDKErrorConst.RET_USDK_OTHER);
        } finally {
            synchronized (lock()) {
                configStop = null;
            }
        }
    }

    public uSDKErrorConst stopDeviceConfig() {
        synchronized (lock()) {
            if (configStop != null) {
                configStop.countDown();
            }
        }
        return uSDKErrorConst.RET_USDK_OK;
    }

    /** Smart-config as in setSmartConfigV2; without isWait it runs on its own thread and the join shows as 101. */
    public uSDKErrorConst setDeviceConfigInfo(uSDKDeviceConfigModeConst mode, boolean isWait, final uSDKDeviceConfigInfo info) {
        if (isWait) {
            return setSmartConfigV2(null, info).getResult_error();
        }
        if (!uSDKManager.getSingleInstance().isStarted()) {
            return uSDKErrorConst.RET_USDK_NOT_START_ERR;
        }
        new Thread(() -> setSmartConfigV2(null, info)).start();
        return uSDKErrorConst.RET_USDK_OK;
    }

    /** The Wi-Fi settings of the last configuration, or null before any. */
    public uSDKDeviceConfigInfo getDeviceConfigInfo() {
        synchronized (lock()) {
            return configInfo;
        }
    }
}
