/*
 * Builds a titleless dialog in code, with a progress spinner and a message text side by side;
 * setMessage changes only the text.
 */
package com.galdarix.uhome.gaswaterheater.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with a message; not cancelled by a touch outside.
 */
public class CustomProgressDialog extends Dialog {

    private final TextView mTvMessage;

    public CustomProgressDialog(Context context) {
        super(context);
        // This must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp converted to pixels and truncated: at density 2.0 this is 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.addView(new ProgressBar(context));
        mTvMessage = new TextView(context);
        mTvMessage.setPadding(padding, 0, 0, 0);
        root.addView(mTvMessage);
        setContentView(root);
        // Only outside touches are blocked; the back key can still cancel the dialog unless
        // setCancelable(false) is called.
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        mTvMessage.setText(message);
    }
}
