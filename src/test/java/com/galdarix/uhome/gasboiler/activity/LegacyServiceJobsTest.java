package com.galdarix.uhome.gasboiler.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.galdarix.app.smartwater.consts.ConstServerMethod;
import com.galdarix.app.smartwater.db.HaierAppSqliteDB;
import com.galdarix.app.smartwater.db.ItotemDB;
import com.galdarix.app.smartwater.net.ControlAPIInitialization;
import com.galdarix.app.smartwater.net.bean.DeviceBean;
import com.galdarix.app.smartwater.net.bean.DeviceMacBean;
import com.galdarix.net.http.ISSHttpResponseHandler;
import com.galdarix.net.http.ISSRestClient;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.service.PollingService;
import com.galdarix.uhome.gasboiler.service.StartSdkService;
import com.galdarix.uhome.gaswaterheater.Host;
import com.galdarix.uhome.usdk.api.DeviceSimulator;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ellatia.consts.ConstHeartMethod;

/** Jobs L16 (SDK session and polling services) and L17 (the ContentProvider) of the earlier version. */
@RunWith(RobolectricTestRunner.class)
public class LegacyServiceJobsTest {
    /**
     * Used both as the device id and as the mac throughout.
     */
    private static final String BOILER = "0007A8B10002";

    @Rule public Host host = new Host();
    /**
     * Holds every action received, in arrival order and with duplicates; the tests only ever check
     * membership.
     */
    private final List<String> heard = Collections.synchronizedList(new ArrayList<String>());

    /** The tests of this class share one process: the SDK state the app keeps in statics is cleared as a new process has it. */
    @Before
    public void freshProcess() {
        // Host resets other statics itself but not these two, so without this a later test would
        // find the SDK marked as started.
        HaierApplication.isStartSDK = false;
        ConstHeartMethod.mControlManager = null;
    }

    @Before
    public void listen() {
        IntentFilter filter = new IntentFilter();
        for (String action : new String[] {"com.galdarix.action.MSG_DEVICE_LOGIN", "com.galdarix.action.MSG_DEVICE_ATTRIBUTE_CHANGE",
                "com.galdarix.action.updateAlarmview", "com.galdarix.action.PollingService"}) {
            filter.addAction(action);
        }
        // Registered on the application, so broadcasts sent by services and by screens both land
        // here.
        host.app().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        }, filter);
    }

    /**
     * L16: after login, StartSdkService logs the user's devices into the SDK, relays an attribute
     * change and an alarm as the broadcasts the screens listen for, posts the alarm notification
     * and opens AlarmDialogActivity over the app (L11: whose detail opens the fault and its reset).
     */
    @Test
    public void sdkSessionRelaysDevicesChangesAndAlarms() {
        login("13800000001", "test1234");
        // Login left LoginMainActivity listed in front, so the main screen is listed before the
        // service starts.
        frontScreen(MainActivity.class);
        host.app().startService(new Intent(host.app(), StartSdkService.class));
        // settle also advances the main looper's clock, so device-login steps posted with a delay
        // get to run.
        host.settle("device login", () -> heard.contains("com.galdarix.action.MSG_DEVICE_LOGIN"));

        // Setting the boiler's temperature makes the simulated device report a change, which the
        // service relays as a broadcast.
        ConstHeartMethod.setHeaterTemper("25", host.app(), BOILER);
        host.waitFor("attribute change", () -> heard.contains("com.galdarix.action.MSG_DEVICE_ATTRIBUTE_CHANGE"));

        DeviceSimulator.raiseAlarm(BOILER, "519003");
        host.waitFor("alarm dialog", () -> {
            // The dialog is started after a delay, so each round advances the clock by 200 ms;
            // peek leaves the intent queued for the getNextStartedActivity call below.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(host.app()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(AlarmDialogActivity.class.getName());
        });
        assertTrue(heard.contains("com.galdarix.action.updateAlarmview"));
        NotificationManager notifications = (NotificationManager) host.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is posted for the single alarm.
        assertEquals(1, shadowOf(notifications).size());
        Intent alarm = shadowOf(host.app()).getNextStartedActivity();
        // The dialog intent carries the device's name under the extra key getName.
        assertEquals("燃气壁挂炉", alarm.getStringExtra("getName"));

        // L11: the dialog's "detail" opens the fault, whose reset clears the device's alarm
        AlarmDialogActivity dialog = host.launch(AlarmDialogActivity.class, alarm);
        dialog.findViewById(R.id.tv_dialog_content_click).performClick();
        HistoryErrorInfoActivity info = host.next(HistoryErrorInfoActivity.class);
        info.findViewById(R.id.error_alarm_reset).performClick();
        // The reset reaches the simulated device asynchronously, so the test waits until the
        // device's alarm list is empty.
        host.waitFor("alarm reset", () -> uSDKDeviceManager.getSingleInstance().getDeviceByMac(BOILER).getAlarmList().isEmpty());
    }

    /** L16: PollingService (from its second start on) polls the reservations into HaierApplication's maps; its broadcast reaches the main screen. */
    @Test
    public void pollingFillsReservationMaps() {
        login("13800000001", "test1234");
        String userId = ConstServerMethod.getUserId(host.app());
        com.galdarix.uhome.gasboiler.consts.ConstServerMethod.setMacId(host.app(), BOILER);
        final boolean[] initialised = {false};
        ControlAPIInitialization init = new ControlAPIInitialization(BOILER, "HEATING", userId, "0010000");
        // The handler is not stored; it is constructed with init, and its callback sets the flag
        // only when the server answers with ret code 00000.
        new ISSHttpResponseHandler(init, response -> initialised[0] = "00000".equals(response.mRetCode));
        ISSRestClient.execute(init);
        // The default reservations must exist on the server before polling, or there would be
        // nothing to poll.
        host.waitFor("default reservations", () -> initialised[0]);
        MainActivity main = host.launch(MainActivity.class, new Intent(host.app(), MainActivity.class));
        // Set to -1 so the wait at the end can tell that the main screen's refresh ran and set it
        // to a weekday of 0 or more.
        ReflectionHelpers.setField(main, "curWeekday", -1);

        // Matches the HEATING type the reservations were initialised with.
        HaierApplication.indexContent = "HEATING";
        host.app().startService(new Intent(host.app(), PollingService.class));
        // Pumping between the two starts makes them two separate start commands, and polling only
        // begins from the second.
        host.pump();
        host.app().startService(new Intent(host.app(), PollingService.class));
        host.waitFor("polled reservations", () -> heard.contains("com.galdarix.action.PollingService"));
        // For key 2 both the reservation list size and the index array's slot are expected to be
        // 2.
        assertEquals(2, HaierApplication.heaterDateBeanMap.get(2).size());
        assertEquals(2, HaierApplication.mIndexArray[2]);
        host.waitFor("main screen's clock refreshed", () -> (int) ReflectionHelpers.getField(main, "curWeekday") >= 0);
    }

    /** L17: insert, query, update and delete through the ContentResolver reach the SQLite tables. */
    @Test
    public void providerWritesAndReadsTheTables() throws Exception {
        DeviceBean device = new DeviceBean().parseJSON(new JSONObject("{\"id\":\"" + BOILER + "\",\"mac\":\"" + BOILER
                + "\",\"name\":\"Boiler\",\"attrs\":{},\"type\":{\"type\":\"19\",\"typeIdentifier\":\"t19\"},"
                + "\"version\":{\"eProtocolVer\":\"2.00\",\"smartlink\":{\"smartLinkPlatform\":\"UDISCOVERY_UWT\"}}}"));
        ArrayList<DeviceBean> list = new ArrayList<>(Collections.singletonList(device));
        HaierAppSqliteDB.insertDeviceList(host.app(), list, "u1");
        // Inserting the same list again for the same user must not add a second row, as the count
        // of 1 below shows.
        HaierAppSqliteDB.insertDeviceList(host.app(), list, "u1");
        assertEquals(1, rows("select * from devicebean_table where deviceUserId='u1'"));
        assertEquals(1, HaierAppSqliteDB.getDeviceList(host.app(), "u1").size());
        // another user's read doesn't get the devices cached for u1
        assertTrue(HaierAppSqliteDB.getDeviceList(host.app(), "u2").isEmpty());
        // The type read back comes from the nested type object of the JSON.
        assertEquals("19", HaierAppSqliteDB.getDeviceBeanByMac(host.app(), "u1", BOILER).getTypeBean().getType());

        // Renames the row found by mac and user to Cellar.
        HaierAppSqliteDB.updateChatStatus(host.app(), "Cellar", BOILER, "u1");
        assertEquals("Cellar", HaierAppSqliteDB.getDeviceBeanByMac(host.app(), "u1", BOILER).getName());
        ContentValues attic = new ContentValues();
        attic.put("mName", "Attic");   // updateDeviceBean: the row of this device id and mac
        // The selection is a named case of the provider, not an SQL clause; update returns the
        // number of rows changed, 1 for the single device.
        assertEquals(1, host.app().getContentResolver().update(HaierAppSqliteDB.DEVICEBEAN_DB_URI, attic,
                "updateDeviceBean", new String[]{BOILER, BOILER}));
        assertEquals(1, rows("select * from devicebean_table where mName='Attic'"));
        HaierAppSqliteDB.delDeviceBeanById(host.app(), BOILER, "u1");
        // The delete leaves no row in the table at all.
        assertEquals(0, rows("select * from devicebean_table"));
        assertNull(HaierAppSqliteDB.getDeviceBeanByMac(host.app(), "u1", BOILER));

        DeviceMacBean photo = new DeviceMacBean();
        photo.device_id = BOILER;
        photo.error = "1";
        // The photo-error row round-trips by device id, and deleting it leaves that table empty.
        HaierAppSqliteDB.addMacError(host.app(), photo);
        assertEquals("1", HaierAppSqliteDB.getAddMacEroor(host.app(), BOILER).error);
        HaierAppSqliteDB.delMacError(host.app(), BOILER);
        assertEquals(0, rows("select * from add_first_photo_table"));
    }

    // ---- helpers ----

    private int rows(String sql) {
        // Only the row count is used; try-with-resources closes the cursor even if counting fails.
        try (Cursor cursor = ItotemDB.getDatabase(host.app()).rawQuery(sql, null)) {
            return cursor.getCount();
        }
    }

    /** The screen the system lists in front (the services check that the app is in front). */
    private void frontScreen(Class<?> screen) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(host.app(), screen.getName());
        // Replaces the task list with this single task, whose top activity is the given screen.
        shadowOf((ActivityManager) host.app().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    /** Logs in through the login screen and closes it as the system does once it finished. */
    private void login(String name, String password) {
        frontScreen(LoginMainActivity.class);
        Intent intent = new Intent(host.app(), LoginMainActivity.class).putExtra("loginout", "1");
        // Built directly rather than through host.launch, so Host does not track this controller,
        // and this method ends its lifecycle itself.
        ActivityController<LoginMainActivity> controller = Robolectric.buildActivity(LoginMainActivity.class, intent).setup();
        LoginMainActivity screen = controller.get();
        ((EditText) screen.findViewById(R.id.id_login_user_et)).setText(name);
        ((EditText) screen.findViewById(R.id.id_et_login_pass)).setText(password);
        ((CheckBox) screen.findViewById(R.id.id_chkbox_remember_password)).setChecked(true);
        screen.findViewById(R.id.btn_login).performClick();
        // The login screen finishes itself once login succeeds, so finishing is the sign to wait
        // on.
        host.waitFor("login of " + name, screen::isFinishing);
        // Pause, stop and destroy follow the order the system uses after finish.
        controller.pause().stop().destroy();
        // Dropped so that later checks of started activities see only what the test itself
        // provokes, such as the alarm dialog.
        shadowOf(host.app()).clearNextStartedActivities();
    }
}
