/*
 * Connects the bind-device screen's layout views to its fields and later clears them. bind looks
 * up seven views by resource id and assigns each one, cast to its field's type, and unbind sets
 * those same seven fields to null.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.bind;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.badoualy.stepperindicator.StepperIndicator;
import com.galdarix.uhome.gaswaterheater.R;

public class BindDeviceActivity$$ViewBinder<T extends com.galdarix.uhome.gaswaterheater.mvvm.bind.BindDeviceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids fails here rather than leaving a
   * null field. The quoted text names the field in that failure's message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stepperIndicator, "field 'stepperIndicator'");
    target.stepperIndicator = finder.castView(view, R.id.stepperIndicator, "field 'stepperIndicator'");
    view = finder.findRequiredView(source, R.id.ll_step_hint, "field 'llStepHint'");
    target.llStepHint = finder.castView(view, R.id.ll_step_hint, "field 'llStepHint'");
    view = finder.findRequiredView(source, R.id.text_tab_wifi, "field 'textTabWifi'");
    target.textTabWifi = finder.castView(view, R.id.text_tab_wifi, "field 'textTabWifi'");
    view = finder.findRequiredView(source, R.id.text_tab_choose, "field 'textTabChoose'");
    target.textTabChoose = finder.castView(view, R.id.text_tab_choose, "field 'textTabChoose'");
    view = finder.findRequiredView(source, R.id.text_tab_init, "field 'textTabInit'");
    target.textTabInit = finder.castView(view, R.id.text_tab_init, "field 'textTabInit'");
    view = finder.findRequiredView(source, R.id.text_tab_config, "field 'textTabConfig'");
    target.textTabConfig = finder.castView(view, R.id.text_tab_config, "field 'textTabConfig'");
    view = finder.findRequiredView(source, R.id.text_tab_done, "field 'textTabDone'");
    target.textTabDone = finder.castView(view, R.id.text_tab_done, "field 'textTabDone'");
  }

  /**
   * Drops the view references so the target no longer holds its views. The fields must be bound
   * again before they are used.
   */
  @Override public void unbind(T target) {
    target.stepperIndicator = null;
    target.llStepHint = null;
    target.textTabWifi = null;
    target.textTabChoose = null;
    target.textTabInit = null;
    target.textTabConfig = null;
    target.textTabDone = null;
  }
}
