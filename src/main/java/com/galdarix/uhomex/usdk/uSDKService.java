/*
 * Runs the appliance SDK inside an Android service and turns its blocking calls and device
 * notifications into EventBus events. Start, stop, smartlink, cancel, remote login and sending a
 * command each run their SDK call on ThreadPoolManager and then post a result event, so a caller
 * bound through LocalBinder listens on EventBus rather than waiting for a return value. Device
 * notifications arrive at DeviceNotifyHandler on the main looper. It re-subscribes devices when
 * the list or online state changes, then reposts each known notification as an event. The SDK is
 * started in onCreate and stopped in onDestroy, and the service stops itself when a start fails or
 * a stop succeeds.
 */
package com.galdarix.uhomex.usdk;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.galdarix.uhome.usdk.api.APSmartConfigResult;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceConfigInfo;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;
import com.galdarix.uhome.usdk.api.uSDKDeviceStatusConst;
import com.galdarix.uhome.usdk.api.uSDKDeviceTypeConst;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;
import com.galdarix.uhome.usdk.api.uSDKManager;
import com.galdarix.uhome.usdk.api.uSDKNotificationCenter;
import com.galdarix.uhomex.usdk.event.uSDKDevAlarmEvent;
import com.galdarix.uhomex.usdk.event.uSDKDevCmdResultEvent;
import com.galdarix.uhomex.usdk.event.uSDKDevListChangeEvent;
import com.galdarix.uhomex.usdk.event.uSDKDevOnlineChangeEvent;
import com.galdarix.uhomex.usdk.event.uSDKDevStatusChangeEvent;
import com.galdarix.uhomex.usdk.event.uSDKNotifyEvent;
import com.galdarix.uhomex.usdk.event.uSDKRemoteLoginEvent;
import com.galdarix.uhomex.usdk.event.uSDKSmartlinkCancelEvent;
import com.galdarix.uhomex.usdk.event.uSDKSmartlinkEvent;
import com.galdarix.uhomex.usdk.event.uSDKStartEvent;
import com.galdarix.uhomex.usdk.event.uSDKStopEvent;
import com.galdarix.uhomex.usdk.model.uCmdInfo;
import com.galdarix.uhomex.usdk.thread.ThreadPoolManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class uSDKService extends Service {

    /**
     * Every onBind returns this same in-process binder, whose getService hands back this service
     * instance.
     */
    private final IBinder mBinder = new LocalBinder();
    /**
     * Built by the startSDK task on a pool thread, cleared by the stopSDK task, and rebuilt lazily
     * by getHandler; the notification center subscriptions deliver to it.
     */
    private DeviceNotifyHandler mHandler;                                //设备通知handler

    /*--------------- Smartlink相关 -----------*/
    private volatile boolean isSmartlinking;
    /**
     * The same tag is used for submit and cancelTask, which is what lets cancelSmartLink reach the
     * running smartlink task.
     */
    private static final String SMARTLINK_TASK_TAG = "smartlink";

    /*--------------- 指令TAG相关 -----------*/
    private static boolean isSDKStart;
    /**
     * Mac of the most recent sendCommand; the 104 notification is tagged with it, so if commands
     * to two devices overlap, results are attributed to the later mac.
     */
    private static String sLastCmdMac;
    private static AtomicInteger sGlobalCmdSn = new AtomicInteger(1);
    /**
     * Because incrementAndGet is used, the first call returns 2 and the next returns 3; the null
     * check restarts the counter at 1.
     */
    static int getNextGlobalCmdSn() {
        if (sGlobalCmdSn == null) {
            sGlobalCmdSn = new AtomicInteger(1);
        }
        return sGlobalCmdSn.incrementAndGet();
    }
    static boolean isSDKStart() {
        return isSDKStart;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration comes before startSDK so that a failed-start event reaches
        // onEventMainThread and stops the service.
        EventBus.getDefault().register(this);
        startSDK();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering first means the uSDKStopEvent posted by stopSDK below never reaches this
        // instance; the stop itself runs on a pool thread after onDestroy returns.
        EventBus.getDefault().unregister(this);
        unregisterDevListChangeListener();
        stopSDK();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the process is killed, the system restarts the service and redelivers the last
        // intent; no intent content is read here.
        return START_REDELIVER_INTENT;
    }

    public class LocalBinder extends Binder {
        uSDKService getService() {
            return uSDKService.this;
        }
    }

    //启动SDK相关
    public void onEventMainThread(uSDKStartEvent event) {
        // Stopping on a failed start leads to onDestroy, which unsubscribes and calls stopSDK
        // again.
        if (!event.isSuccess()) {
            stopSelf();
        }
    }

    //停止SDK相关
    public void onEventMainThread(uSDKStopEvent event) {
        // On a failed stop the service keeps running and isSDKStart stays true.
        if (event.isSuccess()) {
            stopSelf();
        }
    }

    public void startSDK() {
        ThreadPoolManager.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                uSDKErrorConst result = uSDKManager.getSingleInstance().startSDK(getApplicationContext());
                Log.w("DEBUG_uSDKApi", "〖Start SDK〗 Result:" + result.name());
                // The flag reflects only this call's result. The handler is replaced whatever the
                // outcome, and this happens before the event is posted, so listeners that
                // subscribe on the event get the new handler.
                isSDKStart = uSDKHelper.isSuccess(result);
                mHandler = new DeviceNotifyHandler();
                EventBus.getDefault().post(new uSDKStartEvent(uSDKHelper.isSuccess(result), result));
            }
        });
    }

    public void stopSDK() {
        ThreadPoolManager.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                uSDKErrorConst result = uSDKManager.getSingleInstance().stopSDK();
                Log.w("DEBUG_uSDKApi", "〖Stop SDK〗 Result:" + result.name());
                // Inverted on purpose: the SDK counts as still started when the stop call fails.
                isSDKStart = !uSDKHelper.isSuccess(result);
                mHandler = null;
                EventBus.getDefault().post(new uSDKStopEvent(uSDKHelper.isSuccess(result), result));
            }
        });
    }

    /**
     * 配置smartlink时调用，配置成功后返回需要被smartlink的uSDKDevice对象
     *
     * @param targetMac smartlink的设备的mac地址
     */
    public void startSmartLink(final String ssid, final String password, final String targetMac) {
        ThreadPoolManager.getInstance().submit(SMARTLINK_TASK_TAG, new Runnable() {
            @Override
            public void run() {
                uSDKDeviceConfigInfo deviceConfigInfo = new uSDKDeviceConfigInfo();
                deviceConfigInfo.setApSid(ssid);
                deviceConfigInfo.setApPassword(password);
                // With a null mac the mac field is left unset on the config info; otherwise it is
                // set to the target mac.
                if (targetMac != null) {
                    deviceConfigInfo.setMac(targetMac);
                }
                Log.w("DEBUG_uSDKApi", String.format("〖Smartlink〗 Start : ssid=%s, passwd=%s, targetMac=%s",
                        ssid, "******", targetMac));
                // The flag brackets the blocking configuration call, so it reads true only while
                // that call is running.
                isSmartlinking = true;
                APSmartConfigResult configResult = uSDKDeviceManager.getSingleInstance()
                        .setSmartConfigV2(getApplicationContext(), deviceConfigInfo);
                isSmartlinking = false;
                uSDKDevice targetDevice = configResult.getDevice();
                uSDKErrorConst configError = configResult.getResult_error();
                // With a target mac, the device comes from a manager lookup by mac instead of from
                // the config result. Success means only that a device was found, and configError
                // is passed on unchanged, so a success event may still carry an error code.
                if (targetMac != null) {
                    targetDevice = uSDKDeviceManager.getSingleInstance().getDeviceByMac(targetMac);
                }
                Log.w("DEBUG_uSDKApi", String.format("〖Smartlink〗Over Result: targetDevice=%s, configError=%s",
                        targetDevice, configError));
                EventBus.getDefault().post(new uSDKSmartlinkEvent(targetDevice != null, targetDevice, configError));
            }
        });
    }

    /***
     * 取消配置smartlink
     */
    public void cancelSmartLink() {
        ThreadPoolManager.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                // Stopping the device configuration comes before cancelling the tagged task and
                // clearing the flag; no event is posted until all three steps are done.
                uSDKErrorConst result = uSDKDeviceManager.getSingleInstance().stopDeviceConfig();
                Log.w("DEBUG_uSDKApi", "〖Smartlink〗 Canceled Result: " + result.name());
                ThreadPoolManager.getInstance().cancelTask(SMARTLINK_TASK_TAG);
                isSmartlinking = false;
                EventBus.getDefault().post(new uSDKSmartlinkCancelEvent(uSDKHelper.isSuccess(result), result));
            }
        });
    }

    /**
     * 远程登录
     */
    public void remoteLogin(final List<uSDKDevice> remoteDevices,
            final String ip, final int port, final String token) {
        // A null device list or an empty ip returns silently with no event; an empty list and an
        // empty token are still sent.
        if (remoteDevices == null || TextUtils.isEmpty(ip)) {
            return;
        }
        ThreadPoolManager.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                uSDKErrorConst result = uSDKDeviceManager.getSingleInstance().remoteUserLogin(token, ip, port, remoteDevices);
                Log.w("DEBUG_uSDKApi", "〖远程登录〗 remoteDevices=" + remoteDevices);
                Log.w("DEBUG_uSDKApi", String.format("〖远程登录〗 token=%s, ip=%s, port=%d ; 结果 name=%s, value=%s",
                        "******", ip, port, result.name(), result.getValue()));
                EventBus.getDefault().post(new uSDKRemoteLoginEvent(uSDKHelper.isSuccess(result), result));
            }
        });
    }

    /**
     * 发送设备指令
     *
     * @param targetDevice 目标设备
     * @param cmd          指令信息，包括属性指令集合或组指令
     */
    public void sendCommand(final uSDKDevice targetDevice, final uCmdInfo cmd) {
        // Null input returns with no result event, so a listener waiting for one gets nothing.
        if (targetDevice == null || cmd == null) {
            return;
        }
        // The attribute dump is only built, and only logged, when the command has attributes.
        StringBuilder sb = new StringBuilder();
        if (cmd.getCmdAttrs() != null) {
            sb.append(", attr={\n");
            sb.append(uSDKHelper.printAttr(targetDevice.getDeviceMac(), cmd.getCmdAttrs()));
            sb.append("}");
        }
        Log.w("DEBUG_uSDKApi", String.format("〖发送%s指令〗 targetMac=%s, groupName=%s %s",
                ((cmd.isGroupCmd()) ? "组" : ""),
                targetDevice.getDeviceMac(),
                (cmd.getGroupCmdName() != null) ? cmd.getGroupCmdName() : "",
                (cmd.getCmdAttrs() != null) ? sb.toString() : ""));
        // Recorded on the caller's thread before the task is queued, so a 104 notification that
        // arrives afterwards finds this mac.
        sLastCmdMac = targetDevice.getDeviceMac();
        ThreadPoolManager.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                // The sequence number, attributes and group name all come from uCmdInfo; the
                // result event carries the same cmd so a listener can match it to its request.
                uSDKErrorConst result = targetDevice.execDeviceOperation(cmd.getCmdAttrs(), cmd.getCmdSn(), cmd.getGroupCmdName());
                //下发设备指令的执行结果
                Log.w("DEBUG_uSDKApi", "〖发送指令结果〗 name = " + result.name() + ", value = " + result.getValue());
                EventBus.getDefault().post(new uSDKDevCmdResultEvent(targetDevice, cmd, uSDKHelper.isSuccess(result), result));
            }
        });
    }

    /**
     * 订阅设备列表变化
     */
    public void registerDevListChangeListener() {
        // getHandler is used so a handler exists even if the startSDK task has not yet run.
        uSDKNotificationCenter.defaultCenter().subscribeDeviceListChanged(this.getHandler(), uSDKDeviceTypeConst.ALL_TYPE);
        Log.w("DEBUG_uSDKApi", "〖订阅设备列表变化〗");
    }

    /**
     * 取消订阅设备列表变化
     */
    public void unregisterDevListChangeListener() {
        // Also called from onDestroy, before the SDK is stopped.
        uSDKNotificationCenter.defaultCenter().unSubscribeDeviceListChanged();
        Log.w("DEBUG_uSDKApi", "〖取消订阅设备列表变化〗");
    }

    /**
     * 订阅设备
     */
    public void subscribeDevices(List<String> macList) {
        // A null or empty list is skipped, and the subscribe result is only logged.
        if (macList == null || macList.isEmpty()) {
            return;
        }
        Log.w("DEBUG_uSDKApi", "〖订阅设备〗 remoteMacList = " + macList);
        uSDKErrorConst result = uSDKNotificationCenter.defaultCenter().subscribeDevice(this.getHandler(), macList);
        Log.w("DEBUG_uSDKApi", "〖订阅设备结果〗 result = " + result);
    }

    /**
     * 取消订阅设备列表中设备的监听
     */
    public void unsubscribeDevices(List<String> macList) {
        if (macList == null || macList.isEmpty()) {
            return;
        }
        Log.w("DEBUG_uSDKApi", "〖解除订阅设备〗 remoteMacList = " + macList);
        // The result of unsubscribing is neither checked nor logged.
        uSDKNotificationCenter.defaultCenter().unSubscribeDeviceMessage(macList);
    }

    public DeviceNotifyHandler getHandler() {
        // Lazy creation covers calls that arrive before startSDK has run and after stopSDK has
        // cleared the field.
        if (mHandler == null) {
            mHandler = new DeviceNotifyHandler();
        }
        return mHandler;
    }

    /**
     * 处理各类设备通知消息
     */
    private static class DeviceNotifyHandler extends Handler {

        public DeviceNotifyHandler() {
            // Binding to the main looper makes handleMessage run on the UI thread, even though
            // startSDK constructs the handler on a pool thread.
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            uSDKNotifyEvent event = null;
            // Cases 102 and 101 re-subscribe devices before building their event; an unknown code
            // is only logged and posts nothing.
            switch (msg.what) {
                //上下线通知
                case 102:
                    Log.w("DEBUG_uSDKApi", "【上下线变化】");
                    handleOnlineChange(msg.obj);
                    event = new uSDKDevOnlineChangeEvent(msg.obj);
                    Log.w("DEBUG_uSDKApi", event.toString());
                    break;
                //设备属性状态变化通知
                case 103:
                    Log.w("DEBUG_uSDKApi", "【设备状态变化】");
                    event = new uSDKDevStatusChangeEvent(msg.obj);
                    Log.w("DEBUG_uSDKApi", event.toString());
                    break;
                //设备报警通知
                case 105:
                    Log.w("DEBUG_uSDKApi", "【设备报警】");
                    event = new uSDKDevAlarmEvent(msg.obj);
                    Log.w("DEBUG_uSDKApi", event.toString());
                    break;
                //设备上报指令处理结果
                case 104:
                    Log.w("DEBUG_uSDKApi", "【指令执行结果】");
                    // Unlike case 103, this event is built from sLastCmdMac and the payload, not
                    // from the payload alone.
                    event = new uSDKDevStatusChangeEvent(sLastCmdMac, msg.obj);
                    Log.w("DEBUG_uSDKApi", event.toString());
                    break;
                //设备列表变化通知
                case 101:
                    Log.w("DEBUG_uSDKApi", "【设备列表变化】");
                    handleDeviceListChange();
                    event = new uSDKDevListChangeEvent(msg.obj);
                    Log.w("DEBUG_uSDKApi", msg.obj.toString());
                    break;
                default:
                    Log.w("DEBUG_uSDKApi", String.format("上报：what=%d, obj=%s", msg.what, msg.obj));
                    break;
            }
            // The event stays null only on the default branch.
            if (event != null) {
                EventBus.getDefault().post(event);
            }
        }

        /**
         * 设备列表变化，重新订阅设备
         */
        private void handleDeviceListChange() {
            // The whole current device list is subscribed again, not just the devices that
            // changed; this handler is the target.
            List<uSDKDevice> myDevices = uSDKDeviceManager.getSingleInstance().getDeviceList();
            uSDKNotificationCenter.defaultCenter().subscribeDevice(this, uSDKHelper.getMacList(myDevices));
        }

        /**
         * 处理上下线变化：根据在线情况订阅设备
         */
        private void handleOnlineChange(Object msg) {
            // Non-map payloads are ignored. Only entries whose value is STATUS_ONLINE are
            // collected, and offline ones are dropped without being unsubscribed. For example, {A:
            // online, B: offline} subscribes [A].
            if (msg != null && msg instanceof Map) {
                Map<String, uSDKDeviceStatusConst> onlineStatusMap = (Map<String, uSDKDeviceStatusConst>) msg;
                List<String> subMacList = new ArrayList<>();
                for (Map.Entry<String, uSDKDeviceStatusConst> entry : onlineStatusMap.entrySet()) {
                    if (entry.getValue() != null && entry.getValue() == uSDKDeviceStatusConst.STATUS_ONLINE) {
                        subMacList.add(entry.getKey());
                    }
                }
                // Called even when no device is online, in which case an empty list is passed.
                uSDKNotificationCenter.defaultCenter().subscribeDevice(this, subMacList);
            }
        }
    }

}
