/*
 * Robolectric tests of the "my" tab: the device manager, the about screen and logout. The Host
 * rule gets a copy of the server data in which the app version is 2 with its own download URL, so
 * the installed version 1 looks out of date to the update check. myTab logs in through
 * MainJobsTest's shared login, opens the tab from the drawer and checks the account's phone
 * number. Rows are read by laying out the RecyclerView by hand, and the device manager steps
 * depend on running in order: the switch, then the add button with and without Wi-Fi, then the
 * unbind in edit mode.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.my;

import static com.galdarix.uhome.gaswaterheater.mvvm.MainJobsTest.BOILER;
import static com.galdarix.uhome.gaswaterheater.mvvm.MainJobsTest.HEATER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galdarix.uhome.gaswaterheater.Host;
import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.mvvm.MainActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.MainJobsTest;
import com.galdarix.uhome.gaswaterheater.mvvm.bind.BindDeviceActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.user.login.LoginActivity;
import com.galdarix.uhome.gaswaterheater.utils.PreferencesUtils;
import com.galdarix.uhome.usdk.api.DeviceSimulator;
import com.galdarix.uhomex.DeviceManager;
import com.galdarix.uhomex.usdk.event.uSDKDevAlarmEvent;
import com.galdarix.uhomex.usdk.uSDKApi;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;

/** N23: the "my" tab: device manager (list, switch, unbind, add), about (version, introduction, update check), logout. */
@RunWith(RobolectricTestRunner.class)
public class MyJobsTest {
    /**
     * The URL written into the server data; the update check must open exactly this address.
     */
    private static final String DOWNLOAD_URL = "http://127.0.0.1/download/app-2.apk";

    /** The stand-in server's data with a newer app version (2, the app is 1) and its download URL. */
    @Rule public Host host = new Host(newerAppVersion());

    /**
     * Runs during field initialisation, so each test instance writes its own temp file, which is
     * deleted when the JVM exits.
     */
    private static String newerAppVersion() {
        try {
            // The project's server data path comes from the standin.data system property, with a
            // default path under stubs.
            String data = System.getProperty("standin.data", "stubs/server-data.json");
            JsonObject json = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(data)), StandardCharsets.UTF_8)).getAsJsonObject();
            // versionCode is stored as the string "2", the same type as the other properties added
            // to appVersion.
            json.getAsJsonObject("appVersion").addProperty("versionCode", "2");
            json.getAsJsonObject("appVersion").addProperty("url", DOWNLOAD_URL);
            File file = File.createTempFile("server-data", ".json");
            file.deleteOnExit();
            Files.write(file.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
            return file.getPath();
        } catch (IOException e) {
            // An IOException becomes an AssertionError, so a missing or unreadable data file fails
            // the test while the rule is being built.
            throw new AssertionError(e);
        }
    }

    /** Logs in and opens the "my" tab from the drawer; it shows the account's phone. */
    private View myTab() {
        // Shared login from MainJobsTest; it returns the launched MainActivity.
        MainActivity main = MainJobsTest.loginToMain(host);
        main.findViewById(R.id.ll_menu_my).performClick();
        host.pump();
        // Found by fragment tag, so the drawer click and the pump must come first.
        View tab = main.getSupportFragmentManager().findFragmentByTag("MyFragment").getView();
        assertEquals("13800000001", ((TextView) tab.findViewById(R.id.text_mobile)).getText().toString());
        return tab;
    }

    private static List<String> rows(DeviceManagerActivity screen) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_dev_list);
        // Measuring and laying out by hand into a 1000 by 1000 area makes the RecyclerView create
        // its row views; only rows that fit there are read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row's texts joined with spaces, e.g. "燃气热水器 使用中 13800000001" for the device in
            // use.
            rows.add(String.join(" ", Host.texts(list.getChildAt(i))));
        }
        return rows;
    }

    private static View row(DeviceManagerActivity screen, int position, int id) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_dev_list);
        // position is a child index, so it relies on a rows call having laid the list out already.
        return list.getChildAt(position).findViewById(id);
    }

    /** The message of the dialog just shown; the dialog is then confirmed. */
    private String confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message is read before the click, since the positive button dismisses the dialog.
        String message = message(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.pump();
        return message;
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Device manager: the account's devices from the cloud, the one in use marked; switching asks
     * and makes the other current; "add" needs Wi-Fi and opens the bind flow; in edit mode nothing
     * ticked says so, a tick unbinds it in the cloud and the device SDK and the list follows.
     */
    @Test
    public void deviceManagerListsSwitchesAddsAndUnbinds() {
        myTab().findViewById(R.id.menu_device_manager).performClick();
        DeviceManagerActivity screen = host.next(DeviceManagerActivity.class);
        // Waits until the cloud's two devices are listed; the heater is the one marked in use.
        host.waitFor("the list", () -> rows(screen).size() == 2);
        assertEquals(Arrays.asList("燃气热水器 使用中 13800000001", "燃气壁挂炉 13800000001"), rows(screen));

        row(screen, 1, R.id.btn_switch).performClick();
        // Switching asks with a message naming the boiler's type and name, and confirming makes
        // the boiler the current device.
        assertEquals(screen.getString(R.string.dlg_msg_switch_device, "采暖炉", "燃气壁挂炉"), confirm());
        assertEquals(BOILER, DeviceManager.getInstance().getCurDeviceId());
        assertEquals(Arrays.asList("燃气热水器 13800000001", "燃气壁挂炉 使用中 13800000001"), rows(screen));

        setWifi(false);
        // Without Wi-Fi the add button only shows a dialog, which is left unanswered.
        tapBind(screen);
        assertEquals(screen.getString(R.string.dlg_msg_wifi_need), message(ShadowDialog.getLatestDialog()));
        setWifi(true);
        tapBind(screen);
        // With Wi-Fi the same button opens the bind flow.
        assertEquals(BindDeviceActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // In edit mode the same button unbinds the ticked devices; with none ticked it only shows
        // a toast.
        shadowOf(screen).clickMenuItem(R.id.action_device_edit);
        tapBind(screen);
        assertEquals(screen.getString(R.string.notice_unbind_no_choose), ShadowToast.getTextOfLatestToast());
        row(screen, 0, R.id.checkbox_select).performClick();
        tapBind(screen);
        // Ticking row 0, the heater, and confirming removes it; the dialog names its type and
        // quoted name.
        assertEquals(screen.getString(R.string.dlg_msg_unbind, "热水器\"燃气热水器\""), confirm());
        host.waitFor("the unbind", () -> rows(screen).size() == 1);
        assertEquals(Arrays.asList("燃气壁挂炉 使用中 13800000001"), rows(screen));
        // The local device list keeps only the boiler.
        assertEquals(1, DeviceManager.getInstance().getDeviceListLocal().size());
        assertEquals(BOILER, DeviceManager.getInstance().getDeviceListLocal().get(0).getMac());
        // the SDK no longer reports the unbound device
        AlarmReports reports = new AlarmReports();
        EventBus.getDefault().register(reports);
        // The heater's alarm is raised first, so the wait for the boiler's report is the window in
        // which a heater report would have arrived.
        DeviceSimulator.raiseAlarm(HEATER, "518001");
        DeviceSimulator.raiseAlarm(BOILER, "519003");
        host.waitFor("the boiler's alarm", () -> reports.macs.contains(BOILER));
        assertFalse(reports.macs.contains(HEATER));
    }

    /** Hears the SDK's alarm reports (public: the bus calls it by reflection). */
    public static class AlarmReports {
        /**
         * MACs from the alarm map's keys, one entry per report.
         */
        final List<String> macs = new ArrayList<>();

        /**
         * greenrobot EventBus finds this handler by its name and runs it on the main thread.
         */
        public void onEventMainThread(uSDKDevAlarmEvent event) {
            macs.addAll(event.getAlarmMap().keySet());
        }
    }

    /** The bind button (ButterKnife takes one click per main-loop turn). */
    private void tapBind(DeviceManagerActivity screen) {
        screen.findViewById(R.id.btn_bind).performClick();
        host.pump();
    }

    private void setWifi(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) host.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is always reported as available; only the connected state follows the flag.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected));
    }

    /**
     * About: the version; the introduction of the device in use; the update check against the
     * server's version: newer opens its download URL, the same says "newest".
     */
    @Test
    public void aboutShowsVersionIntroductionAndChecksForUpdates() {
        myTab().findViewById(R.id.menu_about).performClick();
        AboutActivity about = host.next(AboutActivity.class);
        assertEquals("1.0.0", ((TextView) about.findViewById(R.id.text_version)).getText().toString());

        about.findViewById(R.id.menu_introduce).performClick();
        Intent introduce = shadowOf(about).getNextStartedActivity();
        // With the heater in use the extra is false; the default of true makes a missing extra
        // fail.
        assertFalse(introduce.getBooleanExtra(IntroduceActivity.EXTRA_HEATER_OR_WATER, true));
        DeviceManager.getInstance().setCurMac(BOILER);
        about.findViewById(R.id.menu_introduce).performClick();
        introduce = shadowOf(about).getNextStartedActivity();
        // After switching to the boiler the extra is true, and here the default of false makes a
        // missing extra fail.
        assertTrue(introduce.getBooleanExtra(IntroduceActivity.EXTRA_HEATER_OR_WATER, false));
        // Starts the introduction screen with that intent, so it must at least launch.
        host.launch(IntroduceActivity.class, introduce);

        about.findViewById(R.id.menu_update).performClick();
        // The server's version 2 is newer than the installed 1, so the check opens the download
        // URL in a viewer.
        host.waitFor("the update", () -> shadowOf(about).peekNextStartedActivity() != null);
        Intent download = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(DOWNLOAD_URL, download.getDataString());

        // the installed app is now at the server's version
        shadowOf(host.app().getPackageManager()).getInternalMutablePackageInfo(host.app().getPackageName()).versionCode = 2;
        about.findViewById(R.id.menu_update).performClick();
        String newest = about.getString(R.string.notice_app_update_newest);
        host.waitFor("the answer", () -> newest.equals(ShadowToast.getTextOfLatestToast()));
        // An equal version shows the "newest" toast and starts no activity.
        assertEquals(null, shadowOf(about).getNextStartedActivity());
    }

    /** Logout: the stored password and the token are gone and the login page opens in a new task. */
    @Test
    public void logoutClearsPasswordAndTokenAndOpensLogin() {
        View tab = myTab();
        assertEquals("test1234", PreferencesUtils.decodeFromPreference(host.app(), "user.passwd"));
        // Before logout the stored password reads "test1234" and the SDK holds a non-empty token.
        assertFalse(uSDKApi.getAccessToken().isEmpty());
        tab.findViewById(R.id.btn_logout).performClick();
        host.waitFor("the login page", () -> shadowOf(host.app()).peekNextStartedActivity() != null);
        Intent login = shadowOf(host.app()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The flags must be exactly these two, so the login page replaces the whole task.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, login.getFlags());
        assertEquals("", PreferencesUtils.decodeFromPreference(host.app(), "user.passwd"));
        assertEquals("", uSDKApi.getAccessToken());
        // Logout keeps the stored mobile number.
        assertEquals("13800000001", PreferencesUtils.decodeFromPreference(host.app(), "user.mobile"));
    }
}
