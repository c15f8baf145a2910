/*
 * Provides the base that the job tests extend: a Host rule and helpers that drive screens,
 * dialogs, toasts and results. login performs a real two-step sign-in (credentials, then device
 * list) and copies the token and user id where the app reads them. Later helpers assume login ran
 * first. forResult peeks at a pending result request and returnTo consumes that same request, so
 * they are used as a pair, with the test driving the callee in between.
 */
package com.galdarix.uhome.gasboiler.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.TextView;

import com.galdarix.app.smartwater.consts.ConstServerMethod;
import com.galdarix.app.smartwater.net.SelectAPIGetDeviceList;
import com.galdarix.app.smartwater.net.UserAPIUserLogin;
import com.galdarix.net.http.BasicResponse;
import com.galdarix.net.http.ISSHttpResponseHandler;
import com.galdarix.net.http.ISSRestClient;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gaswaterheater.Host;

import org.junit.Rule;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * What the earlier version's job tests share: the host, a sign-in through the earlier version's own APIs
 * and small drivers. The app keeps state in statics, so each job class holds one test (own JVM).
 */
abstract class LegacyJobs {
    /**
     * Every helper reaches the running app through this rule, for example its application context,
     * launching, pumping and waiting.
     */
    @Rule public Host host = new Host();

    /** Signs in through the earlier version's own APIs as its login screen does (token header, user id, device list). */
    void login(String phone, String mac) {
        // Slot 0 holds the login response and slot 1 the device-list response; an array lets the
        // callbacks write into it.
        final BasicResponse[] done = new BasicResponse[2];
        UserAPIUserLogin api = new UserAPIUserLogin();
        api.setValue(phone, "test1234", "1");
        // The callback only stores the response, and the wait below polls for it, so the sign-in
        // runs synchronously from the test's view.
        new ISSHttpResponseHandler(api, r -> done[0] = r);
        ISSRestClient.execute(api);
        host.waitFor("login", () -> done[0] != null);
        UserAPIUserLogin.UserAPIUserRegitserResponse r = (UserAPIUserLogin.UserAPIUserRegitserResponse) done[0];
        // Any other return code fails here, before a missing token could break later requests in
        // less obvious ways.
        assertEquals("00000", r.mRetCode);
        // Added to the shared async client, so each later request from this client carries the
        // token.
        ISSRestClient.getAsyncClient().addHeader("accessToken", r.mAccessToken);
        HaierApplication.getInst().setmAccessToken(r.mAccessToken);
        ConstServerMethod.setUserId(host.app(), r.mUserId);
        HaierApplication.getInst().getSharePrefs().sharedSaveString("user_name", phone);
        // Needs the user id from the login response, so it can only run after the first wait.
        SelectAPIGetDeviceList devices = new SelectAPIGetDeviceList(r.mUserId, "1", null);
        devices.setValue(host.app());
        new ISSHttpResponseHandler(devices, x -> done[1] = x);
        ISSRestClient.execute(devices);
        host.waitFor("device list", () -> done[1] != null);
        // A null MAC signs in without choosing a current device.
        if (mac != null) {
            ConstServerMethod.setMacId(host.app(), mac);
        }
    }

    /**
     * Fakes a connected Wi-Fi network in both the connectivity manager and the Wi-Fi manager, so
     * screens reading either one see the given SSID.
     */
    void wifi(String ssid) {
        ConnectivityManager cm = (ConnectivityManager) host.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiManager wm = (WifiManager) host.app().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wm).setConnectionInfo(info);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Pumps after the click, so the work the click posted has run before the test's next
     * assertion.
     */
    void click(Activity a, int id) {
        a.findViewById(id).performClick();
        host.pump();
    }

    /** Presses the given button of the dialog shown last. */
    void dialog(int button) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails if the latest dialog was already dismissed, rather than clicking a hidden button.
        assertTrue(d.isShowing());
        d.findViewById(button).performClick();
        host.pump();
    }

    /**
     * Waits rather than reading once, since toasts raised after a server reply arrive late; an
     * older toast with the same text also satisfies it.
     */
    void toast(String what) {
        host.waitFor("toast " + what, () -> what.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Hands the screen's pending request for a result the answer the other screen gave. */
    void answer(Activity a, int resultCode, Intent data) {
        // Takes the request off the queue, so calling this twice needs two pending requests; null
        // fails the test.
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull(req);
        shadowOf(a).receiveResult(req.intent, resultCode, data);
        host.pump();
    }

    static Intent photo() {
        // An 8x8 bitmap under "data", in the same shape as a camera thumbnail result.
        return new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
    }


    /** Pumps until the condition holds, for the app's own long countdowns (up to 75 s). */
    void waitLong(String what, java.util.function.BooleanSupplier condition) {
        // A wall-clock deadline: with the condition never true, it sleeps 200 ms and pumps about
        // 375 times before the assertion fails at 75 s.
        long end = System.currentTimeMillis() + 75000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            host.pump();
        }
    }

    /** Starts the screen the caller asked a result of, lets the test drive it, and hands its result back. */
    <T extends Activity> T forResult(Activity caller, Class<T> type) {
        // Only peeks, leaving the request queued so that returnTo can take it later; the class
        // check fails early if the caller asked for a different screen.
        ShadowActivity.IntentForResult req = shadowOf(caller).peekNextStartedActivityForResult();
        assertNotNull(req);
        assertEquals(type.getName(), req.intent.getComponent().getClassName());
        return host.launch(type, req.intent);
    }

    void returnTo(Activity caller, Activity callee) {
        // The callee must finish first; its result code and intent are then handed to the caller
        // for the request forResult left queued.
        host.waitFor("result", callee::isFinishing);
        ShadowActivity.IntentForResult req = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller).receiveResult(req.intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        host.pump();
    }

    Intent started(Activity a, String what) {
        // Waits until a start is recorded, then removes it, so a second call waits for a new
        // start.
        host.waitFor(what, () -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    BinderWaterMachineFragment wizardToInit() {
        wifi("HomeNet");
        // Set before launch, since the wizard is entered as a signed-in user.
        HaierApplication.isLoginState = true;
        BinderWaterMachineFragment a = host.launch(BinderWaterMachineFragment.class,
                BinderWaterMachineFragment.buildIntent(host.app()));
        click(a, R.id.add_dev);
        ((EditText) a.findViewById(R.id.bind_edit_password)).setText("wifipass");
        click(a, R.id.connect_bind);
        click(a, R.id.tv_bind_help);
        ((EditText) a.findViewById(R.id.et_scan_code)).setText("GB19000000000K35001");
        click(a, R.id.bind_next);
        toast("条形码的长度不够，应为20位，请仔细检查");
        ((EditText) a.findViewById(R.id.et_scan_code)).setText("GB19000000000K350001");
        click(a, R.id.bind_next);
        // The init step's button exists only once the 20-character code was accepted.
        assertNotNull(a.findViewById(R.id.bind_init_next_step_btn));
        return a;
    }
}
