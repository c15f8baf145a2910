package com.galdarix.uhome.gaswaterheater.mvvm.bind;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.bigkoo.pickerview.lib.WheelView;
import com.galdarix.uhome.gaswaterheater.Host;
import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.mvvm.AppStartActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.MainActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.base.DeviceExtraManager;
import com.galdarix.uhome.gaswaterheater.mvvm.base.model.DeviceExtraModel;
import com.galdarix.uhome.gaswaterheater.mvvm.bind.backup.BackupInputActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.bind.backup.BackupInvoiceActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.bind.barcode.BarcodeInputFragment;
import com.galdarix.uhome.gaswaterheater.mvvm.bind.done.DoneFailureFragment;
import com.galdarix.uhome.gaswaterheater.mvvm.bind.done.DoneSuccessFragment;
import com.galdarix.uhome.gaswaterheater.mvvm.bind.smartconfig.SmartConfigHintFragment;
import com.galdarix.uhome.gaswaterheater.mvvm.bind.smartconfig.SmartConfigProgressFragment;
import com.galdarix.uhome.gaswaterheater.mvvm.user.login.LoginActivity;
import com.galdarix.uhome.gaswaterheater.utils.PackageUtil;
import com.galdarix.uhome.gaswaterheater.utils.PreferencesUtils;
import com.galdarix.uhome.usdk.api.DeviceSimulator;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;
import com.galdarix.uhomex.DeviceManager;
import com.galdarix.uhomex.usdk.event.uSDKSmartlinkEvent;
import com.galdarix.uhomex.usdk.uSDKApi;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import de.greenrobot.event.EventBus;

/** N15 bind a device, N16 back up its details after binding. */
@RunWith(RobolectricTestRunner.class)
public class BindJobsTest {
    private static final String NEW_DEVICE = "0007A8B10003";
    private static final String SERIAL = "GW18A0240101000003";

    @Rule public Host host = new Host();

    /** The SDK binding lives in statics: the next test's app binds afresh, as a new process would. */
    @After
    public void stopSdk() {
        uSDKApi.stopSDK(host.app());
        host.pump();
    }

    /**
     * N15: Wi-Fi and its password, a typed serial number the app server knows (a malformed or unknown
     * one is refused), smart-config, bound in the cloud with the binding message, success; then
     * N16's "give up" goes straight to the main screen.
     */
    @Test
    public void bindNewDeviceThroughWifiSerialAndSmartConfig() {
        BindDeviceActivity bind = inputPage();
        checkSerial(bind, "GW18-0240#01");
        waitForToast("条码格式不正确");
        checkSerial(bind, "XX990240101000003");
        waitForToast("无效的条码, 请核对后重试");
        assertEquals(page(bind, BarcodeInputFragment.TAG), shown(bind));

        checkSerial(bind, SERIAL);
        bindToSuccess(bind);
        assertEquals("燃气热水器", DeviceManager.getInstance().findDevWithMac(NEW_DEVICE).getName());
        appServerHas(bind, "the binding message", extra -> SERIAL.equals(extra.getMachineId()));

        shown(bind).getView().findViewById(R.id.btn_bind_finish).performClick();
        BackupInvoiceActivity invoice = host.next(BackupInvoiceActivity.class);
        invoice.findViewById(R.id.btn_giveup).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(host.app()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(invoice.isFinishing());
    }

    /** N15: a smart-config that finds no device reaches the failure page, whose retry returns to the hint; back late in the countdown cancels. */
    @Test
    public void smartConfigFailureOffersRetryFromHint() {
        DeviceSimulator.setOffline(NEW_DEVICE, true);
        BindDeviceActivity bind = inputPage();
        checkSerial(bind, SERIAL);
        SmartlinkResults sdk = new SmartlinkResults();
        EventBus.getDefault().register(sdk);
        startSmartConfig(bind);
        host.waitFor("the device stand-in configuring", () -> uSDKDeviceManager.getSingleInstance().getDeviceConfigInfo() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        host.waitFor("the failure page", () -> shown(bind) == page(bind, DoneFailureFragment.TAG));
        assertEquals("配网失败, 请重试", ShadowToast.getTextOfLatestToast());
        // the SDK's own smart-config times out on its side as well; a retry before that finds it busy
        host.waitFor("the SDK's smart-config result", () -> sdk.heard > 0);
        EventBus.getDefault().unregister(sdk);

        shown(bind).getView().findViewById(R.id.btn_bind_retry).performClick();
        host.pump();
        assertEquals(page(bind, SmartConfigHintFragment.TAG), shown(bind));
        assertEquals(bind.getString(R.string.title_bind_3_smartlink_hint), bind.getTitle().toString());

        // back once ten seconds or fewer remain: the SDK's answer to the stop is then left to the
        // countdown, so the cancel alone decides the page (earlier, the two answers race)
        startSmartConfig(bind);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(55));
        bind.onBackPressed();
        host.waitFor("the hint after cancel", () -> shown(bind) == page(bind, SmartConfigHintFragment.TAG));
    }

    /**
     * N16: after binding, an invoice picture is picked and cropped, uploaded through the URL the app
     * server gives; then name and buy date are saved (a future date is refused) and Main opens.
     */
    @Test
    public void backupInvoiceNameAndBuyDateAfterBinding() throws Exception {
        BindDeviceActivity bind = inputPage();
        checkSerial(bind, SERIAL);
        bindToSuccess(bind);
        shown(bind).getView().findViewById(R.id.btn_bind_finish).performClick();
        BackupInvoiceActivity invoice = host.next(BackupInvoiceActivity.class);

        // The user picks a picture from the gallery; the crop app writes its result where asked.
        shadowOf(host.app()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        invoice.findViewById(R.id.btn_try).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_choose_album).performClick();
        File picture = new File(host.app().getCacheDir(), "invoice.jpg");
        ImageIO.write(new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        answer(invoice, Intent.ACTION_PICK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(invoice).peekNextStartedActivityForResult().intent;
        Files.copy(picture.toPath(), Paths.get(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        answer(invoice, "com.android.camera.action.CROP", new Intent());
        waitForToast(invoice.getString(R.string.toast_img_upload_success));
        String[] url = new String[1];
        DeviceExtraManager.getInstance().getExtraDevInvoiceUrl(invoice, NEW_DEVICE, u -> url[0] = u);
        host.waitFor("the invoice's address", () -> url[0] != null);
        assertArrayEquals(Files.readAllBytes(picture.toPath()), read(url[0]));

        BackupInputActivity input = host.next(BackupInputActivity.class);
        host.waitFor("the production date", () -> !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) input.findViewById(R.id.edit_name)).setText("厨房热水器");
        WheelView year = (WheelView) input.findViewById(R.id.wv_year);
        year.setCurrentItem(year.getCurrentItem() + 1);
        input.findViewById(R.id.btn_ok).performClick();
        assertEquals(input.getString(R.string.toast_date_error_future), ShadowToast.getTextOfLatestToast());
        host.pump(); // ButterKnife takes the next click only after a frame
        year.setCurrentItem(2024 - BackupInputActivity.DEFULT_START_YEAR);
        ((WheelView) input.findViewById(R.id.wv_month)).setCurrentItem(2);
        ((WheelView) input.findViewById(R.id.wv_day)).setCurrentItem(14);
        input.findViewById(R.id.btn_ok).performClick();
        host.waitFor("the buy date saved", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return input.isFinishing();
        });
        assertEquals(MainActivity.class.getName(), shadowOf(host.app()).getNextStartedActivity().getComponent().getClassName());

        // The cloud has the name, the app server the buy date.
        appServerHas(input, "the name and buy date",
                extra -> "2024-3-15".equals(extra.getBuyTime()) && "厨房热水器".equals(extra.getDeviceName()));
    }

    // ---- the app as the host runs it ----

    /** Hears the SDK's smart-config results, as the progress page does. */
    public static class SmartlinkResults {
        int heard;

        public void onEventMainThread(uSDKSmartlinkEvent event) {
            heard++;
        }
    }

    /**
     * Logs in with an account without devices, starts binding from the first-check page, chooses the
     * Wi-Fi and switches from the scan page to typing the serial number.
     */
    private BindDeviceActivity inputPage() {
        // the host's Wi-Fi: connected to HomeNet, with two other networks around
        host.wifi("HomeNet", Host.scan("HomeNet", -40), Host.scan("Neighbour", -70), Host.scan("Cafe", -55));
        PreferencesUtils.putBoolean(host.app(), "first.login", false);
        PreferencesUtils.putInt(host.app(), "last.app.version", PackageUtil.getAppVersionCode(host.app()));
        AppStartActivity start = host.launch(AppStartActivity.class, new Intent(Intent.ACTION_MAIN));
        host.waitFor("the start", start::isFinishing);
        LoginActivity login = host.next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edit_username)).setText("13800000002");
        ((EditText) login.findViewById(R.id.edit_password)).setText("test1234");
        login.findViewById(R.id.lay_login).performClick();
        host.waitFor("the login", () -> shadowOf(host.app()).peekNextStartedActivity() != null);
        BindFirstCheckActivity check = host.next(BindFirstCheckActivity.class);
        check.findViewById(R.id.btn_bind_device).performClick();
        BindDeviceActivity bind = host.next(BindDeviceActivity.class);
        chooseWifi(bind);
        shown(bind).getView().findViewById(R.id.btn_switch_input).performClick();
        host.pump();
        return bind;
    }

    /** Picks the network shown connected (HomeNet), types its password, goes on to the scan page. */
    private void chooseWifi(BindDeviceActivity bind) {
        Fragment wifi = shown(bind);
        RecyclerView around = (RecyclerView) wifi.getView().findViewById(R.id.rv_around_wifi);
        host.waitFor("the networks around", () -> around.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Cafe", "Neighbour"), Host.texts(around));
        ((EditText) wifi.getView().findViewById(R.id.edit_netpassword)).setText("wifi-pass");
        assertEquals("HomeNet", ((EditText) wifi.getView().findViewById(R.id.edit_netname)).getText().toString());
        wifi.getView().findViewById(R.id.btn_add_device).performClick();
        host.pump();
    }

    private void checkSerial(BindDeviceActivity bind, String sn) {
        Fragment input = page(bind, BarcodeInputFragment.TAG);
        ((EditText) input.getView().findViewById(R.id.edit_barcode)).setText(sn);
        input.getView().findViewById(R.id.btn_check_barcode).performClick();
        host.pump();
    }

    /** From the hint page (reached by a valid serial number) on to the smart-config progress. */
    private void startSmartConfig(BindDeviceActivity bind) {
        host.waitFor("the hint page", () -> shown(bind) == page(bind, SmartConfigHintFragment.TAG));
        shown(bind).getView().findViewById(R.id.btn_bind_init_next).performClick();
        host.pump();
        assertEquals(page(bind, SmartConfigProgressFragment.TAG), shown(bind));
    }

    /** The success page comes before the app's device list has the new device; it is current once there. */
    private void bindToSuccess(BindDeviceActivity bind) {
        startSmartConfig(bind);
        host.waitFor("the success page", () -> shown(bind) == page(bind, DoneSuccessFragment.TAG));
        host.waitFor("the new device current", () -> NEW_DEVICE.equals(DeviceManager.getInstance().getCurDeviceId()));
    }

    /** Waits for the app server's answer on the new device (the app first hands over what it cached). */
    private void appServerHas(Activity screen, String what, Predicate<DeviceExtraModel> condition) {
        DeviceExtraModel[] extra = new DeviceExtraModel[1];
        DeviceExtraManager.getInstance().getExtraDevInfo(screen, NEW_DEVICE, data -> extra[0] = data);
        host.waitFor(what, () -> extra[0] != null && condition.test(extra[0]));
    }

    /** The host's answer to the screen's startActivityForResult with the given action. */
    private void answer(Activity screen, String action, Intent result) {
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(action, asked.intent.getAction());
        shadowOf(host.app()).getNextStartedActivity();
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, result);
        host.pump();
    }

    private static byte[] read(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private void waitForToast(String text) {
        host.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    private static Fragment page(BindDeviceActivity bind, String tag) {
        return bind.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static Fragment shown(BindDeviceActivity bind) {
        return bind.getSupportFragmentManager().findFragmentById(R.id.rl_fragment);
    }
}
