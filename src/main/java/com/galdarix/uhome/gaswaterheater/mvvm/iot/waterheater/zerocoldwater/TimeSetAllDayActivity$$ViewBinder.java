/*
 * Wires the all-day time screen's views into its fields: bind looks up each required view in the
 * source by id and casts it into the matching target field. It also attaches a debouncing click
 * listener to the repeat row that calls the target's onClick. unbind nulls the same six fields, so
 * the target stops holding views once the binding ends.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.waterheater.zerocoldwater;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.pickerview.lib.WheelView;
import com.galdarix.uhome.gaswaterheater.R;

public class TimeSetAllDayActivity$$ViewBinder<T extends TimeSetAllDayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_start_hours, "field 'mWvStartHours'");
    target.mWvStartHours = finder.castView(view, R.id.wv_start_hours, "field 'mWvStartHours'");
    view = finder.findRequiredView(source, R.id.wv_start_mins, "field 'mWvStartMins'");
    target.mWvStartMins = finder.castView(view, R.id.wv_start_mins, "field 'mWvStartMins'");
    view = finder.findRequiredView(source, R.id.wv_end_hours, "field 'mWvEndHours'");
    target.mWvEndHours = finder.castView(view, R.id.wv_end_hours, "field 'mWvEndHours'");
    view = finder.findRequiredView(source, R.id.wv_end_mins, "field 'mWvEndMins'");
    target.mWvEndMins = finder.castView(view, R.id.wv_end_mins, "field 'mWvEndMins'");
    // The repeat row is looked up once and serves both as the mLayRecur field and as the click
    // source, so the listener sits on the very view stored in the field.
    view = finder.findRequiredView(source, R.id.lay_recur, "field 'mLayRecur' and method 'onClick'");
    target.mLayRecur = finder.castView(view, R.id.lay_recur, "field 'mLayRecur'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.text_recur_week, "field 'mTextRecurWeek'");
    target.mTextRecurWeek = finder.castView(view, R.id.text_recur_week, "field 'mTextRecurWeek'");
  }

  /**
   * Only fields are cleared here; the click listener set in bind stays on the view.
   */
  @Override
  public void unbind(T target) {
    target.mWvStartHours = null;
    target.mWvStartMins = null;
    target.mWvEndHours = null;
    target.mWvEndMins = null;
    target.mLayRecur = null;
    target.mTextRecurWeek = null;
  }
}
