/*
 * Robolectric tests that drive the water heater tab of MainActivity through real view clicks, then
 * check both the screen and the heater's attribute map in the device SDK. Each test starts with
 * openTab, which signs in, launches MainActivity, keeps the WaterHeaterFragment's view in the tab
 * field and waits until the current device is ready. The helpers text, shown and click all read
 * that field, so they work only after openTab. Results that appear later go through host.settle
 * with a label, and attr reads the device side by the heater's MAC.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.waterheater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.galdarix.uhome.gaswaterheater.Host;
import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.mvvm.MainActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.iot.waterheater.zerocoldwater.TimeSetAllDayActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.iot.waterheater.zerocoldwater.TimeSetMorningNightActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.iot.waterheater.zerocoldwater.ZeroColdWaterActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.user.login.LoginActivity;
import com.galdarix.uhome.usdk.api.DeviceSimulator;
import com.galdarix.uhome.usdk.api.uSDKDeviceAttribute;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;
import com.galdarix.uhomex.DeviceManager;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import java.time.Duration;
import java.util.Arrays;

/** Jobs N9-N11: the water heater tab, zero-cold-water and fault info. */
@RunWith(RobolectricTestRunner.class)
public class WaterHeaterJobsTest {
    /**
     * MAC of the heater the tests sign in with, raise alarms on, take offline and read attributes
     * from.
     */
    private static final String HEATER = "0007A8B10001";

    /**
     * The shared harness rule; its signIn, launch, next, settle and pump carry every step below.
     */
    @Rule public Host host = new Host();

    /**
     * Both set by openTab and null before it; tab is the fragment's root view that every id lookup
     * below searches.
     */
    private MainActivity main;
    private View tab;

    /** N9: status, temperature by +/- and preset, lock, power off/on, gas-sensor check, offline. */
    @Test
    public void controlsWaterHeater() {
        openTab();
        // The tab must show 42 and the standby status before anything is changed, and the + taps
        // below count from that 42.
        host.settle("status shown", () -> "42".equals(text(R.id.tv_temperature)) && "待机中".equals(text(R.id.tv_run_status)));
        host.settle("run hours from the app server", () -> Integer.parseInt(text(R.id.tv_run_time)) > 20);
        // The CO, CH4 and zero-cold-water rows must all be visible on the heater's tab.
        assertTrue(shown(R.id.rl_co_density) && shown(R.id.rl_ch4_density) && shown(R.id.rl_zero_water));

        // 35-50: +/- then done sends it; the tab shows what the device reports
        click(R.id.tv_temperature);
        // Two + taps take 42 to 44 on the tab at once, before the done tap sends anything to the
        // device.
        click(R.id.img_add);
        click(R.id.img_add);
        assertEquals("44", text(R.id.tv_temperature));
        click(R.id.tv_done);
        // Both halves must hold together: attribute 218002 carries the value sent for 44, and the
        // tab still reads 44 once the device reports back.
        host.settle("44 on the device", () -> "3180UI".equals(attr("218002")) && "44".equals(text(R.id.tv_temperature)));

        // a preset asks first
        click(R.id.tv_temperature);
        click(R.id.tv_temperature60);
        // Choosing the preset and tapping done only opens a question, so confirm must follow done;
        // it asserts a dialog is showing.
        click(R.id.tv_done);
        confirm();
        host.settle("60 on the device", () -> "3180UY".equals(attr("218002")) && "60".equals(text(R.id.tv_temperature)));

        // the lock toggles
        click(R.id.tv_temperature);
        // Each tap flips attribute 218006 between "318001" and "318000", and the matching lock or
        // no-lock label must be visible.
        click(R.id.btn_lock);
        host.settle("locked", () -> "318001".equals(attr("218006")) && shown(R.id.tv_label_lock));
        click(R.id.btn_lock);
        host.settle("unlocked", () -> "318000".equals(attr("218006")) && shown(R.id.tv_label_no_lock));
        // Leaves the temperature controls that the tv_temperature tap opened, before the
        // activity's menu is used.
        click(R.id.ib_toolbar_back);

        // power off asks and blurs, power on wakes
        assertTrue(shadowOf(main).clickMenuItem(WaterHeaterFragment.MENU_POWER_OFF));
        confirm();
        // Powering off writes "318000" to attribute 218001 and covers the tab with the power-off
        // overlay; the power-on button writes "318001" and removes it.
        host.settle("off and blurred", () -> "318000".equals(attr("218001")) && shown(R.id.rl_power_off_overlay));
        click(R.id.btn_power_on);
        host.settle("on and awake", () -> "318001".equals(attr("218001")) && !shown(R.id.rl_power_off_overlay));

        // gas-sensor self-check runs and ends
        click(R.id.rl_gs_detection);
        // The self-check shows first as the run status text and then ends with a toast, so the two
        // waits run in that order.
        host.settle("self-check running", () -> "燃气安全自检中".equals(text(R.id.tv_run_status)));
        host.settle("self-check done", () -> "燃气安全自检完成".equals(ShadowToast.getTextOfLatestToast()));

        DeviceSimulator.setOffline(HEATER, true);
        // Once the device is offline, the status row shows the offline string resource.
        host.settle("offline", () -> main.getString(R.string.label_iot_status_offline).equals(text(R.id.tv_run_status)));
    }

    /** N10: the mode goes to the device and back; both schedules go as group commands and read back. */
    @Test
    public void setsZeroColdWater() {
        openTab();
        click(R.id.rl_zero_water);
        ZeroColdWaterActivity zero = host.next(ZeroColdWaterActivity.class);
        SwitchButton morningNight = (SwitchButton) zero.findViewById(R.id.switch_morningAndEvening);
        // The settle also requires that no dialog owned by the zero-cold-water screen is still
        // showing, so a dialog left open there keeps the wait from passing.
        morningNight.performClick();
        host.settle("mode on the device", () -> "2".equals(attr("21800f")) && !dialogShowing(zero));
        assertTrue(morningNight.isChecked());
        // Turning the morning/evening mode on leaves the once switch unchecked.
        assertFalse(((SwitchButton) zero.findViewById(R.id.switch_once)).isChecked());

        // morning start one hour later, without Saturday and Sunday
        zero.findViewById(R.id.lay_morningAndEvening).performClick();
        TimeSetMorningNightActivity mn = host.next(TimeSetMorningNightActivity.class);
        // One step down on the morning start wheel; reopening below reads it back as item 1.
        tapBelowCentre(mn.findViewById(R.id.wv_start_hours_morning));
        // Toggles Saturday and Sunday (indexes 5 and 6, counting from Monday as 0), which leaves
        // Monday to Friday.
        pickWeekdays(mn, 5, 6);
        shadowOf(mn).clickMenuItem(R.id.action_zerowater_timeset_right);
        host.settle("morning/evening schedule sent", () -> mn.isFinishing());
        // The schedule must land on these four attributes; the all-day group below must end with
        // the same four values on its own attributes.
        assertEquals(Arrays.asList("7", "318001", "318000", "318000"),
                Arrays.asList(attr("21800p"), attr("21800l"), attr("21800m"), attr("21800n")));
        zero.findViewById(R.id.lay_morningAndEvening).performClick();
        TimeSetMorningNightActivity again = host.next(TimeSetMorningNightActivity.class);
        assertEquals(1, ((WheelView) again.findViewById(R.id.wv_start_hours_morning)).getCurrentItem());
        // The weekday text lists each chosen day followed by a space, trailing space included.
        assertEquals("周一 周二 周三 周四 周五 ", ((TextView) again.findViewById(R.id.text_recur_week)).getText().toString());

        // all day one hour later, Monday only
        zero.findViewById(R.id.lay_allDay).performClick();
        TimeSetAllDayActivity allDay = host.next(TimeSetAllDayActivity.class);
        tapBelowCentre(allDay.findViewById(R.id.wv_start_hours));
        // Toggling Tuesday to Sunday (indexes 1 to 6) leaves only Monday, as the read-back below
        // expects.
        pickWeekdays(allDay, 1, 2, 3, 4, 5, 6);
        shadowOf(allDay).clickMenuItem(R.id.action_zerowater_timeset_right);
        host.settle("all-day schedule sent", () -> allDay.isFinishing());
        assertEquals(Arrays.asList("7", "318001", "318000", "318000"),
                Arrays.asList(attr("21800G"), attr("21800y"), attr("21800z"), attr("21800E")));
        zero.findViewById(R.id.lay_allDay).performClick();
        TimeSetAllDayActivity allDayAgain = host.next(TimeSetAllDayActivity.class);
        // After one step down on the all-day start wheel, reopening shows item 7.
        assertEquals(7, ((WheelView) allDayAgain.findViewById(R.id.wv_start_hours)).getCurrentItem());
        assertEquals("周一 ", ((TextView) allDayAgain.findViewById(R.id.text_recur_week)).getText().toString());
    }

    /** Refused settings: a preset while locked, beyond 50 with +, a morning period that ends before it starts. */
    @Test
    public void refusesLockedPresetOutOfRangeAndEarlyEnd() {
        openTab();
        click(R.id.tv_temperature);
        click(R.id.btn_lock);
        host.settle("locked", () -> "318001".equals(attr("218006")));
        click(R.id.tv_temperature70);
        assertEquals("请先解除50℃安全锁", ShadowToast.getTextOfLatestToast());
        // Eight taps, for t = 43 through 50, take 42 up to the 50 limit while the lock is on.
        for (int t = 43; t <= 50; t++) {
            click(R.id.img_add);
        }
        assertEquals("50", text(R.id.tv_temperature));
        // A ninth tap at 50 only raises the toast, and the value stays 50.
        click(R.id.img_add);
        assertEquals("已经是最高温度", ShadowToast.getTextOfLatestToast());
        assertEquals("50", text(R.id.tv_temperature));
        click(R.id.ib_toolbar_back);

        click(R.id.rl_zero_water);
        host.next(ZeroColdWaterActivity.class).findViewById(R.id.lay_morningAndEvening).performClick();
        TimeSetMorningNightActivity mn = host.next(TimeSetMorningNightActivity.class);
        tapBelowCentre(mn.findViewById(R.id.wv_start_hours_morning));
        tapBelowCentre(mn.findViewById(R.id.wv_start_hours_morning)); // 08:00, the end too
        shadowOf(mn).clickMenuItem(R.id.action_zerowater_timeset_right);
        // The morning period is refused with a toast, the screen stays open and attribute 21800p
        // keeps "6", so nothing reached the device.
        assertEquals(mn.getString(R.string.notice_zero_morning_early), ShadowToast.getTextOfLatestToast());
        assertFalse(mn.isFinishing());
        assertEquals("6", attr("21800p"));
    }

    /** N11: a fault shows its code; detail explains it from the app server; call offers the hotline. */
    @Test
    public void showsFaultInfo() {
        openTab();
        // The test expects alarm "518001" to show on the tab as code E1 with the info link
        // visible.
        DeviceSimulator.raiseAlarm(HEATER, "518001");
        host.settle("fault code on the tab", () -> "E1".equals(text(R.id.tv_error_code)) && shown(R.id.tv_error_info_enter));
        click(R.id.tv_error_info_enter);
        ErrorInfoActivity info = host.next(ErrorInfoActivity.class);
        TextView explain = (TextView) info.findViewById(R.id.text_explain);
        // The explanation is fetched from the app server, so it is waited for; the code and the
        // solution are there at once.
        host.settle("explanation from the app server", () -> "点火时未检测到稳定火焰。".equals(explain.getText().toString()));
        assertEquals("E1", ((TextView) info.findViewById(R.id.text_code)).getText().toString());
        assertEquals("检查燃气阀门是否打开、燃气是否充足，仍无法点火请联系售后。",
                ((TextView) info.findViewById(R.id.text_solve)).getText().toString());
        info.findViewById(R.id.btn_call).performClick();
        // The call button's dialog is only present after the main loop is pumped, and confirm
        // needs it showing.
        host.pump();
        confirm();
        Intent dial = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Confirming hands the hotline number to the dialer as a tel: URI.
        assertEquals("tel:4000-000-000", dial.getDataString());
    }

    // ---- the host's part ----

    /** Logs in as LoginActivity does (SDK started as AppStartActivity does), then opens MainActivity. */
    private void openTab() {
        host.signIn(HEATER);
        main = host.launch(MainActivity.class, new Intent(host.app(), MainActivity.class));
        // Found by fragment tag; a different tag gives null here and the test fails with a
        // NullPointerException.
        tab = main.getSupportFragmentManager().findFragmentByTag("WaterHeaterFragment").getView();
        host.settle("device ready", () -> DeviceManager.getInstance().getCurDevice().isReady());
    }

    private String text(int id) {
        // The id must name a TextView; any other view type fails the cast.
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        // isShown is true only when the view and every ancestor are visible and attached to a
        // window.
        return tab.findViewById(id).isShown();
    }

    private void click(int id) {
        // Advances the paused main looper by one second before each click, so anything the
        // previous step posted within that time runs first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // performClick returns false when the view has no click listener, and the message names
        // the view's resource entry.
        assertTrue("clickable " + main.getResources().getResourceEntryName(id), tab.findViewById(id).performClick());
        host.pump();
    }

    /** Answers OK in the dialog the tab shows. */
    private void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails at once when the latest dialog is already dismissed, for example when a preset
        // asked nothing.
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.pump();
    }

    /** Taps the wheel one item below its centre: the next value. */
    private void tapBelowCentre(View wheel) {
        // The point lies one seventh of the height below the middle; for a 700-pixel-high wheel
        // that is 350 + 100 = 450.
        float y = wheel.getHeight() / 2f + wheel.getHeight() / 7f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Down at time 0 and up 50 ms later at the same point make a tap rather than a drag.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, y, 0));
        host.pump();
    }

    /** Toggles the given weekdays (0 = Monday) in the schedule's weekday dialog and saves. */
    private void pickWeekdays(android.app.Activity screen, int... days) {
        screen.findViewById(R.id.lay_recur).performClick();
        host.pump();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int day : days) {
            // getChildAt needs the list laid out with a child for the index; position and id are
            // both the weekday index.
            dialog.getListView().performItemClick(dialog.getListView().getChildAt(day), day, day);
        }
        // The weekday choice takes effect only through the dialog's own save view, not an
        // AlertDialog button.
        dialog.findViewById(R.id.img_save).performClick();
        host.pump();
    }

    private static boolean dialogShowing(android.app.Activity screen) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // True only for a showing dialog whose owner is the given screen; before any dialog exists
        // it is false.
        return dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == screen;
    }

    private static String attr(String name) {
        uSDKDeviceAttribute a = uSDKDeviceManager.getSingleInstance().getDeviceByMac(HEATER).getAttributeMap().get(name);
        // Null when the device has never reported the attribute, so equals checks against a
        // literal then fail without throwing.
        return a == null ? null : a.getAttrvalue();
    }
}
