/*
 * Connects the heater fragment's four TextView fields to views in its inflated layout by resource
 * id, and clears them again on unbind. Both bind and unbind call the parent binder first, so the
 * fields inherited from the base fragment are handled in the same pass before these four.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdarix.uhome.gaswaterheater.R;

public class GasBoilerDetailHeaterFragment$$ViewBinder<T extends com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.GasBoilerDetailHeaterFragment> extends com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.GasBoilerDetailBaseFragment$$ViewBinder<T> {
  /**
   * source is the root view passed to ButterKnife.bind; if an id is missing, findRequiredView
   * fails and reports the quoted field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_temp_outdoor_value, "field 'mTvTempOutdoor'");
    target.mTvTempOutdoor = (TextView) finder.castView(view, R.id.tv_temp_outdoor_value, "field 'mTvTempOutdoor'");
    view = finder.findRequiredView(source, R.id.tv_temp_setting_value, "field 'mTvTempSetting'");
    target.mTvTempSetting = (TextView) finder.castView(view, R.id.tv_temp_setting_value, "field 'mTvTempSetting'");
    view = finder.findRequiredView(source, R.id.indoor_setting, "field 'indoorSetting'");
    target.indoorSetting = (TextView) finder.castView(view, R.id.indoor_setting, "field 'indoorSetting'");
    view = finder.findRequiredView(source, R.id.indoor_setting_symbol, "field 'indoorSettingSymbol'");
    target.indoorSettingSymbol = (TextView) finder.castView(view, R.id.indoor_setting_symbol, "field 'indoorSettingSymbol'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Setting the fields to null drops references to the old view hierarchy, so fragment code that
    // runs later must treat them as possibly null.
    target.mTvTempOutdoor = null;
    target.mTvTempSetting = null;
    target.indoorSetting = null;
    target.indoorSettingSymbol = null;
  }
}
