package com.galdarix.uhome.gasboiler.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galdarix.app.smartwater.consts.ConstServerMethod;
import com.galdarix.uhome.gasboiler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** L5 bind wizard (host-started screens of the earlier version). */
@RunWith(RobolectricTestRunner.class)
public class LegacyBindJobsTest extends LegacyJobs {
    @Test
    public void bindWizardBindsTheFoundDeviceAndBacksUpItsInvoice() {
        login("13800000002", null);
        BinderWaterMachineFragment a = wizardToInit();
        click(a, R.id.bind_init_next_step_btn);
        host.waitFor("bound", () -> a.findViewById(R.id.bind_complete_btn) != null
                && "0007A8B10003".equals(ConstServerMethod.getMacId(a)));
        click(a, R.id.bind_complete_btn);
        host.waitFor("wizard closes", a::isFinishing);
        MessageCopyActivity m = host.next(MessageCopyActivity.class);
        click(m, R.id.btn_message_copy);
        dialog(R.id.tv_shoot_iamge);
        answer(m, Activity.RESULT_OK, photo());
        toast("上传备份成功");
        LocalMessageActivity info = host.next(LocalMessageActivity.class);
        host.waitFor("invoice shown", () -> text(info, R.id.local_iamge_word).contains("备份发票的辅助信息"));
        assertTrue(text(info, R.id.tv_local_name).endsWith("_0003"));
        assertEquals("产品编码：GB19000000000K350001", text(info, R.id.tv_local_product_num));
    }
}
