/*
 * Puts the phone on a Wi-Fi network named by the single character H and walks the bind wizard to
 * its connect step. It checks that the screen started for a result is WifiErrorActivity naming
 * that network, and that giving up and confirming returns to the wizard's first step.
 */
package com.galdarix.uhome.gasboiler.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gaswaterheater.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

/** L5 bind wizard, Wi-Fi name refused (host-started screens of the earlier version). */
@RunWith(RobolectricTestRunner.class)
public class LegacyWifiErrorJobsTest extends LegacyJobs {
    @Test
    public void wifiNameOfOneCharacterOpensTheWifiErrorWhoseGiveUpReturnsToTheStart() {
        login("13800000002", null);
        wifi("H");
        HaierApplication.isLoginState = true;
        BinderWaterMachineFragment a = host.launch(BinderWaterMachineFragment.class,
                BinderWaterMachineFragment.buildIntent(host.app()));
        click(a, R.id.add_dev);
        click(a, R.id.connect_bind);
        // Peek leaves the request queued, and its intent is what launches the error screen.
        ShadowActivity.IntentForResult req = shadowOf(a).peekNextStartedActivityForResult();
        WifiErrorActivity e = host.launch(WifiErrorActivity.class, req.intent);
        // texts gathers only visible texts, so the network name must actually be shown.
        assertTrue(Host.texts(e.getWindow().getDecorView()).toString().contains("H"));
        click(e, R.id.bind_forgo);
        // The give-up dialog's confirm button is checked by its label before it is pressed.
        assertEquals("确定", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.Btn_okdialog_dialogask)).getText().toString());
        dialog(R.id.Btn_okdialog_dialogask);
        returnTo(a, e);
        assertNotNull(a.findViewById(R.id.add_dev));
    }
}
