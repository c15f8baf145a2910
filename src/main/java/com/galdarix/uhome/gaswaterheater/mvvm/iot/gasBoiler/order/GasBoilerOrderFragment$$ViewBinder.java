/*
 * Binds the fragment's views from its inflated layout. For each id it finds the required view,
 * casts it to the field's declared type and stores it on the fragment. Three of the views also get
 * click listeners that call the fragment's handlers. `bind` must run before any bound field is
 * read: the fragment triggers it through `ButterKnife.bind` in `onCreateView`, and `unbind`
 * through `ButterKnife.unbind` in `onDestroyView`.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdarix.uhome.gaswaterheater.R;

public class GasBoilerOrderFragment$$ViewBinder<T extends com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.order.GasBoilerOrderFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description naming the field, and for clickable views the method too.
   * `findRequiredView` uses this text when it reports a missing id. `castView` uses it when the
   * view is not the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rv_order, "field 'mRvOrder'");
    target.mRvOrder = (RecyclerView) finder.castView(view, R.id.rv_order, "field 'mRvOrder'");
    view = (View) finder.findRequiredView(source, R.id.ib_order_add, "field 'mIbOrderAdd' and method 'onOrderAddClick'");
    target.mIbOrderAdd = (ImageButton) finder.castView(view, R.id.ib_order_add, "field 'mIbOrderAdd'");
    // A debouncing listener ignores clicks that come in quick succession, so a fast double tap
    // calls `onOrderAddClick` only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onOrderAddClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.label_order_empty, "field 'mLabelOrderEmpty'");
    target.mLabelOrderEmpty = (TextView) finder.castView(view, R.id.label_order_empty, "field 'mLabelOrderEmpty'");
    view = (View) finder.findRequiredView(source, R.id.tv_order_temperature, "field 'mTvOrderTemperature' and method 'onOrderTempClick'");
    target.mTvOrderTemperature = (TextView) finder.castView(view, R.id.tv_order_temperature, "field 'mTvOrderTemperature'");
    // The temperature text is both a bound field and a click target. Tapping it forwards to
    // `onOrderTempClick`, which only posts an event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onOrderTempClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_temp_unit, "field 'mTvTempUnit'");
    target.mTvTempUnit = (TextView) finder.castView(view, R.id.tv_temp_unit, "field 'mTvTempUnit'");
    view = (View) finder.findRequiredView(source, R.id.rl_heat_now, "field 'mRlHeatNow'");
    target.mRlHeatNow = (RelativeLayout) finder.castView(view, R.id.rl_heat_now, "field 'mRlHeatNow'");
    view = (View) finder.findRequiredView(source, R.id.btn_heat_now, "field 'mBtnHeatNow' and method 'onHeatNowClick'");
    target.mBtnHeatNow = (Button) finder.castView(view, R.id.btn_heat_now, "field 'mBtnHeatNow'");
    // This debounce only covers quick repeats. The fragment's `onHeatNowClick` adds its own
    // three-second guard on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHeatNowClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.label_order_close, "field 'mLabelOrderClose'");
    target.mLabelOrderClose = (TextView) finder.castView(view, R.id.label_order_close, "field 'mLabelOrderClose'");
  }

  /**
   * Nulls exactly the eight fields assigned in `bind`, so the fragment holds no view references
   * once its view is gone. The click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mRvOrder = null;
    target.mIbOrderAdd = null;
    target.mLabelOrderEmpty = null;
    target.mTvOrderTemperature = null;
    target.mTvTempUnit = null;
    target.mRlHeatNow = null;
    target.mBtnHeatNow = null;
    target.mLabelOrderClose = null;
  }
}
