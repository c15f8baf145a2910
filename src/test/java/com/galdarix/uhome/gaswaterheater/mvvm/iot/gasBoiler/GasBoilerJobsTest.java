package com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.galdarix.uhome.gaswaterheater.Host;
import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.mvvm.MainActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.base.model.OrderModel;
import com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.economize.EconomizeActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.order.GasBoilerOrderFragment;
import com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.order.OrderEditActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.order.OrderWeekdayApplyActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.iot.waterheater.ErrorInfoActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.user.login.LoginActivity;
import com.galdarix.uhome.gaswaterheater.ui.widget.TemperatureControlLineView;
import com.galdarix.uhome.usdk.api.DeviceSimulator;
import com.galdarix.uhome.usdk.api.uSDKDeviceAttribute;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;
import com.galdarix.uhomex.DeviceManager;
import com.galdarix.uhomex.usdk.model.uDeviceModel;
import com.galdarix.uhomex.usdk.uSDKApi;
import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** Jobs N12-N14: gas boiler control, weekly orders and energy saving. */
@RunWith(RobolectricTestRunner.class)
public class GasBoilerJobsTest {
    private static final String BOILER = "0007A8B10002";
    private static final String HEATING = GasBoilerDetailHeaterFragment.TAG_HEATING;
    private static final String WATER = GasBoilerDetailWaterFragment.TAG_WATER;

    @Rule public Host host = new Host();

    private ActivityController<MainActivity> mainCtl;
    private MainActivity main;

    /**
     * The SDK's binding and the devices' remote login outlive a test in the statics; the next
     * test's app binds and logs its devices in afresh, as a new process would.
     */
    @After
    public void stopSdk() {
        uSDKApi.stopSDK(host.app());
        host.pump();
        for (uDeviceModel device : DeviceManager.getInstance().getDeviceListLocal()) {
            device.setRemoteLogin(false);
        }
    }

    /**
     * N12: both pages show the device and the outdoor temperature; indoor and tank set-points are
     * sent and read back; heat-now starts and stops; heating, hot water and power switch off and
     * on; the service tab shows the water pressure; a fault shows and its reset clears it.
     */
    @Test
    public void controlsBoiler() {
        openTab();
        View heater = page(HEATING);
        host.settle("heater page", () -> "21".equals(text(heater, R.id.tv_temperature)) && "20".equals(text(heater, R.id.tv_temp_setting_value))
                && "9".equals(text(heater, R.id.tv_temp_outdoor_value)) && "当前正常".equals(text(heater, R.id.tv_run_status)));
        assertFalse(heater.findViewById(R.id.iv_gas_fire).isSelected());

        // indoor set-point: tap, +, + and it is sent 2.5 s later; the room is now too cold, so it burns
        click(heater, R.id.tv_temperature);
        assertEquals("20", text(heater, R.id.tv_temperature));
        click(heater, R.id.ib_add);
        click(heater, R.id.ib_add);
        host.settle("indoor 22", () -> "22".equals(attr("21900P")) && "22".equals(text(heater, R.id.tv_temp_setting_value))
                && heater.findViewById(R.id.iv_gas_fire).isSelected());

        // hot-water page: tank temperature, tank set-point read back on the next tap
        selectTab(1);
        View water = page(WATER);
        host.settle("water page", () -> water.isShown() && "48".equals(text(water, R.id.tv_temperature)));
        assertEquals("未加热", text(water, R.id.tv_heating_stat));
        click(water, R.id.tv_temperature);
        assertEquals("50", text(water, R.id.tv_temperature));
        click(water, R.id.ib_add);
        host.settle("tank 51", () -> "51".equals(attr("219006")) && "48".equals(text(water, R.id.tv_temperature)));
        click(water, R.id.tv_temperature);
        assertEquals("51", text(water, R.id.tv_temperature));

        // heat-now lives on the day's order page: restore the day's orders, switch them on
        orderMenu(water, R.id.text_order_reset);
        orderMenu(water, R.id.text_order_close);
        View day = dayPage(WATER);
        host.settle("heat-now offered", () -> day.findViewById(R.id.btn_heat_now).isShown() && "立即加热".equals(text(day, R.id.btn_heat_now)));
        click(day, R.id.btn_heat_now);
        host.settle("heating now", () -> "60".equals(attr("21900O")) && "取消加热".equals(text(day, R.id.btn_heat_now))
                && "正在加热".equals(text(water, R.id.tv_heating_stat)) && water.findViewById(R.id.iv_gas_fire).isSelected());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        click(day, R.id.btn_heat_now);
        confirm();
        host.settle("heat-now stopped", () -> "0".equals(attr("21900O")) && "立即加热".equals(text(day, R.id.btn_heat_now))
                && "未加热".equals(text(water, R.id.tv_heating_stat)));

        // hot water off (asks) and on; then heating off (asks) and on
        click(water, R.id.btn_power);
        confirm();
        host.settle("hot water off", () -> "319000".equals(attr("21900M")) && "已关闭热水功能".equals(text(water, R.id.tv_offline)));
        click(water, R.id.btn_power);
        host.settle("hot water on", () -> "319001".equals(attr("21900M")) && !water.findViewById(R.id.tv_offline).isShown());
        selectTab(0);
        click(heater, R.id.btn_power);
        confirm();
        host.settle("heating off", () -> "319000".equals(attr("21900K")) && "已关闭采暖功能".equals(text(heater, R.id.tv_offline))
                && !heater.findViewById(R.id.iv_gas_fire).isSelected());
        click(heater, R.id.btn_power);
        host.settle("heating on", () -> "319001".equals(attr("21900K")) && !heater.findViewById(R.id.tv_offline).isShown());

        // with hot water off, heating off means power off: the page blurs; the power button wakes it
        selectTab(1);
        click(water, R.id.btn_power);
        confirm();
        selectTab(0);
        click(heater, R.id.btn_power);
        confirm();
        host.settle("powered off", () -> "319000".equals(attr("21900J")) && heater.findViewById(R.id.rl_power_off_overlay).isShown());
        click(heater, R.id.btn_power_on);
        host.settle("powered on", () -> "319001".equals(attr("21900J")) && !heater.findViewById(R.id.rl_power_off_overlay).isShown());

        // the water pressure shows on the service tab
        main.findViewById(R.id.ll_menu_service).performClick();
        host.pump();
        View service = main.getSupportFragmentManager().findFragmentByTag("ServiceFragment").getView();
        host.settle("water pressure", () -> "1.5".equals(text(service, R.id.tv_water_press_value)));
        main.findViewById(R.id.ll_menu_control).performClick();
        host.pump();

        // a fault shows; its page resets it on the device
        DeviceSimulator.raiseAlarm(BOILER, "519003");
        host.settle("fault shown", () -> "当前异常".equals(text(heater, R.id.tv_run_status)));
        click(heater, R.id.tv_run_status);
        ErrorInfoActivity info = host.next(ErrorInfoActivity.class);
        host.settle("fault text", () -> "燃气主阀动作异常。".equals(text(info.getWindow().getDecorView(), R.id.text_explain)));
        info.findViewById(R.id.tv_reset).performClick();
        host.settle("fault reset", () -> "当前正常".equals(text(heater, R.id.tv_run_status))
                && uSDKDeviceManager.getSingleInstance().getDeviceByMac(BOILER).getAlarmList().isEmpty());
    }

    /**
     * N13: a day's orders are restored from the server and switched on; an order is added (the
     * page first refuses one without a name, one that ends before it starts and one under half an
     * hour), edited and deleted; the day is copied to two other days, one of which is switched on
     * and off. Each step shows in the stand-in's store and in the list.
     */
    @Test
    public void editsWeeklyOrders() throws IOException {
        openTab();
        View heater = page(HEATING);
        int today = ((ViewPager) heater.findViewById(R.id.vp_order)).getCurrentItem();
        View day = dayPage(HEATING);
        host.settle("no orders yet", () -> day.findViewById(R.id.label_order_close).isShown());

        orderMenu(heater, R.id.text_order_reset);
        assertEquals("[早间采暖 22 06:30-08:30, 晚间采暖 20 18:00-22:30]", store(today).toString());
        orderMenu(heater, R.id.text_order_close);
        host.settle("the day's orders listed", () -> rows(day).equals("[06:30 08:30 早间采暖 22, 18:00 22:30 晚间采暖 20]"));
        assertEquals("ON", dayStatus(today));

        // add an order through the "+" row
        RecyclerView list = (RecyclerView) day.findViewById(R.id.rv_order);
        click(list.getChildAt(list.getChildCount() - 1), R.id.ib_order_add);
        OrderEditActivity add = next(OrderEditActivity.class);
        assertEquals("请填写场景名称", fill(add, "", 12, 0, 13, 30, 25));
        assertEquals("预约开始时间不能晚于结束时间", fill(add, "午间采暖", 13, 0, 12, 0, 25));
        assertEquals("最短预约时间为半小时", fill(add, "午间采暖", 13, 0, 13, 29, 25));
        save(add, "午间采暖", 12, 0, 13, 30, 25);
        assertEquals("[早间采暖 22 06:30-08:30, 晚间采暖 20 18:00-22:30, 午间采暖 25 12:00-13:30]", store(today).toString());
        host.settle("added order listed", () -> rows(day).equals("[06:30 08:30 早间采暖 22, 12:00 13:30 午间采暖 25, 18:00 22:30 晚间采暖 20]"));

        // edit it: the page opens with its values
        click(list.getChildAt(1), R.id.iv_info);
        OrderEditActivity edit = next(OrderEditActivity.class);
        assertEquals("午间采暖", ((EditText) edit.findViewById(R.id.et_ordername)).getText().toString());
        assertEquals("25", ((TextView) edit.findViewById(R.id.tv_temperature)).getText().toString());
        assertEquals(12, ((WheelView) edit.findViewById(R.id.wv_start_hours)).getCurrentItem());
        save(edit, "午休采暖", 12, 30, 14, 0, 24);
        assertEquals("[早间采暖 22 06:30-08:30, 晚间采暖 20 18:00-22:30, 午休采暖 24 12:30-14:00]", store(today).toString());
        host.settle("edited order listed", () -> rows(day).contains("12:30 14:00 午休采暖 24"));

        // delete it by a long press
        list.getChildAt(1).findViewById(R.id.rl_order_item).performLongClick();
        confirm();
        host.settle("deleted", () -> rows(day).equals("[06:30 08:30 早间采暖 22, 18:00 22:30 晚间采暖 20]"));
        assertEquals(2, store(today).size());

        // copy the day to the next two days
        int next = (today + 1) % 7, after = (today + 2) % 7;
        orderMenu(heater, R.id.text_order_apply_to);
        OrderWeekdayApplyActivity apply = next(OrderWeekdayApplyActivity.class);
        RecyclerView week = (RecyclerView) apply.findViewById(R.id.rv_order_week);
        week.getChildAt(next).performClick();
        week.getChildAt(after).performClick();
        shadowOf(apply).clickMenuItem(R.id.action_weekday_apply_right);
        host.settle("copied", apply::isFinishing);
        mainCtl.resume();
        assertEquals(store(today), store(next));
        assertEquals(store(today), store(after));

        // the next day is off until switched on; then its copied orders show; then off again
        ((ViewPager) heater.findViewById(R.id.vp_order)).setCurrentItem(next);
        host.pump();
        View nextDay = dayPage(HEATING);
        host.settle("next day off", () -> nextDay.findViewById(R.id.label_order_close).isShown());
        orderMenu(heater, R.id.text_order_close);
        host.settle("next day on", () -> rows(nextDay).equals("[06:30 08:30 早间采暖 22, 18:00 22:30 晚间采暖 20]"));
        assertEquals("ON", dayStatus(next));
        orderMenu(heater, R.id.text_order_close);
        host.settle("next day off again", () -> nextDay.findViewById(R.id.label_order_close).isShown());
        assertEquals("OFF", dayStatus(next));
    }

    /** N13: deleting the day's last order empties its list. */
    @Test
    public void deletingTheLastOrderEmptiesTheDay() throws IOException {
        openTab();
        View heater = page(HEATING);
        int today = ((ViewPager) heater.findViewById(R.id.vp_order)).getCurrentItem();
        View day = dayPage(HEATING);
        host.settle("no orders yet", () -> day.findViewById(R.id.label_order_close).isShown());
        orderMenu(heater, R.id.text_order_reset);
        orderMenu(heater, R.id.text_order_close);
        host.settle("the day's orders listed", () -> rows(day).equals("[06:30 08:30 早间采暖 22, 18:00 22:30 晚间采暖 20]"));
        RecyclerView list = (RecyclerView) day.findViewById(R.id.rv_order);
        host.settle("rows laid out", () -> list.getChildAdapterPosition(list.getChildAt(0)) == 0);
        list.getChildAt(0).findViewById(R.id.rl_order_item).performLongClick();
        confirm();
        host.settle("one left", () -> rows(day).equals("[18:00 22:30 晚间采暖 20]"));
        host.settle("rows laid out", () -> list.getChildAdapterPosition(list.getChildAt(0)) == 0);
        list.getChildAt(0).findViewById(R.id.rl_order_item).performLongClick();
        confirm();
        host.settle("none left", () -> rows(day).equals("[]"));
        assertTrue(store(today).isEmpty());
    }

    /** N14: the saving page shows this year's shares from the stand-in's energy data, and last year's on the next page. */
    @Test
    public void showsYearlySaving() throws IOException {
        openTab();
        EconomizeActivity saving = host.launch(EconomizeActivity.class, new Intent(host.app(), EconomizeActivity.class));
        int year = Calendar.getInstance().get(Calendar.YEAR);
        List<Float> thisYear = saving(year), lastYear = saving(year - 1);
        assertNotEquals(thisYear, lastYear);
        ViewPager years = (ViewPager) saving.findViewById(R.id.vp_economize);
        host.settle("this year's shares", () -> shares(years).equals(thisYear));
        assertEquals(year + "年", saving.getTitle().toString());
        years.setCurrentItem(1);
        host.settle("last year's shares", () -> shares(years).equals(lastYear));
        assertEquals((year - 1) + "年", saving.getTitle().toString());
    }

    // ---- the host's part ----

    /** Logs in as LoginActivity does (SDK started as AppStartActivity does), then opens MainActivity. */
    private void openTab() {
        host.signIn(BOILER);
        // kept in hand: main pauses while a screen it started runs, and its pages refresh on resume
        mainCtl = Robolectric.buildActivity(MainActivity.class, new Intent(host.app(), MainActivity.class)).setup();
        main = mainCtl.get();
        host.pump();
        host.settle("device ready", () -> DeviceManager.getInstance().getCurDevice().isReady());
        // from here frames wait for the clock, so animations don't run the page's timers out between two taps
        ShadowChoreographer.setPaused(true);
    }

    private Fragment detail(String tag) {
        return main.getSupportFragmentManager().findFragmentByTag("GasBoilerFragment").getChildFragmentManager().findFragmentByTag(tag);
    }

    private View page(String tag) {
        return detail(tag).getView();
    }

    /** The order page of the day the detail page's week pager shows (today at first). */
    private View dayPage(String tag) {
        int day = ((ViewPager) page(tag).findViewById(R.id.vp_order)).getCurrentItem();
        for (Fragment f : detail(tag).getChildFragmentManager().getFragments()) {
            if (f instanceof GasBoilerOrderFragment && ((GasBoilerOrderFragment) f).getCurWeekday() == day) {
                return f.getView();
            }
        }
        throw new AssertionError("no order page for day " + day);
    }

    private void selectTab(int index) {
        View tab = main.getSupportFragmentManager().findFragmentByTag("GasBoilerFragment").getView();
        ((TabLayout) tab.findViewById(R.id.tab_gas_boiler)).getTabAt(index).select();
        host.pump();
    }

    /** Opens the page's order menu (bottom sheet) and picks an entry. */
    private void orderMenu(View page, int entry) {
        click(page, R.id.btn_order);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(entry).performClick();
        host.pump();
        host.settle("order request answered", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Main pauses while the screen it started last runs. */
    private <T extends Activity> T next(Class<T> type) {
        mainCtl.pause();
        T screen = host.next(type);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return screen;
    }

    /** Fills the order page and taps save; returns the latest toast. */
    private static String fill(OrderEditActivity edit, String name, int startHour, int startMin, int endHour, int endMin, int temp) {
        ((EditText) edit.findViewById(R.id.et_ordername)).setText(name);
        ((WheelView) edit.findViewById(R.id.wv_start_hours)).setCurrentItem(startHour);
        ((WheelView) edit.findViewById(R.id.wv_start_mins)).setCurrentItem(startMin);
        ((WheelView) edit.findViewById(R.id.wv_end_hours)).setCurrentItem(endHour);
        ((WheelView) edit.findViewById(R.id.wv_end_mins)).setCurrentItem(endMin);
        ((TemperatureControlLineView) edit.findViewById(R.id.tcv_temperature)).setCurrentValue(temp);
        shadowOf(edit).clickMenuItem(R.id.action_weekday_apply_right);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Fills and saves the order page; it closes and main resumes. */
    private void save(OrderEditActivity edit, String name, int startHour, int startMin, int endHour, int endMin, int temp) {
        fill(edit, name, startHour, startMin, endHour, endMin, temp);
        host.settle("order saved", edit::isFinishing);
        mainCtl.resume();
        host.pump();
    }

    /** The rows of a day's order list: start, end, name, temperature. */
    private static String rows(View day) {
        RecyclerView list = (RecyclerView) day.findViewById(R.id.rv_order);
        List<String> rows = new ArrayList<>();
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(R.id.rl_order_item);
            if (row.getVisibility() == View.VISIBLE) {
                rows.add(String.join(" ", Host.texts(row)).replace(" °C", ""));
            }
        }
        return rows.toString();
    }

    /** The pie of the year page shown: low, normal, high in percent. */
    private static List<Float> shares(ViewPager years) {
        Fragment page = (Fragment) ((FragmentStatePagerAdapter) years.getAdapter()).instantiateItem(years, years.getCurrentItem());
        PieChart chart = (PieChart) page.getView().findViewById(R.id.chart_economize);
        List<Float> out = new ArrayList<>();
        for (int i = 0; chart.getData() != null && i < 3; i++) {
            out.add(chart.getData().getDataSet().getValues().get(i).getValue());
        }
        return out;
    }

    /** The stand-in server's heating orders of a day: "name temperature begin-end". */
    private static List<String> store(int day) throws IOException {
        List<String> out = new ArrayList<>();
        for (JsonElement e : appServer("date?typeId=HEATING&weekday=" + OrderModel.getWeekDayStr(day)).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            out.add(o.get("name").getAsString() + " " + o.get("data").getAsString() + " "
                    + o.get("beginTime").getAsString() + "-" + o.get("endTime").getAsString());
        }
        return out;
    }

    private static String dayStatus(int day) throws IOException {
        return appServer("getStatus?typeId=HEATING&weekday=" + OrderModel.getWeekDayStr(day))
                .getAsJsonArray().get(0).getAsJsonObject().get("bookStatus").getAsString();
    }

    /** The stand-in's saving shares of a year. */
    private static List<Float> saving(int year) throws IOException {
        JsonObject o = appServer("history/saving?year=" + year).getAsJsonObject();
        return Arrays.asList(o.get("low").getAsFloat(), o.get("normal").getAsFloat(), o.get("high").getAsFloat());
    }

    /** Asks the stand-in app server directly about the boiler, with the session the app holds. */
    private static JsonElement appServer(String query) throws IOException {
        URLConnection c = new URL("http://127.0.0.1:7400/appserver/device/" + BOILER + "/" + query).openConnection();
        c.setRequestProperty("accessToken", uSDKApi.getAccessToken());
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject().get("data");
        }
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static String attr(String name) {
        uSDKDeviceAttribute a = uSDKDeviceManager.getSingleInstance().getDeviceByMac(BOILER).getAttributeMap().get(name);
        return a == null ? null : a.getAttrvalue();
    }

    private void click(View page, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("clickable " + main.getResources().getResourceEntryName(id), page.findViewById(id).performClick());
        host.pump();
    }

    /** Answers OK in the dialog shown last. */
    private void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.pump();
    }
}
