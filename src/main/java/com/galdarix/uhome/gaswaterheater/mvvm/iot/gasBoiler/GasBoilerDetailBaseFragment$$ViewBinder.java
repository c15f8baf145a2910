/*
 * Connects the fragment's layout to its fields and handlers. bind looks up each required view in
 * source by id and casts it into the matching field of target. On five of those views it also
 * attaches listeners that forward clicks, long clicks and touches to the target's methods. unbind
 * sets all sixteen fields back to null. bind has to run after the layout exists and before any
 * field is read, and unbind runs when that layout is torn down.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdarix.uhome.gaswaterheater.R;

import me.relex.circleindicator.CircleIndicator;

public class GasBoilerDetailBaseFragment$$ViewBinder<T extends GasBoilerDetailBaseFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings only label the field or method in the error findRequiredView raises
   * when no view has that id, so a missing id fails here at bind time instead of surfacing later
   * as a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_temperature, "field 'mTvTemperature' and method 'onTempClick'");
    target.mTvTemperature = finder.castView(view, R.id.tv_temperature, "field 'mTvTemperature'");
    // DebouncingOnClickListener drops further clicks that arrive before the first one has been
    // handled, so a quick double tap on the temperature runs onTempClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTempClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_temperature_max_unit, "field 'mTvTemperatureUnit'");
    target.mTvTemperatureUnit = finder.castView(view, R.id.tv_temperature_max_unit, "field 'mTvTemperatureUnit'");
    view = finder.findRequiredView(source, R.id.iv_gas_fire, "field 'mIvGasFire'");
    target.mIvGasFire = finder.castView(view, R.id.iv_gas_fire, "field 'mIvGasFire'");
    view = finder.findRequiredView(source, R.id.tv_run_status, "field 'mTvRunStatus'");
    target.mTvRunStatus = finder.castView(view, R.id.tv_run_status, "field 'mTvRunStatus'");
    view = finder.findRequiredView(source, R.id.tv_offline, "field 'mTvOffline'");
    target.mTvOffline = finder.castView(view, R.id.tv_offline, "field 'mTvOffline'");
    view = finder.findRequiredView(source, R.id.btn_order, "field 'mBtnOrder' and method 'onOrderClick'");
    target.mBtnOrder = finder.castView(view, R.id.btn_order, "field 'mBtnOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_power, "field 'mBtnPower' and method 'onPowerClick'");
    target.mBtnPower = finder.castView(view, R.id.btn_power, "field 'mBtnPower'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPowerClick();
      }
    });
    view = finder.findRequiredView(source, R.id.indicator_week_day, "field 'mIndicatorWeekDay'");
    target.mIndicatorWeekDay = finder.castView(view, R.id.indicator_week_day, "field 'mIndicatorWeekDay'");
    view = finder.findRequiredView(source, R.id.tv_week_day, "field 'mTvWeekDay'");
    target.mTvWeekDay = finder.castView(view, R.id.tv_week_day, "field 'mTvWeekDay'");
    // ib_add carries three listeners on the same view: click for a single step, long click to
    // start repeating, and touch to notice the release. Replacing any one of them elsewhere would
    // lose one of those behaviours.
    view = finder.findRequiredView(source, R.id.ib_add, "field 'mIbAdd', method 'onTempAddClick', method 'onTempAddLongClick', and method 'onTempAddTouch'");
    target.mIbAdd = finder.castView(view, R.id.ib_add, "field 'mIbAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTempAddClick();
      }
    });
    // The boolean from onTempAddLongClick goes back to the view. Because it returns true, the long
    // press counts as consumed and Android does not also deliver a click when the finger lifts.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onTempAddLongClick();
      }
    });
    // onTempAddTouch returns false, so the same touch events still reach the view's own click and
    // long-click detection registered above.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTempAddTouch(p0, p1);
      }
    });
    // ib_sub is wired the same way as ib_add, using the subtract methods.
    view = finder.findRequiredView(source, R.id.ib_sub, "field 'mIbSub', method 'onTempSubClick', method 'onTempSubLongClick', and method 'onTempSubTouch'");
    target.mIbSub = finder.castView(view, R.id.ib_sub, "field 'mIbSub'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTempSubClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onTempSubLongClick();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTempSubTouch(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.vp_order, "field 'mVpOrder'");
    target.mVpOrder = finder.castView(view, R.id.vp_order, "field 'mVpOrder'");
    view = finder.findRequiredView(source, R.id.btn_power_on, "field 'mBtnPowerOn'");
    target.mBtnPowerOn = finder.castView(view, R.id.btn_power_on, "field 'mBtnPowerOn'");
    view = finder.findRequiredView(source, R.id.rl_power_off_overlay, "field 'mRlPowerOffOverlay'");
    target.mRlPowerOffOverlay = finder.castView(view, R.id.rl_power_off_overlay, "field 'mRlPowerOffOverlay'");
    view = finder.findRequiredView(source, R.id.iv_blur_overlay, "field 'mIvBlurOverlay'");
    target.mIvBlurOverlay = finder.castView(view, R.id.iv_blur_overlay, "field 'mIvBlurOverlay'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'mRlBottom'");
    target.mRlBottom = finder.castView(view, R.id.rl_bottom, "field 'mRlBottom'");
  }

  /**
   * Clears every field that bind set, so the fragment holds no views once its layout is gone; the
   * listeners remain attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mTvTemperature = null;
    target.mTvTemperatureUnit = null;
    target.mIvGasFire = null;
    target.mTvRunStatus = null;
    target.mTvOffline = null;
    target.mBtnOrder = null;
    target.mBtnPower = null;
    target.mIndicatorWeekDay = null;
    target.mTvWeekDay = null;
    target.mIbAdd = null;
    target.mIbSub = null;
    target.mVpOrder = null;
    target.mBtnPowerOn = null;
    target.mRlPowerOffOverlay = null;
    target.mIvBlurOverlay = null;
    target.mRlBottom = null;
  }
}
