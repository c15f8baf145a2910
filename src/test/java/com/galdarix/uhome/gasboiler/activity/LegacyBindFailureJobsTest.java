/*
 * Checks that the bind wizard recovers from a failed configuration. While the simulated device is
 * offline, the configuration step runs out its countdown and shows the failure page. Once the
 * device is back online, retry followed by the next step binds it, which the stored mac id
 * confirms.
 */
package com.galdarix.uhome.gasboiler.activity;

import com.galdarix.app.smartwater.consts.ConstServerMethod;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.usdk.api.DeviceSimulator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** L5 bind wizard, failed configuration (host-started screens of the earlier version). */
@RunWith(RobolectricTestRunner.class)
public class LegacyBindFailureJobsTest extends LegacyJobs {
    @Test
    public void failedConfigurationShowsTheFailurePageWhoseRetryConfiguresAgain() {
        login("13800000002", null);
        DeviceSimulator.setOffline("0007A8B10003", true);
        BinderWaterMachineFragment a = wizardToInit();
        click(a, R.id.bind_init_next_step_btn);
        // The long wait is used because the failure page appears only after the 60-second
        // countdown.
        waitLong("failure page after the 60 s countdown", () -> a.findViewById(R.id.bind_retry) != null);
        // The device must be back online before retry, or the second attempt would fail the same
        // way.
        DeviceSimulator.setOffline("0007A8B10003", false);
        click(a, R.id.bind_retry);
        click(a, R.id.bind_init_next_step_btn);
        // Binding counts as done only when the completion button exists and the stored mac id is
        // that of the simulated device.
        waitLong("bound on retry", () -> a.findViewById(R.id.bind_complete_btn) != null
                && "0007A8B10003".equals(ConstServerMethod.getMacId(a)));
    }
}
