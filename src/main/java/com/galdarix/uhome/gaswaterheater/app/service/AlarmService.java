/*
 * Service that listens on the default EventBus from onCreate to onDestroy and turns device alarm
 * events into status-bar notifications, one per device. Each event maps device MACs to alarm
 * lists. For every MAC that resolves to a known device and has alarms, the first alarm after
 * sorting decides whether that device's notification is cancelled or posted. The notification id
 * comes from the MAC's hash, so a later event for the same device replaces or clears the earlier
 * notification.
 */
package com.galdarix.uhome.gaswaterheater.app.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.app.NotificationCompat;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.mvvm.MainActivity;
import com.galdarix.uhome.usdk.api.uSDKDeviceAlarm;
import com.galdarix.uhomex.DeviceManager;
import com.galdarix.uhomex.usdk.event.uSDKDevAlarmEvent;
import com.galdarix.uhomex.usdk.model.uDeviceModel;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AlarmService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so clients cannot bind to this service.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread because of its method-naming convention. A MAC
     * with no matching device, or with an empty alarm list, is skipped and leaves any existing
     * notification as it is.
     */
    public void onEventMainThread(uSDKDevAlarmEvent event) {
        Map<String, List<uSDKDeviceAlarm>> alarmListMap = event.getAlarmMap();
        for (Map.Entry<String, List<uSDKDeviceAlarm>> alarmEntry : alarmListMap.entrySet()) {
            uDeviceModel curDevice = DeviceManager.getInstance().findDevWithMac(alarmEntry.getKey());
            List<uSDKDeviceAlarm> alarmList = alarmEntry.getValue();
            if (curDevice != null && !alarmList.isEmpty()) {
                // Sorts the event's own list in place by alarm message text, so the alarm with the
                // lexicographically smallest message is the one examined; for example, messages B2
                // and A7 leave A7 first.
                Collections.sort(alarmList, (lhs, rhs) -> lhs.getAlarmMessage().compareTo(rhs.getAlarmMessage()));
                uSDKDeviceAlarm deviceAlarm = alarmList.get(0);
                int notifyId = curDevice.getMac().hashCode();
                if (!curDevice.isAlarmError(deviceAlarm)) {
                    dismissAlarmNotification(notifyId);
                } else {
                    showAlarmNotification(notifyId, curDevice.getMac(), curDevice.getName(), curDevice.getErrorCode(deviceAlarm));
                }
            }
        }
    }

    protected void dismissAlarmNotification(int notifyId) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notifyId);
    }

    protected void showAlarmNotification(int notifyId, String mac, String devName, String alarmCode) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Request code 0 with FLAG_UPDATE_CURRENT means every alarm notification shares one
        // PendingIntent, which opens MainActivity.
        PendingIntent contentIndent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        // Expects a MAC of at least four characters and shows only the last four. For example,
        // AABBCCDDEEFF for a device named Heater gives the text Heater-EEFF: followed by the alarm
        // code.
        String macSuffix = mac.substring(mac.length() - 4, mac.length());
        builder.setContentIntent(contentIndent)
                .setSmallIcon(getNotificationIcon()).setWhen(System.currentTimeMillis())
                .setAutoCancel(true).setContentTitle("警告信息")
                .setContentText(devName + "-" + macSuffix + ": " + alarmCode);
        // The accent color and large launcher icon are set only on Lollipop and later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            builder.setColor(getResources().getColor(R.color.rgb_005aaa));
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        }
        notificationManager.notify(notifyId, builder.build());
    }

    private int getNotificationIcon() {
        // From Lollipop on, the small icon is the dedicated notification drawable; older versions
        // fall back to the launcher icon.
        boolean useWhiteIcon = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
        return useWhiteIcon ? R.drawable.ic_notification : R.mipmap.ic_launcher;
    }
}
