/*
 * Builds a dialog in the dialog_normal style whose content comes from the subclass's initView.
 */
package com.galdarix.uhome.gasboiler.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.galdarix.uhome.gasboiler.R;

/**
 * A dialog whose content view comes from the subclass's initView.
 */
public abstract class BaseDialog extends Dialog {

	protected LayoutInflater mInflater;

	public interface BaseDialogClickListener {
		interface OnActionListener {
			void onClick();
		}

		interface OnCancelListener {
			void onClick();
		}
	}

	public BaseDialog(Context context) {
		super(context, R.style.dialog_normal);
		mInflater = LayoutInflater.from(context);
		// initView runs inside this constructor, before subclass fields are initialized, so it may
		// rely only on mInflater and the context.
		setContentView(initView());
	}

	protected abstract View initView();
}
