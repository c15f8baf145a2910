/*
 * Connects SmartConfigHintFragment to its layout. bind looks up the next button and the hint text
 * view, stores them in the target's fields, and sends clicks on the button to onNextClick. unbind
 * clears both fields, so the target holds no views once its own view is gone.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.bind.smartconfig;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdarix.uhome.gaswaterheater.R;

public class SmartConfigHintFragment$$ViewBinder<T extends SmartConfigHintFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_bind_init_next, "field 'btnBindInitNext' and method 'onNextClick'");
    target.btnBindInitNext = finder.castView(view, R.id.btn_bind_init_next, "field 'btnBindInitNext'");
    // The debouncing listener drops rapid repeat taps, so one burst of clicks does not switch tabs
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_smartconfig_hint, "field 'mTvSmartconfigHint'");
    target.mTvSmartconfigHint = finder.castView(view, R.id.tv_smartconfig_hint, "field 'mTvSmartconfigHint'");
  }

  @Override
  public void unbind(T target) {
    target.btnBindInitNext = null;
    target.mTvSmartconfigHint = null;
  }
}
