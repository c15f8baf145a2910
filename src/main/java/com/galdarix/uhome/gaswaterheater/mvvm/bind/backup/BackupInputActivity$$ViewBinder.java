/*
 * Wires the backup-input screen's layout views into the activity's fields and click handlers, and
 * clears those fields again. bind must run after the activity's content view is set so every id
 * resolves. unbind drops the seven view references.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.bind.backup;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.pickerview.lib.WheelView;
import com.galdarix.uhome.gaswaterheater.R;

public class BackupInputActivity$$ViewBinder<T extends com.galdarix.uhome.gaswaterheater.mvvm.bind.backup
		.BackupInputActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * Each lookup is required, so a missing id fails at once. The quoted description names the
	 * field or method in the error.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.edit_name, "field 'mEditName'");
		target.mEditName = finder.castView(view, R.id.edit_name, "field 'mEditName'");
		view = finder.findRequiredView(source, R.id.img_clean, "field 'mImgClean' and method 'onClick'");
		target.mImgClean = finder.castView(view, R.id.img_clean, "field 'mImgClean'");
		// A debounced listener, so a rapid double tap on the clear icon triggers onClick only
		// once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick();
			}
		});
		view = finder.findRequiredView(source, R.id.text_length, "field 'mTextLength'");
		target.mTextLength = finder.castView(view, R.id.text_length, "field 'mTextLength'");
		view = finder.findRequiredView(source, R.id.tvLengthOut, "field 'mTextLengthOutdo'");
		target.mTextLengthOutdo = finder.castView(view, R.id.tvLengthOut, "field 'mTextLengthOutdo'");
		view = finder.findRequiredView(source, R.id.wv_year, "field 'wvYear'");
		target.wvYear = finder.castView(view, R.id.wv_year, "field 'wvYear'");
		view = finder.findRequiredView(source, R.id.wv_month, "field 'wvMonth'");
		target.wvMonth = finder.castView(view, R.id.wv_month, "field 'wvMonth'");
		view = finder.findRequiredView(source, R.id.wv_day, "field 'wvDay'");
		target.wvDay = finder.castView(view, R.id.wv_day, "field 'wvDay'");
		// The confirm button has no field. It is looked up only to attach the onTryClick listener.
		view = finder.findRequiredView(source, R.id.btn_ok, "method 'onTryClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onTryClick();
			}
		});
	}

	/**
	 * Only the fields are nulled here. The two click listeners set in bind stay on their views.
	 */
	@Override
	public void unbind(T target) {
		target.mEditName = null;
		target.mImgClean = null;
		target.mTextLength = null;
		target.mTextLengthOutdo = null;
		target.wvYear = null;
		target.wvMonth = null;
		target.wvDay = null;
	}
}
