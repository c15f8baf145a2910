/*
 * Drives the about screen through the helpers inherited from LegacyJobs. It logs in, checks the
 * version shown, runs the update check, opens the function introduction and logs out through the
 * confirmation dialog. Logout must finish the screen, start the login screen with the loginout
 * extra set to "1" and leave the stored user id empty.
 */
package com.galdarix.uhome.gasboiler.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galdarix.app.smartwater.consts.ConstServerMethod;
import com.galdarix.uhome.gasboiler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** L13 about (host-started screens of the earlier version). */
@RunWith(RobolectricTestRunner.class)
public class LegacyAboutJobsTest extends LegacyJobs {
    @Test
    public void aboutShowsVersionChecksForUpdatesIntroducesAndLogsOut() {
        login("13800000001", "0007A8B10002");
        AboutAppActivity a = host.launch(AboutAppActivity.class, AboutAppActivity.buildIntent(host.app()));
        assertEquals("v1.0.0", text(a, R.id.tv_my_version));
        click(a, R.id.ll_my_check_version);
        toast("您的版本已是最新版本");
        click(a, R.id.ll_my_function_introduction);
        // host.next takes the screen that the click started, so it must come right after that
        // click.
        FunctionIntroductionActivity f = host.next(FunctionIntroductionActivity.class);
        assertNotNull(((android.widget.ImageView) f.findViewById(R.id.iv_function)).getDrawable());
        click(a, R.id.exit_login);
        dialog(R.id.Btn_okdialog_dialogask);
        // The finish is awaited before the next started intent is read, so that intent is the one
        // the logout produced.
        host.waitFor("logged out", a::isFinishing);
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginMainActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("loginout"));
        assertEquals("", ConstServerMethod.getUserId(host.app()));
    }
}
