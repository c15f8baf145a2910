package com.galdarix.uhome.gaswaterheater.mvvm;

import static com.galdarix.uhome.gaswaterheater.Host.dialogOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.support.v7.widget.Toolbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galdarix.uhome.gaswaterheater.Host;
import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.mvvm.iot.waterheater.ErrorInfoActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.user.login.LoginActivity;
import com.galdarix.uhome.usdk.api.DeviceSimulator;
import com.galdarix.uhome.usdk.api.uSDKDeviceAttribute;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;
import com.galdarix.uhomex.DeviceManager;
import com.galdarix.uhomex.usdk.model.uDeviceModel;
import com.galdarix.uhomex.usdk.uSDKService;

import java.time.Duration;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;


/** N8 main screen, N24 alarm notification, the alarm dialogs. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    public static final String HEATER = "0007A8B10001";
    public static final String BOILER = "0007A8B10002";

    @Rule public Host host = new Host();

    /**
     * Starts the app (SDK, app token, device models), then logs in on the login screen as a user
     * does; the account has a water heater and a boiler.
     */
    public static MainActivity loginToMain(Host host) {
        AppStartActivity start = host.launch(AppStartActivity.class, new Intent(Intent.ACTION_MAIN));
        host.waitFor("the start", start::isFinishing);
        // where the start leads (guide, login) is the start's own job; its fade-in may lead there twice
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        while (shadowOf(host.app()).getNextStartedActivity() != null) {
        }
        LoginActivity login = host.launch(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.edit_username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edit_password)).setText("test1234");
        login.findViewById(R.id.lay_login).performClick();
        host.waitFor("the login", login::isFinishing);
        MainActivity main = host.next(MainActivity.class);
        // as on a phone, the account's devices come ready through the cloud a while after the login
        host.settle("the devices ready", () -> DeviceManager.getInstance().getDeviceListLocal().stream().allMatch(uDeviceModel::isReady));
        return main;
    }

    private static Fragment tab(MainActivity main, String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static String shownTab(MainActivity main) {
        String shown = null;
        for (String tag : new String[]{"GasBoilerFragment", "WaterHeaterFragment", "ServiceFragment", "MyFragment"}) {
            if (!tab(main, tag).isHidden()) {
                assertEquals("only one tab shows", null, shown);
                shown = tag;
            }
        }
        return shown;
    }

    /** Lets the drawer slide; Robolectric draws nothing, so its scroll is driven here frame by frame. */
    private static void settle(DrawerLayout drawer) {
        for (int i = 0; i < 50; i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The toolbar's navigation button of the shown tab. */
    private static void clickNavigation(MainActivity main) {
        Toolbar toolbar = ((MenuFragment) tab(main, shownTab(main))).getToolbar();
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                child.performClick();
                settle(main.getDrawerLayout());
                return;
            }
        }
        throw new AssertionError("no navigation button");
    }

    /**
     * N8: after login the current device's control tab shows; the toolbar button opens the drawer,
     * whose rows switch tabs; back twice within 2 s stops the SDK and ends the process.
     */
    @Test
    public void mainScreenDrawerSwitchesTabsAndBackTwiceLeaves() {
        MainActivity main = loginToMain(host);
        assertEquals("WaterHeaterFragment", shownTab(main));
        DrawerLayout drawer = main.getDrawerLayout();
        assertFalse(drawer.isDrawerOpen(Gravity.END));

        clickNavigation(main);
        assertTrue(drawer.isDrawerOpen(Gravity.END));
        main.findViewById(R.id.ll_menu_service).performClick();
        settle(drawer);
        assertEquals("ServiceFragment", shownTab(main));
        assertFalse(drawer.isDrawerOpen(Gravity.END));

        clickNavigation(main);
        main.findViewById(R.id.ll_menu_my).performClick();
        host.pump();
        assertEquals("MyFragment", shownTab(main));
        clickNavigation(main);
        main.findViewById(R.id.ll_menu_control).performClick();
        host.pump();
        assertEquals("WaterHeaterFragment", shownTab(main));

        main.onBackPressed();
        assertEquals(main.getString(R.string.notice_exit_app), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(host.app()).getNextStoppedService());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        SecurityManager before = Host.catchExit();
        try {
            main.onBackPressed();
            throw new AssertionError("no exit");
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(before);
        }
        assertEquals(uSDKService.class.getName(), shadowOf(host.app()).getNextStoppedService().getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /**
     * N24: an alarm raised on a device reaches AlarmService, which posts a notification naming
     * the device and the code and opening the main screen; the device's "no alarm" code cancels it.
     */
    @Test
    public void alarmServiceNotifiesAndCancels() {
        MainActivity main = loginToMain(host);
        NotificationManager manager = (NotificationManager) host.app().getSystemService(Context.NOTIFICATION_SERVICE);
        DeviceSimulator.raiseAlarm(BOILER, "519003");
        host.waitFor("the notification", () -> shadowOf(manager).getNotification(BOILER.hashCode()) != null);
        Notification notification = shadowOf(manager).getNotification(BOILER.hashCode());
        assertEquals("警告信息", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("燃气壁挂炉-0002: F2", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // the boiler is not the device in use: no dialog on the screen
        assertNull(dialogOn(main));

        DeviceSimulator.clearAlarms(BOILER);
        host.waitFor("the cancel", () -> shadowOf(manager).getNotification(BOILER.hashCode()) == null);
    }

    /**
     * Alarm dialogs: an error of the device in use, already on it when the app starts, opens the
     * error dialog on the main screen and a notification once the device comes ready; the dialog's
     * "detail" opens ErrorInfoActivity with the code; "no alarm" closes it; a CO warning opens the
     * warning dialog; the bath-filled status opens its notice.
     */
    @Test
    public void alarmsOfTheDeviceInUseOpenDialogs() {
        DeviceSimulator.raiseAlarm(HEATER, "518001");
        MainActivity main = loginToMain(host);
        host.waitFor("the error dialog", () -> dialogOn(main) != null);
        NotificationManager manager = (NotificationManager) host.app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("燃气热水器-0001: E1", shadowOf(manager).getNotification(HEATER.hashCode())
                .extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Dialog error = dialogOn(main);
        assertEquals("E1", ((TextView) error.findViewById(R.id.tv_error_code)).getText().toString());
        assertEquals("燃气热水器\n0001", ((TextView) error.findViewById(R.id.tv_error_dev_name)).getText().toString());
        error.findViewById(R.id.tv_error_detail).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ErrorInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("E1", detail.getStringExtra("extra.error.code"));
        assertEquals("518001", detail.getStringExtra("extra.alarm.id"));

        DeviceSimulator.clearAlarms(HEATER);
        host.waitFor("the dialog closed", () -> dialogOn(main) == null);
        DeviceSimulator.raiseAlarm(HEATER, "51800f");
        host.waitFor("the warning dialog", () -> dialogOn(main) != null);
        assertEquals("CO(一氧化碳)浓度超标,\n请及时开窗通风。", message(dialogOn(main)));
        dialogOn(main).dismiss();

        uSDKDeviceManager.getSingleInstance().getDeviceByMac(HEATER).execDeviceOperation(
                Collections.singletonList(new uSDKDeviceAttribute("61800h", "318001")), 1, "");
        host.waitFor("the bath notice", () -> dialogOn(main) != null);
        assertEquals("已完成设定的注水量,\n请及时关闭水龙头。", message(dialogOn(main)));
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
