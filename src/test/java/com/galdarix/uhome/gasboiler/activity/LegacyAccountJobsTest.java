/*
 * Runs the account jobs of the earlier version against the app under Robolectric: the splash and
 * guide, login, registration by phone or e-mail with activation, and password reset. Every screen
 * is launched, pumped and awaited through the Host rule, and codes are read back from
 * StandInServer. The helpers at the end build the login screen as it appears after a logout, log
 * in with the remember box ticked, and read the queue of started activities in order. Each test
 * starts with the task list set by frontTask.
 */
package com.galdarix.uhome.gasboiler.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListView;

import com.galdarix.app.smartwater.consts.ConstServerMethod;
import com.galdarix.app.smartwater.db.HaierAppSqliteDB;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gaswaterheater.Host;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.server.StandInServer;

/** Jobs L1-L4 of the earlier version: welcome and guide, login, register and activation, password. */
@RunWith(RobolectricTestRunner.class)
public class LegacyAccountJobsTest {
    /**
     * As a JUnit rule, Host is set up before each test and torn down after it.
     */
    @Rule public Host host = new Host();

    @Before
    public void frontTask() {
        // A device always lists the caller's own task; LoginMainActivity reads it on create.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // The login screen itself is reported as the top activity of the only task.
        task.topActivity = new ComponentName(host.app(), LoginMainActivity.class);
        shadowOf((ActivityManager) host.app().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    /** L1: the splash leads to the three-page guide on a first run, and straight to login later. */
    @Test
    public void welcomeLeadsToGuideOnceThenLogin() {
        WelcomeActivity welcome = host.launch(WelcomeActivity.class, new Intent());
        // Moves the main looper's clock on by two seconds, so the splash's delayed step runs and
        // the welcome screen finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(welcome.isFinishing());
        StartActivity guide = host.next(StartActivity.class);
        // The guide's gallery must hold exactly three pages.
        assertEquals(3, ((Gallery) guide.findViewById(R.id.wecome_gallery)).getAdapter().getCount());
        guide.findViewById(R.id.iv_start_del).performClick();
        assertStarted(LoginMainActivity.class);

        // The second launch gets the same clock step but skips the guide, because the first run
        // has already been recorded.
        host.launch(WelcomeActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertStarted(LoginMainActivity.class);
    }

    /**
     * L2: phone + password log in against the server, load the user and the device list into the
     * database and go on to the main screen (a device) or the bind wizard (none); the accounts
     * logged in with are offered in the dropdown and fill in their remembered password.
     */
    @Test
    public void loginLoadsDevicesAndRemembersAccounts() {
        // An account without devices ends in the bind wizard rather than the main screen.
        login("13800000002", "test1234");
        assertStarted(BinderWaterMachineFragment.class);

        login("13800000001", "test1234");
        assertStarted(MainActivity.class);
        String userId = ConstServerMethod.getUserId(host.app());
        // Both devices of this account must be stored under its user id.
        assertEquals(2, HaierAppSqliteDB.getDeviceList(host.app(), userId).size());

        LoginMainActivity screen = loginScreen().get();
        screen.findViewById(R.id.id_iv_login_user_more).performClick();
        // Idling lets the dropdown's popup window attach, so it is the last view the window
        // manager holds.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(screen.getWindowManager())).getViews();
        // The popup is searched depth-first for its list, because the list may be nested inside
        // the popup's root view.
        ListView dropdown = listIn(windows.get(windows.size() - 1));
        // The accounts logged in with are listed in this order, the most recent login first.
        assertEquals(Arrays.asList("13800000001", "13800000002"), Host.texts(dropdown));
        // Position 1 picks the second account, and both its name and its remembered password must
        // then be filled in.
        dropdown.performItemClick(dropdown.getChildAt(1), 1, 1);
        assertEquals("13800000002", text(screen, R.id.id_login_user_et));
        assertEquals("test1234", text(screen, R.id.id_et_login_pass));
    }

    /** L2: a wrong password shows the server's message; an empty field is refused before any request. */
    @Test
    public void loginRefusesWrongPasswordAndEmptyFields() {
        // A fresh login screen is built, as after a logout, so no account is logged in
        // automatically.
        LoginMainActivity screen = loginScreen().get();
        type(screen, R.id.id_login_user_et, "13800000001");
        type(screen, R.id.id_et_login_pass, "wrong999");
        screen.findViewById(R.id.btn_login).performClick();
        // The server answers asynchronously, so the test polls until the latest toast shows its
        // wrong-password message, and then checks that the screen stayed open.
        host.waitFor("the server's answer", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        // With the name kept and only the password empty, the empty-password message must appear;
        // after the name is cleared too, the name-and-password message must appear.
        type(screen, R.id.id_et_login_pass, "");
        screen.findViewById(R.id.btn_login).performClick();
        host.pump();
        assertEquals(screen.getString(R.string.login_pwd_no_kong), ShadowToast.getTextOfLatestToast());
        type(screen, R.id.id_login_user_et, "");
        screen.findViewById(R.id.btn_login).performClick();
        host.pump();
        assertEquals(screen.getString(R.string.login_name_pwd), ShadowToast.getTextOfLatestToast());
        // Neither check may have started another activity.
        assertNull(shadowOf(host.app()).getNextStartedActivity());
    }

    /** L3: agreement, phone registration, the SMS activation code, then the new account logs in. */
    @Test
    public void registerByPhoneActivatesAndLogsIn() {
        LoginMainActivity screen = loginScreen().get();
        screen.findViewById(R.id.btn_register).performClick();
        HaierAgreementActivity agreement = host.next(HaierAgreementActivity.class);
        ((CheckBox) agreement.findViewById(R.id.id_chkbox_cautious_read)).setChecked(true);
        // The agreement box is ticked first, and then OK leads to the registration form.
        agreement.findViewById(R.id.useragreem_text_ok).performClick();
        RegisterInfoActivity register = host.next(RegisterInfoActivity.class);
        type(register, R.id.et_phoneNumber, "13900000009");
        type(register, R.id.registerinfo_one_pass_tv, "abc12345");
        type(register, R.id.registerinfo_two_pass_tv, "abc12345");
        register.findViewById(R.id.registerinfo_ok_btn).performClick();
        // The form finishes once the server has accepted the registration.
        host.waitFor("registration", register::isFinishing);

        PhoneActivitionActivity activation = host.next(PhoneActivitionActivity.class);
        // Types the last code StandInServer holds for this number, the one the registration caused
        // to be sent.
        type(activation, R.id.yanzhengma, StandInServer.lastCode("13900000009"));
        activation.findViewById(R.id.activation_method_btn_ok).performClick();
        host.waitFor("activation", activation::isFinishing);
        // Activation returns to the login screen instead of logging in, so the new account logs in
        // separately afterwards.
        assertStarted(LoginMainActivity.class);

        // The new account has no device yet, so its login also ends in the bind wizard.
        login("13900000009", "abc12345");
        assertStarted(BinderWaterMachineFragment.class);
    }

    /** L3: chosen in the popup, an e-mail registration leads to the activation page that opens the mailbox. */
    @Test
    public void registerByEmailOpensTheMailbox() {
        RegisterInfoActivity register = host.launch(RegisterInfoActivity.class, new Intent());
        register.findViewById(R.id.iv_register_change).performClick();
        // Idling attaches the mode popup, so its view is the last one in the window manager's
        // list.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(register.getWindowManager())).getViews();
        windows.get(windows.size() - 1).findViewById(R.id.pop_btn_email_tv).performClick();
        // The address goes into the same field that holds a phone number in phone mode.
        type(register, R.id.et_phoneNumber, "owner@163.com");
        type(register, R.id.registerinfo_one_pass_tv, "abc12345");
        type(register, R.id.registerinfo_two_pass_tv, "abc12345");
        register.findViewById(R.id.registerinfo_ok_btn).performClick();
        host.waitFor("registration", register::isFinishing);

        EmailActivationActivity activation = host.next(EmailActivationActivity.class);
        activation.findViewById(R.id.activation_method_email_ok_btn).performClick();
        Intent mailbox = shadowOf(host.app()).getNextStartedActivity();
        // OK on the e-mail activation page must start a VIEW intent for the mailbox's web page.
        assertEquals(Intent.ACTION_VIEW, mailbox.getAction());
        assertEquals("http://email.163.com/", mailbox.getDataString());
    }

    /** L3: a malformed phone number and mismatched passwords are refused before any request. */
    @Test
    public void registerRefusesBadPhoneAndMismatchedPasswords() {
        RegisterInfoActivity register = host.launch(RegisterInfoActivity.class, new Intent());
        // Ten digits, one fewer than the eleven of the valid number used later, must be refused as
        // malformed.
        type(register, R.id.et_phoneNumber, "1390000000");
        type(register, R.id.registerinfo_one_pass_tv, "abc12345");
        type(register, R.id.registerinfo_two_pass_tv, "abc12345");
        register.findViewById(R.id.registerinfo_ok_btn).performClick();
        host.pump();
        assertEquals(register.getString(R.string.register_phone_number_incorrect), ShadowToast.getTextOfLatestToast());

        type(register, R.id.et_phoneNumber, "13900000009");
        // The confirmation now differs from the password only in its last character.
        type(register, R.id.registerinfo_two_pass_tv, "abc12346");
        register.findViewById(R.id.registerinfo_ok_btn).performClick();
        host.pump();
        assertEquals(register.getString(R.string.register_pwd_disaccord), ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
        // StandInServer holds no code for the number, so neither attempt reached the registration
        // request.
        assertNull(StandInServer.lastCode("13900000009"));
    }

    /**
     * L4: the login screen's link opens the reset page; the native path sends a code to the phone,
     * sets a new password with it, and the new password logs in. An e-mail address of a provider
     * outside the webmail list is sent too.
     */
    @Test
    public void forgotPasswordResetsByPhoneCode() {
        LoginMainActivity screen = loginScreen().get();
        screen.findViewById(R.id.id_tv_forget_pass).performClick();
        FindPwdActivity web = host.next(FindPwdActivity.class);
        String page = shadowOf((WebView) web.findViewById(R.id.webView_find_pwd)).getLastLoadedUrl();
        // The reset link loads a web page whose URL must start with the local reset page's path.
        assertTrue(page, page.startsWith("http://127.0.0.1/ids/mobile/find-pwd-loginName.jsp"));

        InfoFindPasswordAcivity byMail = host.launch(InfoFindPasswordAcivity.class, new Intent());
        // Switches the page to e-mail mode before the address is typed.
        byMail.findViewById(R.id.tv_choose_email).performClick();
        type(byMail, R.id.et_phoneNumber, "someone@example.org");
        byMail.findViewById(R.id.registerinfo_ok_btn).performClick();
        // An address the server does not know gets its unknown-user answer as a toast.
        host.waitFor("the server's answer", () -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));

        InfoFindPasswordAcivity find = host.launch(InfoFindPasswordAcivity.class, new Intent());
        type(find, R.id.et_phoneNumber, "13800000002");
        find.findViewById(R.id.registerinfo_ok_btn).performClick();
        // The page finishes once the code has been sent to the phone.
        host.waitFor("the code", find::isFinishing);
        PhoneVerifyFindPasswordActivity verify = host.next(PhoneVerifyFindPasswordActivity.class);
        type(verify, R.id.yanzhengma, StandInServer.lastCode("13800000002"));
        type(verify, R.id.et_find_new_pwd, "newpass99");
        type(verify, R.id.et_sure_new_pwd, "newpass99");
        verify.findViewById(R.id.activation_method_btn_ok).performClick();
        host.waitFor("the new password", verify::isFinishing);
        // Success shows a toast and returns to the login screen.
        assertEquals(verify.getString(R.string.password_update_success), ShadowToast.getTextOfLatestToast());
        assertStarted(LoginMainActivity.class);

        // The new password must now log in; the account still has no device, so the bind wizard
        // follows.
        login("13800000002", "newpass99");
        assertStarted(BinderWaterMachineFragment.class);
    }

    // ---- helpers ----

    /** The login screen as the host starts it after a logout (no automatic login). */
    private ActivityController<LoginMainActivity> loginScreen() {
        // The loginout extra "1" marks a screen started after a logout, and setup runs create,
        // start and resume before the pump lets posted work run.
        Intent intent = new Intent(host.app(), LoginMainActivity.class).putExtra("loginout", "1");
        ActivityController<LoginMainActivity> controller = Robolectric.buildActivity(LoginMainActivity.class, intent).setup();
        host.pump();
        return controller;
    }

    /** Logs in with the remember box ticked and closes the login screen as the system does once it finished. */
    private void login(String name, String password) {
        ActivityController<LoginMainActivity> controller = loginScreen();
        LoginMainActivity screen = controller.get();
        type(screen, R.id.id_login_user_et, name);
        type(screen, R.id.id_et_login_pass, password);
        ((CheckBox) screen.findViewById(R.id.id_chkbox_remember_password)).setChecked(true);
        screen.findViewById(R.id.btn_login).performClick();
        // Login is done once the screen finishes; the controller is then taken down, as the system
        // would do, so the finished screen does not stay alive into the next login.
        host.waitFor("login of " + name, screen::isFinishing);
        controller.pause().stop().destroy();
    }

    private void assertStarted(Class<? extends Activity> screen) {
        // Each call consumes one intent from the application's queue of started activities, so
        // calls must follow the order in which screens were started. An empty queue compares as
        // null, which fails with the expected class name.
        Intent next = shadowOf(host.app()).getNextStartedActivity();
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
    }

    /**
     * Depth-first search that returns the first ListView found at or below view, or null when
     * there is none.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // The instanceof test in the loop condition ends the search at views that have no
        // children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Fails with a ClassCastException when the id does not belong to an EditText.
     */
    private static String text(Activity screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }
}
