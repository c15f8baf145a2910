package com.galdarix.uhome.gaswaterheater.mvvm.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.galdarix.uhome.gaswaterheater.Host;
import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.mvvm.AppStartActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.MainActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.base.WebActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.bind.BindFirstCheckActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.user.forget.ForgetPwdResetActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.user.forget.ForgetPwdVerifyActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.user.login.LoginActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.user.register.AgreementActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.user.register.RegisterActivity;
import com.galdarix.uhome.gaswaterheater.utils.PackageUtil;
import com.galdarix.uhome.gaswaterheater.utils.PreferencesUtils;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;
import com.galdarix.uhomex.usdk.uSDKApi;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.StandInServer;

/**
 * Jobs N2, N4-N7: auto-login at start, log in, forgot password, reset by SMS, register. N2 runs first
 * (name order): the SDK and the device list live in statics that the later tests of this JVM change.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AccountJobsTest {
    @Rule public Host host = new Host();

    /** The system ends the SDK with the run (Host ends the screens), so the next test starts it afresh. */
    @After
    public void endRun() {
        uSDKApi.stopSDK(host.app());
        host.pump();
    }

    /** N2: stored credentials log in at start, the devices are logged into the SDK, Main opens; none → login page. */
    @Test
    public void autoLoginOpensMainWithDevicesElseLoginPage() {
        // from an empty storage the auto-login box shows what the start does: log in by itself
        assertTrue(((CheckBox) host.launch(LoginActivity.class, new Intent()).findViewById(R.id.checkbox_auto_login)).isChecked());
        AppStartActivity start = startWithStored("13800000001", "test1234");
        waitForStart(MainActivity.class);
        assertTrue(start.isFinishing());
        host.settle("the devices logged into the SDK", () -> {
            List<String> macs = new ArrayList<>();
            for (uSDKDevice device : uSDKDeviceManager.getSingleInstance().getDeviceList()) {
                macs.add(device.getDeviceMac());
            }
            return macs.containsAll(Arrays.asList("0007A8B10001", "0007A8B10002"));
        });

        // No device: the login page, which logs in again with the stored credentials and offers to bind.
        start = startWithStored("13800000002", "test1234");
        waitForStart(LoginActivity.class);
        assertTrue(start.isFinishing());
        host.next(LoginActivity.class);
        waitForStart(BindFirstCheckActivity.class);
    }

    /** N4: the token is stored, the phone joins the login history, and the device count picks the next screen. */
    @Test
    public void loginStoresTokenAndHistoryThenRoutesByDevices() {
        LoginActivity screen = loginPage();
        login(screen, "13800000002", "test1234");
        waitForStart(BindFirstCheckActivity.class);
        assertFalse(uSDKApi.getAccessToken().isEmpty());

        login(screen, "13800000001", "test1234");
        waitForStart(MainActivity.class);
        assertTrue(screen.isFinishing());
        assertEquals("13800000001", PreferencesUtils.decodeFromPreference(screen, "user.mobile"));

        // The history offers the phones logged in with, newest first; picking one fills it in.
        screen.findViewById(R.id.checkbox_login_history).performClick();
        host.pump();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(screen.getWindowManager())).getViews();
        ListView history = (ListView) windows.get(windows.size() - 1).findViewById(R.id.list_pop);
        assertEquals(Arrays.asList("13800000001", "13800000002"), Host.texts(history));
        history.performItemClick(history.getChildAt(1), 1, 1);
        assertEquals("13800000002", ((EditText) screen.findViewById(R.id.edit_username)).getText().toString());
        assertEquals("", ((EditText) screen.findViewById(R.id.edit_password)).getText().toString());
    }

    /** N4: a wrong password shows its message, repeated failures bring the image captcha, empty fields are refused. */
    @Test
    public void loginRefusesWrongPasswordThenAsksCaptchaAndEmptyFields() {
        LoginActivity screen = loginPage();
        for (int i = 0; i < 3; i++) {
            login(screen, "13800000001", "wrong999");
            waitForToast("账号或密码不正确");
        }
        login(screen, "13800000001", "test1234");
        waitForToast("失败次数过多，请输入验证码");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lay_login_captcha).getVisibility());
        ImageView image = (ImageView) screen.findViewById(R.id.img_captcha);
        Drawable first = image.getDrawable();
        assertTrue(first != null);

        // A tap draws a new one; with an expired app token the server's refusal shows instead.
        String appToken = uSDKApi.getAppAccessToken();
        uSDKApi.setAppAccessToken("expired");
        image.performClick();
        waitForToast("(invalid_token)app access token missing, wrong or expired");
        uSDKApi.setAppAccessToken(appToken);
        image.performClick();
        host.waitFor("a new captcha", () -> image.getDrawable() != first);
        type(screen, R.id.edit_captcha, StandInServer.lastCaptcha());
        screen.findViewById(R.id.lay_login).performClick();
        waitForStart(MainActivity.class);

        login(screen, "13800000001", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        login(screen, "", "test1234");
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
    }

    /** N5: "forgot password" opens the reset web page under its title. */
    @Test
    public void forgotPasswordOpensResetPage() {
        LoginActivity screen = loginPage();
        screen.findViewById(R.id.text_forget_password).performClick();
        WebActivity web = host.next(WebActivity.class);
        assertEquals(screen.getString(R.string.title_forget_pwd), web.getTitle().toString());
        assertEquals("https://account.vendor.example/forget-password",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** N6: an SMS code is sent, a wrong one is refused, the new password is set with it and logs in. */
    @Test
    public void resetPasswordBySmsThenLogin() {
        ForgetPwdVerifyActivity verify = host.launch(ForgetPwdVerifyActivity.class, new Intent());
        type(verify.findViewById(R.id.lay_input_phone), R.id.edit_content, "13800000002");
        verify.findViewById(R.id.btn_next).performClick();
        waitForStart(ForgetPwdResetActivity.class);
        ForgetPwdResetActivity reset = host.next(ForgetPwdResetActivity.class);
        String code = StandInServer.lastCode("13800000002");
        type(reset, R.id.edit_authcode, code.equals("000000") ? "111111" : "000000");
        type(reset.findViewById(R.id.lay_new_password), R.id.edit_content, "newpass99");
        type(reset.findViewById(R.id.lay_confirm_password), R.id.edit_content, "newpass99");
        reset.findViewById(R.id.btn_done).performClick();
        waitForToast(reset.getString(R.string.err_api_captcha_wrong));
        assertEquals(null, shadowOf(host.app()).peekNextStartedActivity());

        type(reset, R.id.edit_authcode, code);
        reset.findViewById(R.id.btn_done).performClick();
        waitForStart(LoginActivity.class);

        LoginActivity screen = host.next(LoginActivity.class);
        login(screen, "13800000002", "newpass99");
        waitForStart(BindFirstCheckActivity.class);
    }

    /** N7: agreement, free phone, SMS code, sign-up and login; a taken phone number is refused. */
    @Test
    public void registerWithSmsCodeThenLoggedIn() {
        loginPage().findViewById(R.id.lay_register).performClick();
        AgreementActivity agreement = host.next(AgreementActivity.class);
        agreement.findViewById(R.id.cb_agreement).performClick();
        agreement.findViewById(R.id.btn_agree).performClick();
        RegisterActivity register = host.next(RegisterActivity.class);

        fill(register, "13800000001", "secret99");
        register.findViewById(R.id.text_get_authcode).performClick();
        waitForToast("手机号已经注册!");

        fill(register, "13800000009", "secret99");
        register.findViewById(R.id.text_get_authcode).performClick();
        host.waitFor("the SMS code", () -> StandInServer.lastCode("13800000009") != null);
        type(register, R.id.edit_authcode, StandInServer.lastCode("13800000009"));
        register.findViewById(R.id.btn_submit).performClick();
        waitForStart(BindFirstCheckActivity.class);
        assertEquals("13800000009", PreferencesUtils.decodeFromPreference(register, "user.mobile"));
        assertTrue(register.isFinishing());
    }

    /** Stores credentials as a previous login did and launches the start screen past the guide. */
    private AppStartActivity startWithStored(String mobile, String password) {
        PreferencesUtils.encodeToPreference(host.app(), "user.mobile", mobile);
        PreferencesUtils.encodeToPreference(host.app(), "user.passwd", password);
        PreferencesUtils.putBoolean(host.app(), "user.auto.login", true);
        PreferencesUtils.putBoolean(host.app(), "first.login", false);
        PreferencesUtils.putInt(host.app(), "last.app.version", PackageUtil.getAppVersionCode(host.app()));
        return host.launch(AppStartActivity.class, new Intent());
    }

    /** The start without stored credentials (past the guide): SDK and app token, then the login page. */
    private LoginActivity loginPage() {
        PreferencesUtils.putBoolean(host.app(), "first.login", false);
        PreferencesUtils.putInt(host.app(), "last.app.version", PackageUtil.getAppVersionCode(host.app()));
        host.launch(AppStartActivity.class, new Intent());
        waitForStart(LoginActivity.class);
        host.waitFor("the app token", () -> uSDKApi.getAppAccessToken() != null && !uSDKApi.getAppAccessToken().isEmpty());
        return host.next(LoginActivity.class);
    }

    private void login(LoginActivity screen, String mobile, String password) {
        type(screen, R.id.edit_username, mobile);
        type(screen, R.id.edit_password, password);
        screen.findViewById(R.id.lay_login).performClick();
        host.pump();
    }

    private void fill(Activity screen, String mobile, String password) {
        type(screen.findViewById(R.id.lay_input_phone), R.id.edit_content, mobile);
        type(screen.findViewById(R.id.lay_create_password), R.id.edit_content, password);
        type(screen.findViewById(R.id.lay_confirm_password), R.id.edit_content, password);
    }

    private void waitForStart(Class<? extends Activity> type) {
        host.waitFor(type.getSimpleName(), () -> {
            Intent next = shadowOf(host.app()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(type.getName());
        });
    }

    private void waitForToast(String text) {
        host.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void type(View parent, int id, String text) {
        ((EditText) parent.findViewById(id)).setText(text);
    }
}
