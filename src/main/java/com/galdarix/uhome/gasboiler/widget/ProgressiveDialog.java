/*
 * Shows a centred spinner above a message in a vertical layout built in code, with no layout
 * resource. Callers set the background and the message after construction.
 */
package com.galdarix.uhome.gasboiler.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galdarix.uhome.gasboiler.R;

/**
 * A modal spinner with a message, on the given icon as its background.
 */
public class ProgressiveDialog extends Dialog {

	private final LinearLayout mContent;
	private final TextView mMessage;

	public ProgressiveDialog(Context context) {
		super(context, R.style.dialog_normal);
		// This is 16 dp of padding in px; at density 2.0 it is 32.
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		mContent = new LinearLayout(context);
		mContent.setOrientation(LinearLayout.VERTICAL);
		mContent.setGravity(Gravity.CENTER);
		mContent.setPadding(pad, pad, pad, pad);
		mContent.addView(new ProgressBar(context));
		mMessage = new TextView(context);
		mMessage.setGravity(Gravity.CENTER);
		mContent.addView(mMessage);
		setContentView(mContent);
		// Not cancelable, so back does not close it; callers must dismiss it themselves.
		setCancelable(false);
	}

	public void setIcon(Drawable icon) {
		mContent.setBackgroundDrawable(icon);
	}

	public void setMessage(int resId) {
		mMessage.setText(resId);
	}
}
