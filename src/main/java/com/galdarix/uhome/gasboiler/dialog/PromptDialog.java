/*
 * Shows a non-cancelable two-button prompt with a title and a scrollable message. The views are
 * found and wired in onCreate, which Dialog runs when it is first created or shown, so the setters
 * must come after that point. Each button asks the onClickDialogListener whether to close: a true
 * return dismisses, false keeps the dialog open, and without a listener both buttons simply
 * dismiss.
 */
package com.galdarix.uhome.gasboiler.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.galdarix.uhome.gasboiler.R;

public class PromptDialog extends Dialog implements View.OnClickListener {
    private TextView tv_title;
    private TextView tv_msg;
    private TextView tv_left;
    private TextView tv_right;
    private onClickDialogListener clickDialogListener;
    private Context context;

    public PromptDialog(Context context, onClickDialogListener clickDialoglistener) {
        this(context, R.style.CustomDialog);
        this.context = context;
        clickDialogListener = clickDialoglistener;
    }

    public PromptDialog(Context context) {
        this(context, R.style.CustomDialog);
        this.context = context;
    }

    public PromptDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose);
        // The back key and outside taps no longer close the dialog, so only the two buttons can.
        setCancelable(false);

        tv_title = (TextView) findViewById(R.id.tv_dialog_title);
        tv_msg = (TextView) findViewById(R.id.tv_dialog_content);
        // Lets a long message scroll inside its TextView instead of being cut off.
        tv_msg.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_left = (TextView) findViewById(R.id.iv_dialog_cancel);
        tv_right = (TextView) findViewById(R.id.iv_dialog_action);
        tv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    /**
     * The view fields stay null until onCreate runs, so calling this before show() would throw.
     */
    public void setDialogTitleAndContent(String title, SpannableString spannableString) {
        tv_title.setText(title);
        tv_msg.setText(spannableString);
    }

    public void setDialogTitleAndContentVisibility(int title_visibility, int content_visibility) {
        tv_title.setVisibility(title_visibility);
        tv_msg.setVisibility(content_visibility);
    }

    public void setDialogButtonText(String lefttext, String righttext) {
        tv_left.setText(lefttext);
        tv_right.setText(righttext);
    }

    @Override
    public void onClick(View v) {
        // Defaults to true so that, with no listener, every button press dismisses the dialog.
        boolean b = true;
        switch (v.getId()) {
            case R.id.iv_dialog_cancel:
                if (clickDialogListener != null) {
                    b = clickDialogListener.onClickLeft();
                }
                if (b)
                    dismiss();
                break;

            case R.id.iv_dialog_action:
                if (clickDialogListener != null) {
                    b = clickDialogListener.onClickRight();
                }
                if (b)
                    dismiss();
                break;
            default:
                break;
        }

    }

    /**
     * Each method returns whether the dialog should be dismissed after that button's click.
     */
    public static abstract class onClickDialogListener {
        public abstract boolean onClickLeft();

        public abstract boolean onClickRight();
    }

}
