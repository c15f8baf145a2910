package com.galdarix.uhome.gasboiler.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdarix.app.smartwater.net.bean.DateBean;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.consts.ConstServerMethod;
import com.galdarix.uhome.gasboiler.fragment.FragmentMainLeft2;
import com.galdarix.uhome.gasboiler.sharedPreferences.SharedPreferencesWater;
import com.galdarix.uhome.gasboiler.utils.HotWaterControlUtil;
import com.galdarix.uhome.gaswaterheater.Host;
import com.galdarix.uhome.usdk.api.DeviceSimulator;
import com.galdarix.uhome.usdk.api.uSDKDeviceAttribute;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;

import ellatia.consts.ConstGasHotWaterMethod;
import ellatia.consts.ConstHeartMethod;

import net.simonvt.numberpicker.NumberPicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/** Jobs L6-L9 of the earlier version: main control, reservations and heat-now, energy saving, power. */
@RunWith(RobolectricTestRunner.class)
public class LegacyControlJobsTest extends LegacyJobs {
    private static final String PHONE = "13800000001";
    private static final String HEATER = "0007A8B10001";
    private static final String BOILER = "0007A8B10002";
    private static final int TODAY = LocalDate.now().getDayOfWeek().getValue() - 1;
    private final String devices = System.getProperty("usdk.devices", "stubs/usdk-devices.json");

    /** The tests of this class share one process: the statics the app keeps are cleared as a new process has them. */
    @Before
    public void freshProcess() {
        HaierApplication.isStartSDK = false;
        ReflectionHelpers.setStaticField(HaierApplication.class, "lastClickTime", 0L);
        HaierApplication.indexContent = "HEATING";
        HaierApplication.heaterDateBeanMap.clear();
        HaierApplication.hotWaterDateBeanMap.clear();
        MainActivity.mUpdateNowAdd = false;
        ConstHeartMethod.mControlManager = null;
        ConstGasHotWaterMethod.mControlManager = null;
        if (GasWater.timer != null) {
            GasWater.timer.cancel();
            GasWater.timer = null;
        }
        ReflectionHelpers.setStaticField(FragmentMainLeft2.class, "instance", null);
        ReflectionHelpers.setStaticField(ConstServerMethod.class, "mPrefs", null);
        ReflectionHelpers.setStaticField(com.galdarix.app.smartwater.consts.ConstServerMethod.class, "mPrefs", null);
        ReflectionHelpers.setStaticField(SharedPreferencesWater.class, "mSharedPreferencesWater", null);
    }

    @After
    public void restoreDevices() {
        System.setProperty("usdk.devices", devices);
    }

    /** L6, boiler: state and outdoor temperature show; set-points, power and circuits reach the device; the left menu switches panels. */
    @Test
    public void mainScreenControlsBoiler() {
        login(PHONE, BOILER);
        MainActivity main = launchMain().get();
        assertTrue(Host.texts(main.getWindow().getDecorView()).contains("9°"));
        View up = main.findViewById(R.id.increase_temper);
        press(up);
        host.settle("heating set-point", () -> "21".equals(attr(BOILER, "21900P")) && "21°".equals(text(main, R.id.temp_setted)));
        tap(main, R.id.close_iv);
        dialog(R.id.Btn_okdialog_dialogask);
        host.settle("heating off", () -> "319000".equals(attr(BOILER, "21900K")));
        tap(main, R.id.hot_water_title_tv);
        press(up);
        host.settle("hot-water set-point", () -> "46".equals(attr(BOILER, "219006")));
        tap(main, R.id.close_iv);   // hot water off while heating is off: power off
        dialog(R.id.Btn_okdialog_dialogask);
        host.settle("power off", () -> "319000".equals(attr(BOILER, "21900J")));
        tap(main, R.id.close_iv);
        host.settle("power on", () -> "319001".equals(attr(BOILER, "21900J")));
        tap(main, R.id.heater_title_tv);
        tap(main, R.id.close_iv);
        host.settle("heating on", () -> "319001".equals(attr(BOILER, "21900K")));

        click(main, R.id.ll_service);
        assertEquals(View.GONE, main.findViewById(R.id.activity_main_frame).getVisibility());
        View circle = main.findViewById(R.id.view_circle);
        host.settle("run time", () -> ((String) ReflectionHelpers.getField(circle, "time")).matches("[1-9][0-9]*\\.[0-9]"));
        draw(main);
        assertEquals("采暖水压 1.5Bar", text(main, R.id.tv_water));
        click(main, R.id.ll_my);
        assertEquals(View.GONE, main.findViewById(R.id.activity_service).getVisibility());
        tap(main, R.id.ll_my_about);
        assertEquals(AboutAppActivity.class.getName(), started(main, "about").getComponent().getClassName());
        click(main, R.id.ll_control);
        assertEquals(View.GONE, main.findViewById(R.id.activity_my).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.activity_main_frame).getVisibility());
    }

    /** L6, water heater: the GasWater page shows CO/CH4 and run time, sets a preset, shows a fault and powers off. */
    @Test
    public void gasWaterPageControlsWaterHeater() throws IOException {
        // a heater with CO and CH4 sensors: safe type "04" at characters 18-19 of its type id (the stand-in's carry "13")
        Path file = Files.createTempFile("usdk-devices", ".json");
        Files.writeString(file, Files.readString(Paths.get(devices)).replace("0810181300", "0810180400"));
        System.setProperty("usdk.devices", file.toString());
        login(PHONE, HEATER);
        MainActivity main = host.launch(MainActivity.class, new Intent(host.app(), MainActivity.class));
        host.settle("page online", () -> "安全".equals(text(main, R.id.fragment_heater_co)));
        assertEquals("安全", text(main, R.id.fragment_heater_ch4));
        host.settle("run time", () -> text(main, R.id.fragment_heater_run_time).matches("[1-9][0-9]*\\.[0-9]小时"));
        click(main, R.id.ll_service);   // the service panel reads the run time, and is drawn
        host.settle("service run time", () -> ServiceActivityNew.runtime.matches("[1-9][0-9]*"));
        draw(main);   // the heater's gauges (run time, CO, CH4), not the boiler's pressure and power
        View gauges = main.findViewById(R.id.service_ll_three);
        assertTrue(gauges.isShown() && gauges.getHeight() > 0);
        assertEquals(ServiceActivityNew.runtime + "小时", ReflectionHelpers.getField(main.findViewById(R.id.view_three_run_time), "time"));
        assertFalse(main.findViewById(R.id.tv_water).isShown());
        click(main, R.id.ll_control);
        tap(main, R.id.hot_water_third_setted_temp_button);
        dialog(R.id.Btn_okdialog_dialogask);   // above 50° it warns of scalding first
        host.settle("preset on the device", () -> "60".equals(HotWaterControlUtil.getSettingShowerTemp(main)));

        // the app answers an alarm with "stop alarm"; held back here so the fault stays on screen
        PausedExecutorService device = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(device);
        DeviceSimulator.raiseAlarm(HEATER, "518002");
        host.settle("fault shown", () -> "故障E2".equals(text(main, R.id.activity_heater_water_circle_up_text)));
        tap(main, R.id.heater_tv_check_detail);
        assertEquals(HistoryErrorInfoActivity.class.getName(), started(main, "detail").getComponent().getClassName());
        ShadowPausedAsyncTask.overrideExecutor(null);
        device.runAll();
        tap(main, R.id.fragment_heater_power_off);
        dialog(R.id.Btn_okdialog_dialogask);
        host.settle("power off", () -> "318000".equals(attr(HEATER, "218001")));
    }

    /** L7: the pager shows the day's reservations; one is added, edited, deleted; the day is copied; heat-now (35-70) is set and used. */
    @Test
    public void reservationsAndHeatNow() {
        login(PHONE, BOILER);
        ActivityController<MainActivity> screen = launchMain();
        MainActivity main = screen.get();
        int tomorrow = (TODAY + 1) % 7;
        menu(main, R.id.order_reset);   // the default reservations, switched off
        host.settle("today's defaults", () -> names(TODAY).contains("早间采暖"));
        assertFalse(day(main, TODAY).contains("早间采暖"));
        menu(main, R.id.order_close);
        host.settle("reservations on", () -> day(main, TODAY).containsAll(List.of("早间采暖", "晚间采暖")));

        page(main, TODAY).findViewById(R.id.order_add_iv).performClick();
        HeatingOrderActivity order = host.next(HeatingOrderActivity.class);
        ((EditText) order.findViewById(R.id.add_order_scenario_et)).setText("午间采暖");
        times(order, 12, 0, 13, 30);
        saveAndReturn(screen, order);
        host.settle("added", () -> day(main, TODAY).containsAll(List.of("午间采暖", "12:00—13:30")));
        orderIcon(main, "午间采暖").performClick();
        order = host.next(HeatingOrderActivity.class);
        ((EditText) order.findViewById(R.id.edit_order_scenario_et)).setText("午休采暖");
        saveAndReturn(screen, order);
        host.settle("edited", () -> day(main, TODAY).contains("午休采暖"));
        orderIcon(main, "午休采暖").performClick();
        order = host.next(HeatingOrderActivity.class);
        click(order, R.id.heating_water_delete_btn);
        dialog(R.id.Btn_okdialog_dialogask);
        host.settle("deleted", order::isFinishing);
        back(screen);
        host.settle("gone", () -> !day(main, TODAY).contains("午休采暖") && day(main, TODAY).contains("早间采暖"));

        menu(main, R.id.order_apply);
        ApplyOtherDayActivity apply = host.next(ApplyOtherDayActivity.class);
        shadowOf((ListView) apply.findViewById(R.id.apply_other_list)).performItemClick(tomorrow);
        saveAndReturn(screen, apply);
        // the screen fetches the reservations when the user comes back to it; until the copy shows, come back again
        host.settle("copied", () -> names(tomorrow).containsAll(List.of("早间采暖", "晚间采暖")) || back(screen));

        tap(main, R.id.hot_water_title_tv);
        host.settle("hot-water pages", () -> day(main, TODAY).contains("立即加热"));
        page(main, TODAY).findViewById(R.id.water_temp_ll).performClick();
        ControlTempActivity temp = host.next(ControlTempActivity.class);
        for (int i = 60; i <= 70; i++) {   // 60 up to the top, one more is refused
            click(temp, R.id.order_iv_seekbar_right);
        }
        assertEquals(temp.getString(R.string.order_higher_max_temperature), ShadowToast.getTextOfLatestToast());
        assertEquals("70°", text(temp, R.id.order_tv_temperature));
        click(temp, R.id.order_iv_seekbar_left);
        saveAndReturn(screen, temp);
        host.settle("new heat-now temperature", () -> day(main, TODAY).contains("69"));
        page(main, TODAY).findViewById(R.id.water_heater_now_btn).performClick();
        host.settle("heat now on the device", () -> "69".equals(attr(BOILER, "21900O")));
    }

    /** L8: one page per year (this and the two before) with the year's low/normal/high shares. */
    @Test
    public void energySavingShowsOnePagePerYear() {
        login(PHONE, BOILER);
        EnergySavingActivity energy = host.launch(EnergySavingActivity.class, new Intent());
        ViewPager pager = (ViewPager) energy.findViewById(R.id.energy_saving_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(LocalDate.now().getYear() + "年节能情况", text(energy, R.id.title_bar_title));
        View ring = pager.getChildAt(0).findViewById(R.id.view_circle);
        host.settle("shares of this year", () -> (float) ReflectionHelpers.getField(ring, "orangeEnergy") > 0);
        float low = ReflectionHelpers.getField(ring, "blueEnergy");
        float high = ReflectionHelpers.getField(ring, "redEnergy");
        assertTrue(low > 0 && high > 0);
        assertEquals(100f, low + high + (float) ReflectionHelpers.getField(ring, "orangeEnergy"), 0.5f);
    }

    /** L9: the power curve of the last seven days with this month's gas; its history lists month by month. */
    @Test
    public void powerCurveAndHistory() {
        login(PHONE, BOILER);
        PowerActivity power = host.launch(PowerActivity.class, new Intent());
        View curve = power.findViewById(R.id.myBrokenView);
        host.settle("seven days drawn", () -> ((String[]) ReflectionHelpers.getField(curve, "XLabel")).length == 7);
        String yesterday = LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("MM.dd"));
        assertEquals(yesterday, ((String[]) ReflectionHelpers.getField(curve, "XLabel"))[6]);
        assertTrue(text(power, R.id.tv_month_gasr).matches("[0-9]+\\.[0-9]m³"));
        click(power, R.id.ll_power_view);
        PowerHistoryActivity history = host.next(PowerHistoryActivity.class);
        ListView months = (ListView) history.findViewById(R.id.lv_power_history);
        host.settle("months listed", () -> months.getAdapter() != null);
        assertTrue(months.getAdapter().getCount() >= 11);
        View first = months.getAdapter().getView(0, null, months);
        assertEquals(LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("yy年MM月")), text(first, R.id.textview));
    }

    /** Rules L6/L7 rest on: the heating set-point stops at 30, an offline boiler takes no command; bad reservations and copies are refused. */
    @Test
    public void refusedInput() {
        login(PHONE, BOILER);
        MainActivity main = launchMain().get();
        for (int i = 20; i <= 30; i++) {
            press(main.findViewById(R.id.increase_temper));
        }
        assertEquals(main.getString(R.string.order_higher_max_temperature), ShadowToast.getTextOfLatestToast());
        host.settle("set-point at the top", () -> "30".equals(attr(BOILER, "21900P")));
        DeviceSimulator.setOffline(BOILER, true);
        tap(main, R.id.close_iv);
        assertEquals("设备没有进入就绪状态,无法操作设备", ShadowToast.getTextOfLatestToast());

        HeatingOrderActivity add = host.launch(HeatingOrderActivity.class, new Intent(host.app(), HeatingOrderActivity.class)
                .putExtra("flag", "add").putExtra("weekNum", TODAY + "").putExtra("type", "HEATING"));
        ((EditText) add.findViewById(R.id.add_order_scenario_et)).setText("午");
        times(add, 12, 0, 13, 0);
        click(add, R.id.title_bar_right_tv);
        assertEquals("场景名称长度2-10个字符", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.add_order_scenario_et)).setText("午间采暖");
        times(add, 12, 0, 12, 20);
        click(add, R.id.title_bar_right_tv);
        assertEquals("最短预约时间为半小时", ShadowToast.getTextOfLatestToast());
        ApplyOtherDayActivity apply = host.launch(ApplyOtherDayActivity.class,
                ApplyOtherDayActivity.buildIntent(host.app(), TODAY, "HEATING"));
        click(apply, R.id.title_bar_right_tv);
        assertEquals("请先选择要应用本预约的天数", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing() || apply.isFinishing());
    }

    // ---- helpers ----

    /** Draws the screen, as its next frame does. */
    private static void draw(Activity a) {
        View decor = a.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** The main screen as the host starts it, once the device's state (heating set-point 20) shows. */
    private ActivityController<MainActivity> launchMain() {
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, new Intent(host.app(), MainActivity.class)).setup();
        host.settle("device state shown", () -> "20°".equals(text(controller.get(), R.id.temp_setted)));
        return controller;
    }

    /** Saves on the screen the main screen started, and brings the main screen back to the front. */
    private void saveAndReturn(ActivityController<MainActivity> screen, Activity started) {
        click(started, R.id.title_bar_right_tv);
        host.settle("saved", started::isFinishing);
        back(screen);
    }

    /** The user comes back to the main screen (it asks for the reservations again); false, for use in a condition. */
    private boolean back(ActivityController<MainActivity> screen) {
        screen.pause().stop().restart().start().resume();
        host.pump();
        return false;
    }

    /** Picks an entry of the reservation menu (apply to other days, reset, on/off). */
    private void menu(MainActivity main, int entry) {
        tap(main, R.id.open_order_iv);
        ((PopupWindow) ReflectionHelpers.getField(main, "pop")).getContentView().findViewById(entry).performClick();
        host.pump();
    }

    /** The names of a day's heating reservations as the app last loaded them. */
    private static List<String> names(int day) {
        List<String> names = new ArrayList<>();
        for (DateBean bean : HaierApplication.heaterDateBeanMap.getOrDefault(day, new ArrayList<>())) {
            names.add(bean.getName());
        }
        return names;
    }

    private static View page(MainActivity main, int day) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.order_list_vp);
        return ((List<View>) ReflectionHelpers.getField(pager.getAdapter(), "mViews")).get(day);
    }

    private static List<String> day(MainActivity main, int day) {
        return Host.texts(page(main, day));
    }

    /** Today's reservation icon that carries the named reservation. */
    private static View orderIcon(MainActivity main, String name) {
        List<View> views = new ArrayList<>(List.of(page(main, TODAY)));
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            if (v.getId() == R.id.order_item_iv && v.getTag() instanceof DateBean && name.equals(((DateBean) v.getTag()).getName())) {
                return v;
            }
            for (int c = 0; v instanceof ViewGroup && c < ((ViewGroup) v).getChildCount(); c++) {
                views.add(((ViewGroup) v).getChildAt(c));
            }
        }
        throw new AssertionError("no reservation " + name);
    }

    private static void times(HeatingOrderActivity order, int fromHour, int fromMinute, int toHour, int toMinute) {
        ((NumberPicker) order.findViewById(R.id.startHours_NumberPicker)).setValue(fromHour);
        ((NumberPicker) order.findViewById(R.id.startMins_NumberPicker)).setValue(fromMinute);
        ((NumberPicker) order.findViewById(R.id.endHours_NumberPicker)).setValue(toHour);
        ((NumberPicker) order.findViewById(R.id.endMins_NumberPicker)).setValue(toMinute);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** A tap on the main screen after its delayed steps ran; some of its buttons ignore a second tap within 800 ms (wall clock). */
    private void tap(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        try {
            Thread.sleep(850);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        click(activity, id);
    }

    /** Presses and releases a ScaleButton (the set-point is sent 2 s after release). */
    private void press(View button) {
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static String attr(String mac, String name) {
        uSDKDeviceAttribute a = uSDKDeviceManager.getSingleInstance().getDeviceByMac(mac).getAttributeMap().get(name);
        return a == null ? null : a.getAttrvalue();
    }
}
