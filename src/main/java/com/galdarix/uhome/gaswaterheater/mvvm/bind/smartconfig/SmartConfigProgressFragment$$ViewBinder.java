/*
 * Looks up the donut progress bar and the seconds text view in SmartConfigProgressFragment's
 * layout and assigns them to its fields. The lookup fails if either view is missing. unbind nulls
 * both fields when the fragment's view is destroyed.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.bind.smartconfig;

import android.view.View;

import butterknife.ButterKnife;

import com.galdarix.uhome.gaswaterheater.R;

public class SmartConfigProgressFragment$$ViewBinder<T extends SmartConfigProgressFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_init, "field 'progressInit'");
    target.progressInit = finder.castView(view, R.id.progress_init, "field 'progressInit'");
    view = finder.findRequiredView(source, R.id.tv_sec_val, "field 'mTvSecVal'");
    target.mTvSecVal = finder.castView(view, R.id.tv_sec_val, "field 'mTvSecVal'");
  }

  @Override
  public void unbind(T target) {
    target.progressInit = null;
    target.mTvSecVal = null;
  }
}
