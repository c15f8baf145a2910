/*
 * Walks the bind wizard and the camera of its scan page. The first test binds the device the
 * wizard finds, then backs up an invoice by taking a photo and checks the information shown for
 * it. The second test checks that the camera opens on its preview surface and opens again after a
 * pause and resume. freshProcess clears static state before each test, because all tests of the
 * class run in one process.
 */
package com.galdarix.uhome.gasboiler.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;

import com.galdarix.app.smartwater.consts.ConstServerMethod;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.camera.CameraManager;
import com.galdarix.uhome.gasboiler.sharedPreferences.SharedPreferencesWater;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

/** L5 bind wizard (host-started screens of the earlier version). */
@RunWith(RobolectricTestRunner.class)
public class LegacyBindJobsTest extends LegacyJobs {
    /** The tests of this class share one process: the statics the app keeps are cleared as a new process has them. */
    @Before
    public void freshProcess() {
        // The application's isStartSDK flag is reset, so each test starts the SDK again as a new
        // process would.
        HaierApplication.isStartSDK = false;
        // Both ConstServerMethod classes keep a cached preferences object in mPrefs; setting it to
        // null makes the next use build it again for this test's application.
        ReflectionHelpers.setStaticField(ConstServerMethod.class, "mPrefs", null);
        ReflectionHelpers.setStaticField(com.galdarix.uhome.gasboiler.consts.ConstServerMethod.class, "mPrefs", null);
        // Clearing the SharedPreferencesWater singleton likewise makes it be rebuilt instead of
        // reused from an earlier test.
        ReflectionHelpers.setStaticField(SharedPreferencesWater.class, "mSharedPreferencesWater", null);
    }

    @Test
    public void bindWizardBindsTheFoundDeviceAndBacksUpItsInvoice() {
        login("13800000002", null);
        BinderWaterMachineFragment a = wizardToInit();
        click(a, R.id.bind_init_next_step_btn);
        // Binding counts as done only when the completion button appears and the stored mac id is
        // that of the found device.
        host.waitFor("bound", () -> a.findViewById(R.id.bind_complete_btn) != null
                && "0007A8B10003".equals(ConstServerMethod.getMacId(a)));
        click(a, R.id.bind_complete_btn);
        host.waitFor("wizard closes", a::isFinishing);
        MessageCopyActivity m = host.next(MessageCopyActivity.class);
        click(m, R.id.btn_message_copy);
        // The dialog's shoot option is chosen, and answer then returns RESULT_OK with photo() to
        // the copy screen as the camera's result.
        dialog(R.id.tv_shoot_iamge);
        answer(m, Activity.RESULT_OK, photo());
        toast("上传备份成功");
        LocalMessageActivity info = host.next(LocalMessageActivity.class);
        // The invoice text arrives after upload, so the test polls until it appears.
        host.waitFor("invoice shown", () -> text(info, R.id.local_iamge_word).contains("备份发票的辅助信息"));
        assertTrue(text(info, R.id.tv_local_name).endsWith("_0003"));
        assertEquals("产品编码：GB19000000000K350001", text(info, R.id.tv_local_product_num));
    }

    /** L5: the scan page's camera opens on its preview surface, and again after a pause the surface outlives. */
    @Test
    public void scanCameraReopensAfterPause() {
        login("13800000002", null);
        wifi("HomeNet");
        // The login flag is set before the wizard is built directly through Robolectric.
        HaierApplication.isLoginState = true;
        ActivityController<BinderWaterMachineFragment> wizard = Robolectric.buildActivity(BinderWaterMachineFragment.class,
                BinderWaterMachineFragment.buildIntent(host.app())).setup();
        BinderWaterMachineFragment a = wizard.get();
        click(a, R.id.add_dev);
        ((EditText) a.findViewById(R.id.bind_edit_password)).setText("wifipass");
        click(a, R.id.connect_bind);
        SurfaceHolder preview = ((SurfaceView) a.findViewById(R.id.preview_view)).getHolder();
        // The fake holder does not create a surface by itself, so the test calls surfaceCreated on
        // every registered callback; this is the step that opens the camera.
        for (SurfaceHolder.Callback callback : ((ShadowSurfaceView.FakeSurfaceHolder) preview).getCallbacks()) {
            callback.surfaceCreated(preview);
        }
        assertNotNull(ReflectionHelpers.getField(CameraManager.get(), "camera"));
        // Pause and resume without a new surfaceCreated: the camera must open again on the surface
        // that outlived the pause.
        wizard.pause().resume();
        host.pump();
        assertNotNull(ReflectionHelpers.getField(CameraManager.get(), "camera"));
        // The wizard is taken down at the end so that its camera does not carry over into later
        // tests.
        wizard.pause().stop().destroy();
    }
}
