/*
 * Fills the view fields of an OrderRecyclerViewAdapter from a source object and clears them again.
 * bind looks up twelve views by resource id, each with findRequiredView followed by castView, and
 * stores each result in the matching field of the target. unbind sets the same twelve fields back
 * to null. If the source lacks one of these ids, findRequiredView fails, and the quoted field name
 * in each call is what goes into that error.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.order;

import android.view.View;

import butterknife.ButterKnife;

import com.galdarix.uhome.gaswaterheater.R;

public class OrderRecyclerViewAdapter$$ViewBinder<T extends com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.order.OrderRecyclerViewAdapter> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how each id is looked up inside source. Every id is required, so the first
   * missing view stops the binding and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_info, "field 'mIvInfo'");
    // castView casts the found view to the field's declared type. A layout view of another class
    // fails at this point, and the error names this field.
    target.mIvInfo = finder.castView(view, R.id.iv_info, "field 'mIvInfo'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime'");
    target.mTvStartTime = finder.castView(view, R.id.tv_start_time, "field 'mTvStartTime'");
    view = finder.findRequiredView(source, R.id.iv_bar, "field 'mIvBar'");
    target.mIvBar = finder.castView(view, R.id.iv_bar, "field 'mIvBar'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime'");
    target.mTvEndTime = finder.castView(view, R.id.tv_end_time, "field 'mTvEndTime'");
    view = finder.findRequiredView(source, R.id.tv_time_desc, "field 'mTvTimeDesc'");
    target.mTvTimeDesc = finder.castView(view, R.id.tv_time_desc, "field 'mTvTimeDesc'");
    view = finder.findRequiredView(source, R.id.tv_order_temperature, "field 'mTvOrderTemperature'");
    target.mTvOrderTemperature = finder.castView(view, R.id.tv_order_temperature, "field 'mTvOrderTemperature'");
    view = finder.findRequiredView(source, R.id.tv_temp_unit, "field 'mTvTempUnit'");
    target.mTvTempUnit = finder.castView(view, R.id.tv_temp_unit, "field 'mTvTempUnit'");
    view = finder.findRequiredView(source, R.id.rl_order_item, "field 'mRlOrderItem'");
    target.mRlOrderItem = finder.castView(view, R.id.rl_order_item, "field 'mRlOrderItem'");
    view = finder.findRequiredView(source, R.id.ib_order_add, "field 'mIbOrderAdd'");
    target.mIbOrderAdd = finder.castView(view, R.id.ib_order_add, "field 'mIbOrderAdd'");
    view = finder.findRequiredView(source, R.id.label_order_heater_now, "field 'mLabelOrderHeaterNow'");
    target.mLabelOrderHeaterNow = finder.castView(view, R.id.label_order_heater_now, "field 'mLabelOrderHeaterNow'");
    view = finder.findRequiredView(source, R.id.rl_order_add, "field 'mRlOrderAdd'");
    target.mRlOrderAdd = finder.castView(view, R.id.rl_order_add, "field 'mRlOrderAdd'");
    view = finder.findRequiredView(source, R.id.root_order_item, "field 'mRootOrderItem'");
    target.mRootOrderItem = finder.castView(view, R.id.root_order_item, "field 'mRootOrderItem'");
  }

  /**
   * Drops every reference set by bind, so any later read of these fields sees null until bind runs
   * again.
   */
  @Override public void unbind(T target) {
    target.mIvInfo = null;
    target.mTvStartTime = null;
    target.mIvBar = null;
    target.mTvEndTime = null;
    target.mTvTimeDesc = null;
    target.mTvOrderTemperature = null;
    target.mTvTempUnit = null;
    target.mRlOrderItem = null;
    target.mIbOrderAdd = null;
    target.mLabelOrderHeaterNow = null;
    target.mRlOrderAdd = null;
    target.mRootOrderItem = null;
  }
}
