/*
 * Robolectric tests of the app's start screen and its welcome guide. Each start test builds
 * AppStartActivity through launchStart, which keeps its controller in a field so endRun can take
 * the screen down and stop the SDK, waiting until it reports stopped so the next test starts from
 * a stopped SDK. Routing is steered by the stored preferences first.login and last.app.version,
 * and the SDK's behaviour by pointing the usdk.devices property at a file before resetting
 * DeviceSimulator. The guide test skips the start screen and drives the ViewPager with fake drags.
 */
package com.galdarix.uhome.gaswaterheater.mvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.galdarix.uhome.gaswaterheater.Host;
import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.mvvm.user.login.LoginActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.welcome.WelcomeActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.welcome.WelcomePageAdapter;
import com.galdarix.uhome.gaswaterheater.utils.PackageUtil;
import com.galdarix.uhome.gaswaterheater.utils.PreferencesUtils;
import com.galdarix.uhome.usdk.api.DeviceSimulator;
import com.galdarix.uhomex.usdk.uSDKApi;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** N1 start (SDK, app token, routing) and N3 welcome guide. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    @Rule
    public Host host = new Host();

    /**
     * Stays null in tests that never call launchStart, such as the guide test.
     */
    private ActivityController<AppStartActivity> start;

    /** A run ends as the app's process does: the start screen, the SDK and the services the host ran go. */
    @After
    public void endRun() {
        // Only a start screen built by launchStart needs tearing down; the guide test's screen
        // comes from host.launch.
        if (start != null) {
            start.pause().stop().destroy();
        }
        uSDKApi.stopSDK(host.app());
        // Waiting here matters because the stop is awaited rather than assumed done when stopSDK
        // returns.
        host.waitFor("the SDK stopped", () -> !uSDKApi.isSDKStart());
    }

    private AppStartActivity launchStart() {
        // setup() runs create, start and resume; the pump then runs what those steps queued on the
        // main thread.
        start = Robolectric.buildActivity(AppStartActivity.class, new Intent(host.app(), AppStartActivity.class)).setup();
        host.pump();
        return start.get();
    }

    @Test
    public void firstRunStartsSdkGetsTokenAndShowsGuideBeforeLogin() {
        AppStartActivity activity = launchStart();
        // All three must hold at once: the SDK is up, an app token has been fetched and the start
        // screen has routed away.
        host.waitFor("SDK start, app token and routing", () -> uSDKApi.isSDKStart()
                && !TextUtils.isEmpty(uSDKApi.getAppAccessToken()) && activity.isFinishing());

        WelcomeActivity welcome = host.next(WelcomeActivity.class);
        // On a first run the guide comes first and holds the login screen as the intent to open
        // once the guide is done.
        assertEquals(LoginActivity.class.getName(), welcome.getOriginIntent().getComponent().getClassName());
    }

    @Test
    public void laterRunWithoutCredentialsOpensLogin() {
        // A stored first.login of false plus the current version code as the last one is the state
        // under which the start goes straight to login.
        PreferencesUtils.putBoolean(host.app(), "first.login", false);
        PreferencesUtils.putInt(host.app(), "last.app.version", PackageUtil.getAppVersionCode(host.app()));

        AppStartActivity activity = launchStart();
        host.waitFor("routing", activity::isFinishing);

        host.next(LoginActivity.class);
    }

    @Test
    public void sdkStartFailureShowsErrorAndCloses() throws Exception {
        // The file asks the SDK's start to fail with that error and lists no devices.
        File devices = File.createTempFile("usdk-devices", ".json");
        Files.write(devices.toPath(), "{\"startError\": \"RET_USDK_TIMEOUT_ERR\", \"devices\": []}".getBytes("UTF-8"));
        String before = System.getProperty("usdk.devices");
        System.setProperty("usdk.devices", devices.getPath());
        DeviceSimulator.reset();
        try {
            AppStartActivity activity = launchStart();
            host.waitFor("the error", () -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("uSDK启动失败，请检查网络并重新启动", ShadowToast.getTextOfLatestToast());
            assertFalse(uSDKApi.isSDKStart());

            // Two seconds let the delayed close run; the screen must then finish without starting
            // any other.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(activity.isFinishing());
            assertEquals(null, shadowOf(activity).getNextStartedActivity());
        } finally {
            // Restoring the property and resetting again lets later tests see the usual devices.
            System.setProperty("usdk.devices", before);
            DeviceSimulator.reset();
        }
    }

    private void swipeLeft(ViewPager pager) {
        pager.beginFakeDrag();
        // A drag of 70% of the width to the left, e.g. -336 px on a 480 px pager, asks for the
        // next page.
        pager.fakeDragBy(-pager.getWidth() * 0.7f);
        pager.endFakeDrag();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll(); // the frames that settle the page
        pager.computeScroll();
        host.pump();
    }

    @Test
    public void guidePagesSwipeAndEnterStoresFirstLoginAndOpensOrigin() {
        Intent intent = new Intent(host.app(), WelcomeActivity.class)
                .putExtra(WelcomeActivity.EXTRA_ORIGIN_INTENT, new Intent(host.app(), LoginActivity.class));
        WelcomeActivity welcome = host.launch(WelcomeActivity.class, intent);
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        WelcomePageAdapter pages = (WelcomePageAdapter) pager.getAdapter();
        assertEquals(View.VISIBLE, pages.getItem(0).getView().findViewById(R.id.btn_jump).getVisibility());

        swipeLeft(pager);
        swipeLeft(pager);
        // Two swipes from page 0 land on the last of the three pages.
        assertEquals(2, pager.getCurrentItem());
        ViewGroup dots = (ViewGroup) welcome.findViewById(R.id.llayout);
        // The dot of the page shown is the disabled one, so dot 2 is disabled and dot 0 enabled.
        assertTrue(dots.getChildAt(0).isEnabled());
        assertFalse(dots.getChildAt(2).isEnabled());
        View last = pages.getItem(2).getView();
        assertEquals(View.GONE, last.findViewById(R.id.btn_jump).getVisibility());
        last.findViewById(R.id.btn_enter).performClick();

        // The default true makes this pass only if the enter button stored false.
        assertFalse(PreferencesUtils.getBoolean(host.app(), "first.login", true));
        assertTrue(welcome.isFinishing());
        host.next(LoginActivity.class);
    }
}
