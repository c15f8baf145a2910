/*
 * Robolectric tests of the service tab and the screens it opens: device info, invoice picture,
 * feedback, energy charts and sharing. The Host rule gets a copy of the server data whose energy
 * records cover DAYS days, each with HOURS run hours, 1000 water and 2000 gas, so the expected
 * totals are derived from those constants. Around each test the usdk.devices system property
 * points to a device file that gives the boiler water pressure and power attributes, and the old
 * value is restored afterwards. openServiceTab signs in with a MAC, waits for the device and
 * stores the tab's view, and menuRow, deviceInfo and the view readers all work on that stored tab.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galdarix.uhome.gaswaterheater.Host;
import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.mvvm.MainActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.base.WebActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.service.energy.ConsumeFragment;
import com.galdarix.uhome.gaswaterheater.mvvm.service.energy.EnergyActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.service.energy.EstimateFragment;
import com.galdarix.uhome.gaswaterheater.mvvm.service.energy.HistoryDetailActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.user.login.LoginActivity;
import com.galdarix.uhome.usdk.api.DeviceSimulator;
import com.galdarix.uhomex.DeviceManager;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer;

/**
 * Jobs N17-N22: the service tab, device info, invoice, feedback, energy and sharing. The app server
 * has records of the last {@value #DAYS} days (the chart's week), each day
 * {@value #HOURS} run hours, 1000 water and 2000 gas (thousandths).
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {
    private static final String HEATER = "0007A8B10001";
    private static final String BOILER = "0007A8B10002";
    /**
     * Days of energy records; the chart has one point per day, and run hours total DAYS * HOURS, 7
     * * 5 = 35.
     */
    private static final int DAYS = 7;
    private static final int HOURS = 5;

    @Rule public Host host = new Host(file("server-data", serverData()));

    private String devicesBefore;
    private MainActivity main;
    private View tab;

    /** The devices of this test's runs: the boiler reports 1.3 bar, 18 kW. */
    @Before
    public void useDevices() {
        // Null when the property was unset; restoreDevices uses that to choose between clearing
        // and resetting.
        devicesBefore = System.getProperty("usdk.devices");
        System.setProperty("usdk.devices", file("usdk-devices", devices()));
    }

    @After
    public void restoreDevices() {
        // Clearing rather than setting keeps a deleted temp path from leaking into later test
        // classes as the device file.
        if (devicesBefore == null) {
            System.clearProperty("usdk.devices");
        } else {
            System.setProperty("usdk.devices", devicesBefore);
        }
    }

    /** N17: run hours (app server), CO/CH4 gauges (device, an alarm turns CO to danger), hotline, mall and forum. */
    @Test
    public void serviceTabForWaterHeater() {
        openServiceTab(HEATER);
        // 7 days of 5 hours each show as "35h" on the run time arc.
        host.settle("run hours", () -> (DAYS * HOURS + "h").equals(arcText(R.id.progress_run_time)));
        // The boiler's gauge block stays hidden for the heater.
        assertFalse(tab.findViewById(R.id.lay_progress_gas_boiler).isShown());
        assertEquals(Arrays.asList("安全", "安全"), Arrays.asList(arcText(R.id.progress_co), arcText(R.id.progress_ch4)));
        DeviceSimulator.raiseAlarm(HEATER, "51800f");
        // The test expects alarm "51800f" to move only the CO gauge to danger while CH4 stays
        // safe.
        host.settle("CO danger", () -> "危险".equals(arcText(R.id.progress_co)) && "安全".equals(arcText(R.id.progress_ch4)));

        tab.findViewById(R.id.lay_call).performClick();
        host.pump();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.pump();
        // The confirmed dialog hands the hotline number to the dialer.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000-000-000", dial.getDataString());

        // The heater's mall is row 2 and its forum row 5; the boiler's are one row earlier.
        Intent mall = menuRow(2);
        assertEquals(WebActivity.class.getName(), mall.getComponent().getClassName());
        assertEquals(main.getString(R.string.title_service_ebiz), mall.getStringExtra("title"));
        assertEquals("http://m.shop.example/", mall.getStringExtra("mUrl"));
        Intent forum = menuRow(5);
        assertEquals(main.getString(R.string.title_service_bbs), forum.getStringExtra("title"));
        assertEquals("http://m.forum.example/bbs/", forum.getStringExtra("mUrl"));
    }

    /** N17, the boiler's branch: score and run hours (app server), water pressure and power (device), its menu rows. */
    @Test
    public void serviceTabForBoiler() {
        openServiceTab(BOILER);
        // The score comes from the app server and the run hours read 35, without the "h" used on
        // the heater's arc.
        host.settle("score and run hours", () -> "92".equals(text(tab, R.id.tv_score_value))
                && String.valueOf(DAYS * HOURS).equals(text(tab, R.id.tv_run_time_gas_boiler)));
        assertFalse(tab.findViewById(R.id.lay_progress_water_heater).isShown());
        // Both values come from the attributes that devices() adds to the boiler.
        assertEquals("1.3", text(tab, R.id.tv_water_press_value));
        assertEquals("18", text(tab, R.id.tv_power_value));
        assertEquals("http://m.shop.example/", menuRow(1).getStringExtra("mUrl"));
        assertEquals("http://m.forum.example/bbs/", menuRow(4).getStringExtra("mUrl"));
    }

    /** N18: info from the stand-ins; rename (emoji filtered) and a new buy date reach the cloud and show; manual and safety pages. */
    @Test
    public void deviceInfoRenameBuyDateAndManuals() {
        openServiceTab(HEATER);
        // The controller is kept so the screen can later be paused, resumed and given a new
        // intent.
        ActivityController<DeviceInfoActivity> info = deviceInfo();
        DeviceInfoActivity screen = info.get();
        // 35 run hours show as "35小时"; the other rows come from the device's records.
        host.settle("info", () -> (DAYS * HOURS + "小时").equals(row(screen, R.id.menu_runtime)));
        assertEquals(Arrays.asList("燃气热水器", "GW18A0230915000001", "2023-09-15", "2023-10-08", "燃气热水器工厂"),
                Arrays.asList(row(screen, R.id.menu_name), row(screen, R.id.menu_code), row(screen, R.id.menu_date_produce),
                        row(screen, R.id.menu_date_buy), row(screen, R.id.menu_producer)));

        screen.findViewById(R.id.menu_name).performClick();
        DeviceNameEditActivity edit = host.next(DeviceNameEditActivity.class);
        EditText name = (EditText) edit.findViewById(R.id.edit_name);
        name.setText("浴室热水器\uD83D\uDE00");
        // The emoji is a surrogate pair, and the field drops it as it is typed.
        assertEquals("浴室热水器", name.getText().toString());
        shadowOf(edit).clickMenuItem(R.id.action_deviceinfo_edit_right);
        host.settle("renamed", edit::isFinishing);

        screen.findViewById(R.id.menu_date_buy).performClick();
        DeviceBuyDateEditActivity date = host.next(DeviceBuyDateEditActivity.class);
        // One step down on the day wheel takes the buy date from 2023-10-08 to the 9th, which
        // reads back without zero padding as "2023-10-9".
        tapBelowCentre(date.findViewById(R.id.wv_day));
        shadowOf(date).clickMenuItem(R.id.action_deviceinfo_edit_right);
        host.settle("buy date saved", date::isFinishing);

        // The screen is paused and resumed before the new name and date are expected on it.
        info.pause().resume();
        host.settle("new name and date", () -> "浴室热水器".equals(row(screen, R.id.menu_name))
                && "2023-10-9".equals(row(screen, R.id.menu_date_buy)));

        screen.findViewById(R.id.menu_produce_manual).performClick();
        // The manual and the safety notice open in a viewer at app server paths that differ only
        // in their last segment.
        assertTrue(opened(screen).endsWith("/appserver/res/manual/18/instruction"));
        screen.findViewById(R.id.menu_safety_notice).performClick();
        assertTrue(opened(screen).endsWith("/appserver/res/manual/18/introduce"));
    }

    /** Refused edits: an empty or too long name, a buy date in the future. */
    @Test
    public void refusesEmptyOrLongNameAndFutureDate() {
        openServiceTab(HEATER);
        DeviceInfoActivity screen = deviceInfo().get();
        screen.findViewById(R.id.menu_name).performClick();
        DeviceNameEditActivity edit = host.next(DeviceNameEditActivity.class);
        edit.findViewById(R.id.img_clean).performClick();
        shadowOf(edit).clickMenuItem(R.id.action_deviceinfo_edit_right);
        // Clearing the name and saving is refused with a toast.
        assertEquals("请输入新的设备名称", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.edit_name)).setText("12345678901234567890123456");
        // The counter reads typed/limit, 26 characters against 25, and saving is refused while the
        // screen stays open.
        assertEquals("26/25", text(edit.getWindow().getDecorView(), R.id.text_length));
        shadowOf(edit).clickMenuItem(R.id.action_deviceinfo_edit_right);
        assertEquals("内容已超出", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        screen.findViewById(R.id.menu_date_buy).performClick();
        // The started intent is taken over and its buy time set to today, so one step down on the
        // day wheel gives tomorrow, which is refused as a future date.
        Intent intent = shadowOf(host.app()).getNextStartedActivity().putExtra("extra.buy.time", LocalDate.now().toString());
        DeviceBuyDateEditActivity date = host.launch(DeviceBuyDateEditActivity.class, intent);
        tapBelowCentre(date.findViewById(R.id.wv_day));
        shadowOf(date).clickMenuItem(R.id.action_deviceinfo_edit_right);
        assertEquals(date.getString(R.string.toast_date_error_future), ShadowToast.getTextOfLatestToast());
        assertFalse(date.isFinishing());
    }

    /**
     * N19: an album picture is cropped, uploaded (URL from the app server, PUT) and shown; a tap on
     * it opens the preview, which re-uploads or deletes it. Native graphics: the screens' windows are
     * visible (Fresco draws only into a visible view) and pictures are decoded.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void invoiceUploadPreviewDeleteAndReupload() throws IOException {
        openServiceTab(HEATER);
        ActivityController<DeviceInfoActivity> info = deviceInfo();
        DeviceInfoActivity screen = info.get();
        // A 50 by 30 blue picture encoded as JPEG at quality 90; those exact bytes must be what
        // the server stores.
        Bitmap bitmap = Bitmap.createBitmap(50, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        byte[] picture = jpeg.toByteArray();
        screen.findViewById(R.id.lay_uploadimg).performClick();
        pickFromAlbum(screen, picture);
        // Once uploaded, the hint shows and the add icon is hidden.
        host.settle("shown", () -> screen.findViewById(R.id.text_imghint).isShown() && !screen.findViewById(R.id.img_add).isShown());
        // The private mImgUrl field holds the upload address; a GET of it must return the picked
        // bytes unchanged.
        String url = ReflectionHelpers.getField(screen, "mImgUrl");
        assertTrue(Arrays.equals(picture, get(url)));

        // Used here as a plain tap in the picture area; it opens the preview.
        tapBelowCentre(screen.findViewById(R.id.lay_uploadimg));
        PreviewActivity preview = host.next(PreviewActivity.class);
        assertEquals(url, preview.getIntent().getStringExtra("PATH"));
        preview.findViewById(R.id.text_reupload).performClick();
        host.pump();
        ((View) ShadowDialog.getLatestDialog().findViewById(R.id.text_choose_album)).performClick();
        // Re-upload from the preview sends an intent back to DeviceInfoActivity rather than
        // picking there.
        Intent again = shadowOf(preview).getNextStartedActivity();
        assertEquals(DeviceInfoActivity.class.getName(), again.getComponent().getClassName());
        // Delivered to the kept screen as a new intent; the screen then starts the album pick.
        info.newIntent(again);
        assertEquals(Intent.ACTION_PICK, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());

        preview.findViewById(R.id.img_delete).performClick();
        host.settle("deleted", preview::isFinishing);
        // After the delete the server answers the old address with a non-200 status, so get
        // returns null.
        assertEquals(null, get(url));
        info.pause().resume();
        // On resume the add icon returns and the invoice image is hidden.
        host.settle("no picture", () -> screen.findViewById(R.id.img_add).isShown() && !screen.findViewById(R.id.img_invoice).isShown());
    }

    /** N20: empty text is refused; the text and contact reach the cloud and the screen closes. */
    @Test
    public void feedbackReachesTheCloud() {
        openServiceTab(HEATER);
        FeedBackActivity feedback = host.launch(FeedBackActivity.class, menuRow(3));
        feedback.findViewById(R.id.btn_submit).performClick();
        // Submitting with no text is refused with a toast, and the pump lets that click's work
        // finish before the fields are filled.
        assertEquals(feedback.getString(R.string.toast_feedback_not_input), ShadowToast.getTextOfLatestToast());
        host.pump();
        ((EditText) feedback.findViewById(R.id.edit_content)).setText("热水来得太慢");
        ((EditText) feedback.findViewById(R.id.edit_contact)).setText("13800000001");
        feedback.findViewById(R.id.btn_submit).performClick();
        host.settle("sent", feedback::isFinishing);
        Map<String, Object> received = StandInServer.lastFeedback();
        assertEquals("热水来得太慢", received.get("content"));
        // The contact reaches the server under the "title" key.
        assertEquals("13800000001", received.get("title"));
    }

    /**
     * N21: both tabs chart the last seven days, cost at the unit
     * price the user sets (0-100, others refused); a tap on the chart opens the months with bars.
     */
    @Test
    public void energyUseCostAndMonthlyHistory() {
        openServiceTab(HEATER);
        EnergyActivity energy = host.launch(EnergyActivity.class, menuRow(1));
        View use = page(energy, EstimateFragment.class);
        host.settle("use charted", () -> chart(use).getData() != null);
        // Seven points, x 0 to 6; 1000 and 2000 thousandths give 1.0 water and 2.0 gas each day.
        assertEquals(Arrays.asList("0:1.0", "1:1.0", "2:1.0", "3:1.0", "4:1.0", "5:1.0", "6:1.0"), points(use, 0));
        assertEquals(Arrays.asList("0:2.0", "1:2.0", "2:2.0", "3:2.0", "4:2.0", "5:2.0", "6:2.0"), points(use, 1));
        assertEquals("1.0", text(use, R.id.text_water_use));

        ((TabLayout) energy.findViewById(R.id.tab_energy)).getTabAt(1).select();
        host.pump();
        View cost = page(energy, ConsumeFragment.class);
        host.settle("cost charted", () -> cost.isShown() && chart(cost).getData() != null);
        // 150 lies outside 0-100, so it is refused with a toast and the unit price stays "1".
        enterWaterPrice(cost, "150");
        assertEquals(energy.getString(R.string.toast_input_number_out), ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(cost, R.id.text_water_unit_money));
        enterWaterPrice(cost, "3");
        // At price 3 each day's 1.0 of water costs 3.0.
        assertEquals(Arrays.asList("0:3.0", "1:3.0", "2:3.0", "3:3.0", "4:3.0", "5:3.0", "6:3.0"), points(cost, 0));
        assertEquals("3.0", text(cost, R.id.text_water_use));

        chart(cost).performClick();
        HistoryDetailActivity history = host.next(HistoryDetailActivity.class);
        ListView list = (ListView) history.findViewById(R.id.list_detail);
        host.settle("months listed", () -> list.getAdapter().getCount() > 0);
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // The records end yesterday; if yesterday is at least the 7th, all seven days fall in its
        // month, otherwise they span two months.
        boolean oneMonth = yesterday.getDayOfMonth() >= DAYS;
        assertEquals(oneMonth ? 1 : 2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(yesterday.format(DateTimeFormatter.ofPattern("yyyyMM")), text(row, R.id.text_time));
        int days = oneMonth ? DAYS : yesterday.getDayOfMonth();
        // Row 0 is yesterday's month: if yesterday is the 20th its bar reads 7 * 3 = "21.0元"; if
        // the 3rd, 3 * 3 = "9.0元".
        assertEquals(String.format("%.1f元", days * 3f), ReflectionHelpers.getField(row.findViewById(R.id.progress_water), "text"));
    }

    /** N22: the share action captures the screen and hands it to the share replacement, which reports the result. */
    @Test
    public void shareEnergyReport() {
        openServiceTab(HEATER);
        EnergyActivity energy = host.launch(EnergyActivity.class, menuRow(1));
        assertTrue(shadowOf(energy).clickMenuItem(R.id.action_service_share));
        ListView board = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // Picks the first entry of the share board; the toast names the target and the result.
        board.performItemClick(board.getAdapter().getView(0, null, board), 0, 0);
        host.settle("shared", () -> "微信 分享成功啦".equals(ShadowToast.getTextOfLatestToast()));
        Intent chooser = shadowOf(energy).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a send intent carrying an image stream, the captured screen.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM) != null);
    }

    // ---- the host's part ----

    /** Logs in as LoginActivity does (SDK started as AppStartActivity does), then opens the service tab. */
    private void openServiceTab(String mac) {
        host.signIn(mac);
        main = host.launch(MainActivity.class, new Intent(host.app(), MainActivity.class));
        // Waits for the device before switching tabs, so the service tab's first requests see a
        // ready device.
        host.settle("device ready", () -> DeviceManager.getInstance().getCurDevice().isReady());
        main.findViewById(R.id.ll_menu_service).performClick();
        host.pump();
        // Found by fragment tag; needs the menu click and pump before it.
        tab = main.getSupportFragmentManager().findFragmentByTag("ServiceFragment").getView();
    }

    /** The project's server data with this test's energy records. */
    private static String serverData() {
        JsonObject json = read(System.getProperty("standin.data", "stubs/server-data.json"));
        // energy["*"] must already exist in the project's data; its three arrays get one value
        // each, applied to every record day.
        JsonObject energy = json.getAsJsonObject("energy").getAsJsonObject("*");
        energy.addProperty("sinceDaysAgo", DAYS);
        energy.add("hours", array(HOURS));
        energy.add("water", array(1000));
        energy.add("gas", array(2000));
        return json.toString();
    }

    /** The project's device file with the boiler's water pressure and power. */
    private static String devices() {
        // Reads whatever usdk.devices names when @Before runs, or the default file under stubs.
        JsonObject json = read(System.getProperty("usdk.devices", "stubs/usdk-devices.json"));
        for (JsonElement device : json.getAsJsonArray("devices")) {
            if (BOILER.equals(device.getAsJsonObject().get("mac").getAsString())) {
                JsonObject attrs = new JsonObject();
                attrs.addProperty("61900O", "1.3");
                attrs.addProperty("61900p", "18");
                // Replaces any attrs the boiler already had with these two values.
                device.getAsJsonObject().add("attrs", attrs);
            }
        }
        return json.toString();
    }

    private static JsonArray array(int value) {
        JsonArray a = new JsonArray();
        a.add(value);
        return a;
    }

    private static JsonObject read(String path) {
        try {
            return new JsonParser().parse(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            // Unchecked, so the helpers can run inside field initialisers and @Before without
            // throws clauses.
            throw new UncheckedIOException(e);
        }
    }

    private static String file(String name, String content) {
        try {
            File f = File.createTempFile(name, ".json");
            // The temp file lasts until the JVM exits, which outlives the test that wrote it.
            f.deleteOnExit();
            Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
            return f.getPath();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String row(Activity screen, int rowId) {
        // Each info row is a layout whose value sits in its text_content view.
        return text(screen.findViewById(rowId), R.id.text_content);
    }

    private String arcText(int id) {
        // The arc keeps its text in the private mProgressText field, read by reflection.
        return ReflectionHelpers.getField((ArcProgress) tab.findViewById(id), "mProgressText");
    }

    /** Taps a row of the service menu; the screen it starts. */
    private Intent menuRow(int position) {
        ListView list = (ListView) tab.findViewById(R.id.list_menu);
        // A freshly built row view is clicked at that position; the result is the next started
        // intent, or null when nothing started.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        host.pump();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Device info from the first menu row; its controller, to return to it. */
    private ActivityController<DeviceInfoActivity> deviceInfo() {
        // Built directly rather than through host.launch so the controller can drive pause, resume
        // and newIntent later; setup() carries it to resumed and visible.
        ActivityController<DeviceInfoActivity> controller = Robolectric.buildActivity(DeviceInfoActivity.class, menuRow(0)).setup();
        host.pump();
        return controller;
    }

    /** The address of the page the screen hands to a viewer. */
    private String opened(Activity screen) {
        // Waits because the address can arrive after the click, then requires a viewer intent.
        host.settle("a page opened", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view.getDataString();
    }

    /** Taps the wheel one item below its centre: the next value. */
    private void tapBelowCentre(View wheel) {
        // The point lies one seventh of the height below the middle; for a 700-pixel-high wheel
        // that is 350 + 100 = 450.
        float y = wheel.getHeight() / 2f + wheel.getHeight() / 7f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Down at time 0 and up 50 ms later at the same point make a tap, not a drag.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, y, 0));
        host.pump();
    }

    /** The user picks the album and allows reading pictures; gallery and crop answer with the picture. */
    private void pickFromAlbum(DeviceInfoActivity screen, byte[] picture) throws IOException {
        // The upload area's chooser dialog only exists after this pump.
        host.pump();
        ((View) ShadowDialog.getLatestDialog().findViewById(R.id.text_choose_album)).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        shadowOf(host.app()).grantPermissions(asked.requestedPermissions);
        // The permission is granted in the app first, then the result is handed to the screen by
        // hand, as the system would.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File file = new File(host.app().getCacheDir(), "album.jpg");
        Files.write(file.toPath(), picture);
        // The pick answers with a file URI to the picture written into the cache directory.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // Writes the picture where the crop intent asked for its output, as a crop app would,
        // before answering OK.
        Files.write(Paths.get(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), picture);
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    /** What the server answers a GET of the address with; null when it has nothing there. */
    private static byte[] get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Any status other than 200, including the one after a delete, gives null.
        if (connection.getResponseCode() != 200) {
            return null;
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // transferTo copies the whole body into memory.
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    private static View page(EnergyActivity energy, Class<? extends Fragment> type) {
        for (Fragment f : energy.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        // Fails the test when the energy screen holds no fragment of that type.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static LineChart chart(View page) {
        return (LineChart) page.findViewById(R.id.chart_history);
    }

    /** The points "x:y" of a data set of the page's chart (0 water, 1 gas). */
    private static List<String> points(View page, int set) {
        List<String> out = new ArrayList<>();
        for (Entry e : ((LineDataSet) chart(page).getData().getDataSetByIndex(set)).getValues()) {
            // Formats x with no decimals and y with one, e.g. "3:1.0".
            out.add(String.format("%.0f:%.1f", e.getX(), e.getY()));
        }
        return out;
    }

    /** Taps the water unit price, types it into the dialog and confirms. */
    private void enterWaterPrice(View cost, String price) {
        // The price is typed into the dialog's field and confirmed, and the pump lets the page
        // update before the asserts.
        cost.findViewById(R.id.lay_water_unit_money).performClick();
        host.pump();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_input)).setText(price);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.pump();
    }
}
