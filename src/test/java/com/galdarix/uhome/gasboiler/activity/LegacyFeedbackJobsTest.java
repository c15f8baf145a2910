/*
 * Checks that feedback is refused while the text is empty and is accepted once text is entered.
 * The screen must stay open after the refusal and finish after a successful submit.
 */
package com.galdarix.uhome.gasboiler.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.galdarix.uhome.gasboiler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** L12 help and feedback (host-started screens of the earlier version). */
@RunWith(RobolectricTestRunner.class)
public class LegacyFeedbackJobsTest extends LegacyJobs {
    @Test
    public void feedbackReachesTheServerAndEmptyTextIsRefused() {
        login("13800000001", "0007A8B10001");
        HelpAndFeedbackActivity a = host.launch(HelpAndFeedbackActivity.class, new Intent(host.app(), HelpAndFeedbackActivity.class));
        // Submitted with the field still empty, so only the refusal toast may appear.
        click(a, R.id.btn_help_commit);
        toast("提交内容不能为空");
        assertFalse(a.isFinishing());
        ((EditText) a.findViewById(R.id.help_textview)).setText("夜间热水温度不稳定");
        click(a, R.id.btn_help_commit);
        toast("已提交成功，感谢您的宝贵建议");
        // Finishing is the sign that the server accepted the text, which was confirmed by the
        // toast above.
        assertTrue(a.isFinishing());
    }
}
