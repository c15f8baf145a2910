/*
 * Drives the local service-info screen through one long scenario. It checks the product name and
 * buy date loaded for the account, the manual and safety links, renaming through
 * MachineNameActivity, setting the buy date through MachineBuyTimeActivity, and uploading and then
 * deleting an invoice photo. Each change is checked again on a freshly launched
 * LocalMessageActivity, so it must have been stored and not only shown. The steps share state and
 * must keep their order: later launches expect the name and date that earlier steps set.
 */
package com.galdarix.uhome.gasboiler.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.galdarix.uhome.gasboiler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** L10 local service info (host-started screens of the earlier version). */
@RunWith(RobolectricTestRunner.class)
public class LegacyServiceInfoJobsTest extends LegacyJobs {
    @Test
    public void localServiceInfoShowsRenamesSetsTheBuyDateAndKeepsTheInvoice() {
        login("13800000001", "0007A8B10001");
        LocalMessageActivity a = host.launch(LocalMessageActivity.class, LocalMessageActivity.buildIntent(host.app()));
        // The info loads after launch, so the test waits for the name rather than reading it at
        // once.
        host.waitFor("device info", () -> text(a, R.id.tv_local_name).equals("产品名称：燃气热水器"));
        assertEquals("购买日期：2023-10-08", text(a, R.id.tv_buy_birth));
        click(a, R.id.ll_local_produce_prospectus);
        // Both links end in the same manual path and differ only in the last segment, instruction
        // or introduce.
        assertTrue(started(a, "manual").getDataString().endsWith("/res/manual/18/instruction"));
        click(a, R.id.ll_local_safe);
        assertTrue(started(a, "safety").getDataString().endsWith("/res/manual/18/introduce"));

        click(a, R.id.ll_local_name);
        MachineNameActivity n = forResult(a, MachineNameActivity.class);
        ((EditText) n.findViewById(R.id.et_machine_name)).setText("  ");
        // A name of only spaces is refused with a toast, and the rename screen stays open, so the
        // same screen takes the second try.
        click(n, R.id.title_bar_right_tv);
        toast("提交内容不能为空");
        ((EditText) n.findViewById(R.id.et_machine_name)).setText("厨房热水器");
        click(n, R.id.title_bar_right_tv);
        returnTo(a, n);
        assertEquals("产品名称：厨房热水器", text(a, R.id.tv_local_name));

        click(a, R.id.ll_local_buy_time);
        MachineBuyTimeActivity b = forResult(a, MachineBuyTimeActivity.class);
        ((net.simonvt.numberpicker.NumberPickerServier) b.findViewById(R.id.startYear_NumberPicker)).setValue(2024);
        ((net.simonvt.numberpicker.NumberPickerServier) b.findViewById(R.id.startMon_NumberPicker)).setValue(1);
        ((net.simonvt.numberpicker.NumberPickerServier) b.findViewById(R.id.startDay_NumberPicker)).setValue(15);
        // The pickers set year 2024, month 1 and day 15, which the screen shows as 2024-01-15 with
        // month and day padded to two digits.
        click(b, R.id.btn_buy_time_ok);
        returnTo(a, b);
        assertEquals("购买日期：2024-01-15", text(a, R.id.tv_buy_birth));

        click(a, R.id.golden_view);
        dialog(R.id.tv_shoot_iamge);
        answer(a, Activity.RESULT_OK, photo());
        // Choosing the shoot option and answering RESULT_OK with a photo is what triggers the
        // upload that this toast confirms.
        toast("上传备份成功");

        LocalMessageActivity again = host.launch(LocalMessageActivity.class, LocalMessageActivity.buildIntent(host.app()));
        // Both the stored name and the invoice hint must appear before the screen counts as
        // loaded.
        host.waitFor("saved info and invoice", () -> text(again, R.id.tv_local_name).equals("产品名称：厨房热水器")
                && text(again, R.id.local_iamge_word).contains("辅助信息"));
        assertEquals("购买日期：2024-01-15", text(again, R.id.tv_buy_birth));
        click(again, R.id.golden_view);
        // The preview only shows because the invoice uploaded earlier was found again.
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_pic_show).getVisibility());
        click(again, R.id.iv_pic_del);
        dialog(R.id.Btn_okdialog_dialogask);
        toast("删除成功");
        LocalMessageActivity third = host.launch(LocalMessageActivity.class, LocalMessageActivity.buildIntent(host.app()));
        host.waitFor("info", () -> text(third, R.id.tv_local_name).equals("产品名称：厨房热水器"));
        // An absence cannot be waited for, so the extra pump lets the invoice part finish loading
        // before the check that it is gone.
        host.pump();
        assertFalse(text(third, R.id.local_iamge_word).contains("辅助信息"));

        // opened on a February, the day picker stops at the month's last day
        click(third, R.id.ll_local_buy_time);
        MachineBuyTimeActivity feb = forResult(third, MachineBuyTimeActivity.class);
        ((net.simonvt.numberpicker.NumberPickerServier) feb.findViewById(R.id.startMon_NumberPicker)).setValue(2);
        click(feb, R.id.btn_buy_time_ok);
        returnTo(third, feb);
        click(third, R.id.ll_local_buy_time);
        MachineBuyTimeActivity day = forResult(third, MachineBuyTimeActivity.class);
        ((net.simonvt.numberpicker.NumberPickerServier) day.findViewById(R.id.startDay_NumberPicker)).setValue(30);
        click(day, R.id.btn_buy_time_ok);
        returnTo(third, day);
        // Trace: the date was 2024-01-15, and setting month 2 gives 2024-02-15; setting day 30 is
        // then capped at 29, the last day of February 2024, which gives 2024-02-29.
        assertEquals("购买日期：2024-02-29", text(third, R.id.tv_buy_birth));
    }
}
