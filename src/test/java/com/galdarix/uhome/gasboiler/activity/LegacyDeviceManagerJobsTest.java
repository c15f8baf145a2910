/*
 * Checks device management on the binding screen after signing in with the first device and a
 * faked Wi-Fi connection. Picking the second device's icon makes it the current device, unbinding
 * refuses an empty selection and then removes the selected entry after confirmation, and the last
 * step starts the binding screen.
 */
package com.galdarix.uhome.gasboiler.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.galdarix.app.smartwater.consts.ConstServerMethod;
import com.galdarix.uhome.gasboiler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** L14 device management (host-started screens of the earlier version). */
@RunWith(RobolectricTestRunner.class)
public class LegacyDeviceManagerJobsTest extends LegacyJobs {
    @Test
    public void deviceManagementSwitchesUnbindsAndAddsDevices() {
        login("13800000001", "0007A8B10001");
        wifi("HomeNet");
        MachineBindActivity a = host.launch(MachineBindActivity.class, MachineBindActivity.buildIntent(host.app()));
        ListView list = (ListView) a.findViewById(R.id.lv_machine_bind);
        // The signed-in account is expected to carry two devices; the count is polled because the
        // list fills asynchronously.
        host.waitFor("devices", () -> list.getAdapter().getCount() == 2);
        // Row 1 is built fresh from the adapter and its icon clicked, which must store that row's
        // MAC as the current one.
        list.getAdapter().getView(1, null, list).findViewById(R.id.machine_icon_selector).performClick();
        assertEquals("0007A8B10002", ConstServerMethod.getMacId(host.app()));
        click(a, R.id.title_bar_right_tv);
        click(a, R.id.exit_login);
        // With no row selected yet, the unbind button only shows this toast and removes nothing.
        toast("请先选择要解绑的设备");
        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_phone_bind).performClick();
        host.pump();
        click(a, R.id.exit_login);
        dialog(R.id.Btn_okdialog_dialogask);
        toast("解除设备成功");
        host.waitFor("one device left", () -> list.getAdapter().getCount() == 1);
        click(a, R.id.title_bar_right_tv);
        click(a, R.id.exit_login);
        // With one device left, this last pair of clicks must start the binding screen rather than
        // unbinding.
        assertEquals(BinderWaterMachineFragment.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
