/*
 * Checks the fault history screen against a server-side history of two faults, F2 and E2. One
 * entry is selected and deleted after confirmation, a fresh launch proves the deletion persisted,
 * and opening the remaining entry shows its detail with the alarm-reset control visible.
 */
package com.galdarix.uhome.gasboiler.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gaswaterheater.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** L11 faults (host-started screens of the earlier version). */
@RunWith(RobolectricTestRunner.class)
public class LegacyFaultJobsTest extends LegacyJobs {
    @Test
    public void faultHistoryListsDeletesAndShowsTheDetail() {
        login("13800000001", "0007A8B10002");
        HistoryErrorEditActivity a = host.launch(HistoryErrorEditActivity.class, HistoryErrorEditActivity.buildIntent(host.app()));
        ListView list = (ListView) a.findViewById(R.id.history_error_list);
        // The adapter may still be null while the request runs, so the condition checks it before
        // counting.
        host.waitFor("history", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertTrue(Host.texts(a.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("F2", "E2")));
        click(a, R.id.title_bar_right_tv);
        click(a, R.id.btn_error_del);
        toast("请先选择要删除的信息");
        // Deleting without a selection first shows a refusal toast; only after this row's icon is
        // selected does the delete go through.
        list.getAdapter().getView(0, null, list).findViewById(R.id.history_icon_selector).performClick();
        host.pump();
        click(a, R.id.btn_error_del);
        dialog(R.id.Btn_okdialog_dialogask);
        toast("操作成功");
        // Asserted without waiting: the list already drops to one entry by the time the success
        // toast has shown.
        assertEquals(1, list.getAdapter().getCount());
        // A second launch reloads the history, so a count of one here means the delete reached the
        // server and was not just removed locally.
        HistoryErrorEditActivity again = host.launch(HistoryErrorEditActivity.class, HistoryErrorEditActivity.buildIntent(host.app()));
        ListView left = (ListView) again.findViewById(R.id.history_error_list);
        host.waitFor("history after delete", () -> left.getAdapter() != null && left.getAdapter().getCount() == 1);
        // The row view is built from the adapter and passed in, since the detail screen is opened
        // by the list's item click, not by a child view.
        left.performItemClick(left.getAdapter().getView(0, null, left), 0, 0);
        HistoryErrorInfoActivity info = host.next(HistoryErrorInfoActivity.class);
        host.waitFor("detail", () -> info.findViewById(R.id.ll_error_msg).getVisibility() == View.VISIBLE);
        assertTrue(Host.texts(info.getWindow().getDecorView()).contains("故障代码E2"));
        assertEquals(View.VISIBLE, info.findViewById(R.id.error_alarm_reset).getVisibility());
    }
}
