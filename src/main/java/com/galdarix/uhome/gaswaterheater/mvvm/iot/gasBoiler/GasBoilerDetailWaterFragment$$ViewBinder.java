/*
 * Looks up the eight views of the water fragment's layout by resource ID and assigns them to the
 * fragment's fields, after the parent binder has filled the shared fields of the base fragment.
 * unbind reverses this by clearing the same fields once the parent has cleared its own. bind must
 * run before any of these fields are read, and after unbind they are null, so code that runs later
 * has to check for null.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.ui.widget.TemperatureControlLineView;

public class GasBoilerDetailWaterFragment$$ViewBinder<T extends GasBoilerDetailWaterFragment> extends GasBoilerDetailBaseFragment$$ViewBinder<T> {
  /**
   * Each lookup is required, so a layout lacking one of these IDs fails here with the quoted field
   * name in the message; castView then casts the view to the field's declared type, such as
   * TemperatureControlLineView for tcv_order_temp.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_heating_stat, "field 'mTvHeatingStat'");
    target.mTvHeatingStat = finder.castView(view, R.id.tv_heating_stat, "field 'mTvHeatingStat'");
    view = finder.findRequiredView(source, R.id.tv_no_water_tank, "field 'mTvNoWaterTank'");
    target.mTvNoWaterTank = finder.castView(view, R.id.tv_no_water_tank, "field 'mTvNoWaterTank'");
    view = finder.findRequiredView(source, R.id.tv_order_temp_setting, "field 'mTvOrderTempSetting'");
    target.mTvOrderTempSetting = finder.castView(view, R.id.tv_order_temp_setting, "field 'mTvOrderTempSetting'");
    view = finder.findRequiredView(source, R.id.tv_order_temp_unit, "field 'mTvOrderTempUnit'");
    target.mTvOrderTempUnit = finder.castView(view, R.id.tv_order_temp_unit, "field 'mTvOrderTempUnit'");
    view = finder.findRequiredView(source, R.id.tcv_order_temp, "field 'mTcvOrderTemp'");
    target.mTcvOrderTemp = finder.castView(view, R.id.tcv_order_temp, "field 'mTcvOrderTemp'");
    view = finder.findRequiredView(source, R.id.tv_teaching, "field 'tvTeaching'");
    target.tvTeaching = finder.castView(view, R.id.tv_teaching, "field 'tvTeaching'");
    view = finder.findRequiredView(source, R.id.left_temp, "field 'leftTemp'");
    target.leftTemp = finder.castView(view, R.id.left_temp, "field 'leftTemp'");
    view = finder.findRequiredView(source, R.id.right_temp, "field 'rightTemp'");
    target.rightTemp = finder.castView(view, R.id.right_temp, "field 'rightTemp'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTvHeatingStat = null;
    target.mTvNoWaterTank = null;
    target.mTvOrderTempSetting = null;
    target.mTvOrderTempUnit = null;
    target.mTcvOrderTemp = null;
    target.tvTeaching = null;
    target.leftTemp = null;
    target.rightTemp = null;
  }
}
