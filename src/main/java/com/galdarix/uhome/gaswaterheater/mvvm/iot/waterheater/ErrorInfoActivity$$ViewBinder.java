/*
 * Binds the error screen's three text views, call button, call layout and reset text to the
 * activity by id. It routes clicks on the button and reset text to onCallClick and onResetClick.
 * unbind nulls all six fields but leaves the click listeners on the views.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.waterheater;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdarix.uhome.gaswaterheater.R;

public class ErrorInfoActivity$$ViewBinder<T extends ErrorInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_code, "field 'mTextCode'");
    target.mTextCode = finder.castView(view, R.id.text_code, "field 'mTextCode'");
    view = finder.findRequiredView(source, R.id.text_explain, "field 'mTextExplain'");
    target.mTextExplain = finder.castView(view, R.id.text_explain, "field 'mTextExplain'");
    view = finder.findRequiredView(source, R.id.text_solve, "field 'mTextSolve'");
    target.mTextSolve = finder.castView(view, R.id.text_solve, "field 'mTextSolve'");
    // The description names both the field and the click method because this one view serves both,
    // so a missing id reports both uses.
    view = finder.findRequiredView(source, R.id.btn_call, "field 'mBtnCall' and method 'onCallClick'");
    target.mBtnCall = finder.castView(view, R.id.btn_call, "field 'mBtnCall'");
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap calls onCallClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCallClick();
      }
    });
    view = finder.findRequiredView(source, R.id.lay_call, "field 'mLayCall'");
    target.mLayCall = finder.castView(view, R.id.lay_call, "field 'mLayCall'");
    // The reset text gets the same field-plus-handler binding as the call button.
    view = finder.findRequiredView(source, R.id.tv_reset, "field 'mTvReset' and method 'onResetClick'");
    target.mTvReset = finder.castView(view, R.id.tv_reset, "field 'mTvReset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResetClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTextCode = null;
    target.mTextExplain = null;
    target.mTextSolve = null;
    target.mBtnCall = null;
    target.mLayCall = null;
    target.mTvReset = null;
  }
}
