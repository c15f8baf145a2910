/*
 * Connects a ServiceFragment to the views of its inflated layout. bind looks up each view id under
 * source through the ButterKnife finder, casts it to the type of the matching field and stores it
 * on the target. unbind later sets those same fields back to null. The fragment calls
 * ButterKnife.bind when its view is created and ButterKnife.unbind when that view is destroyed,
 * and its own code reads a null field as a sign that the views are gone.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.service;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdarix.uhome.gaswaterheater.R;

/**
 * The type parameter lets one binder serve ServiceFragment and any subclass, because every field
 * is reached through T.
 */
public class ServiceFragment$$ViewBinder<T extends ServiceFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines first finds a required view, which makes the finder fail with the quoted
   * description if the id is not in the layout. It then casts the view to the field's declared
   * type. The steps run in order, so a missing id stops the bind partway, with earlier fields
   * already set and later ones still null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_progress_runtime, "field 'mLlProgressRuntime'");
    target.mLlProgressRuntime = finder.castView(view, R.id.ll_progress_runtime, "field 'mLlProgressRuntime'");
    view = finder.findRequiredView(source, R.id.ll_progress_co, "field 'mLlProgressCo'");
    target.mLlProgressCo = finder.castView(view, R.id.ll_progress_co, "field 'mLlProgressCo'");
    view = finder.findRequiredView(source, R.id.ll_progress_ch4, "field 'mLlProgressCh4'");
    target.mLlProgressCh4 = finder.castView(view, R.id.ll_progress_ch4, "field 'mLlProgressCh4'");
    view = finder.findRequiredView(source, R.id.progress_run_time, "field 'progressRunTime'");
    target.progressRunTime = finder.castView(view, R.id.progress_run_time, "field 'progressRunTime'");
    view = finder.findRequiredView(source, R.id.progress_co, "field 'progressCO'");
    target.progressCO = finder.castView(view, R.id.progress_co, "field 'progressCO'");
    view = finder.findRequiredView(source, R.id.progress_ch4, "field 'progressCH4'");
    target.progressCH4 = finder.castView(view, R.id.progress_ch4, "field 'progressCH4'");
    view = finder.findRequiredView(source, R.id.text_progress_co, "field 'textProgressCo'");
    target.textProgressCo = finder.castView(view, R.id.text_progress_co, "field 'textProgressCo'");
    view = finder.findRequiredView(source, R.id.text_progress_ch4, "field 'textProgressCh4'");
    target.textProgressCh4 = finder.castView(view, R.id.text_progress_ch4, "field 'textProgressCh4'");
    view = finder.findRequiredView(source, R.id.text_run_time, "field 'textProgressRunTime'");
    target.textProgressRunTime = finder.castView(view, R.id.text_run_time, "field 'textProgressRunTime'");
    view = finder.findRequiredView(source, R.id.list_menu, "field 'listMenu'");
    target.listMenu = finder.castView(view, R.id.list_menu, "field 'listMenu'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.lay_call, "field 'layCall'");
    target.layCall = finder.castView(view, R.id.lay_call, "field 'layCall'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
    target.mTvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
    // The description names both the field and the click method, so a missing view reports both
    // bindings that depend on it.
    view = finder.findRequiredView(source, R.id.progress_score_gas_boiler, "field 'mProgressScoreGasBoiler' and method 'onProgressScoreClick'");
    target.mProgressScoreGasBoiler = finder.castView(view, R.id.progress_score_gas_boiler, "field 'mProgressScoreGasBoiler'");
    // DebouncingOnClickListener ignores clicks that come in quick succession, so rapid taps on the
    // score arc reach onProgressScoreClick once. The listener stays on the view after unbind,
    // since unbind only clears fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onProgressScoreClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_score_value, "field 'mTvScoreValue'");
    target.mTvScoreValue = finder.castView(view, R.id.tv_score_value, "field 'mTvScoreValue'");
    view = finder.findRequiredView(source, R.id.tv_run_time_gas_boiler, "field 'mTvRunTimeGasBoiler'");
    target.mTvRunTimeGasBoiler = finder.castView(view, R.id.tv_run_time_gas_boiler, "field 'mTvRunTimeGasBoiler'");
    view = finder.findRequiredView(source, R.id.rl_score_gas_boiler, "field 'mRlScoreGasBoiler'");
    target.mRlScoreGasBoiler = finder.castView(view, R.id.rl_score_gas_boiler, "field 'mRlScoreGasBoiler'");
    view = finder.findRequiredView(source, R.id.tv_water_press_value, "field 'mTvWaterPressValue'");
    target.mTvWaterPressValue = finder.castView(view, R.id.tv_water_press_value, "field 'mTvWaterPressValue'");
    view = finder.findRequiredView(source, R.id.ll_water_press, "field 'mLlWaterPress'");
    target.mLlWaterPress = finder.castView(view, R.id.ll_water_press, "field 'mLlWaterPress'");
    view = finder.findRequiredView(source, R.id.tv_power_value, "field 'mTvPowerValue'");
    target.mTvPowerValue = finder.castView(view, R.id.tv_power_value, "field 'mTvPowerValue'");
    view = finder.findRequiredView(source, R.id.lay_progress_gas_boiler, "field 'mLayProgressGasBoiler'");
    target.mLayProgressGasBoiler = finder.castView(view, R.id.lay_progress_gas_boiler, "field 'mLayProgressGasBoiler'");
    view = finder.findRequiredView(source, R.id.lay_progress_water_heater, "field 'mLayProgressWaterHeater'");
    target.mLayProgressWaterHeater = finder.castView(view, R.id.lay_progress_water_heater, "field 'mLayProgressWaterHeater'");
    view = finder.findRequiredView(source, R.id.lay_progress, "field 'mLayProgress'");
    target.mLayProgress = finder.castView(view, R.id.lay_progress, "field 'mLayProgress'");
    view = finder.findRequiredView(source, R.id.ll_water_power, "field 'mLlWaterPower'");
    target.mLlWaterPower = finder.castView(view, R.id.ll_water_power, "field 'mLlWaterPower'");
  }

  /**
   * Clears every field that bind set. Any field added to bind must also be nulled here, because
   * the fragment checks fields such as mLayProgressWaterHeater for null to tell whether its views
   * are still bound. After this call, methods that touch these fields without a check would see
   * null.
   */
  @Override public void unbind(T target) {
    target.mLlProgressRuntime = null;
    target.mLlProgressCo = null;
    target.mLlProgressCh4 = null;
    target.progressRunTime = null;
    target.progressCO = null;
    target.progressCH4 = null;
    target.textProgressCo = null;
    target.textProgressCh4 = null;
    target.textProgressRunTime = null;
    target.listMenu = null;
    target.mToolbar = null;
    target.layCall = null;
    target.mTvToolbarTitle = null;
    target.mProgressScoreGasBoiler = null;
    target.mTvScoreValue = null;
    target.mTvRunTimeGasBoiler = null;
    target.mRlScoreGasBoiler = null;
    target.mTvWaterPressValue = null;
    target.mLlWaterPress = null;
    target.mTvPowerValue = null;
    target.mLayProgressGasBoiler = null;
    target.mLayProgressWaterHeater = null;
    target.mLayProgress = null;
    target.mLlWaterPower = null;
  }
}
