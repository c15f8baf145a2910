/*
 * Wires the layout views of TimeSetMorningNightActivity into its fields and hooks the repeat-days
 * row to the activity's click handler, then clears those fields again on unbind. bind looks up
 * each required view by id in source, casts it to the field's type and assigns it to the target,
 * and unbind nulls the same ten fields. The activity's annotated fields must match these ids and
 * types, because ButterKnife throws when a required view is absent or has the wrong type.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.waterheater.zerocoldwater;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.pickerview.lib.WheelView;
import com.galdarix.uhome.gaswaterheater.R;

/**
 * Generic over T so the same binder also serves subclasses of the activity.
 */
public class TimeSetMorningNightActivity$$ViewBinder<T extends TimeSetMorningNightActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair first finds the view, failing with the quoted description if the id is absent,
        // then casts it; the one local view variable is reused for every lookup.
        view = finder.findRequiredView(source, R.id.wv_start_hours_morning, "field 'mWvStartHoursMorning'");
        target.mWvStartHoursMorning = (WheelView) finder.castView(view, R.id.wv_start_hours_morning, "field 'mWvStartHoursMorning'");
        view = finder.findRequiredView(source, R.id.wv_start_mins_morning, "field 'mWvStartMinsMorning'");
        target.mWvStartMinsMorning = (WheelView) finder.castView(view, R.id.wv_start_mins_morning, "field 'mWvStartMinsMorning'");
        view = finder.findRequiredView(source, R.id.wv_end_hours_morning, "field 'mWvEndHoursMorning'");
        target.mWvEndHoursMorning = (WheelView) finder.castView(view, R.id.wv_end_hours_morning, "field 'mWvEndHoursMorning'");
        view = finder.findRequiredView(source, R.id.wv_end_mins_morning, "field 'mWvEndMinsMorning'");
        target.mWvEndMinsMorning = (WheelView) finder.castView(view, R.id.wv_end_mins_morning, "field 'mWvEndMinsMorning'");
        view = finder.findRequiredView(source, R.id.wv_start_hours_evening, "field 'mWvStartHoursEvening'");
        target.mWvStartHoursEvening = (WheelView) finder.castView(view, R.id.wv_start_hours_evening, "field 'mWvStartHoursEvening'");
        view = finder.findRequiredView(source, R.id.wv_start_mins_evening, "field 'mWvStartMinsEvening'");
        target.mWvStartMinsEvening = (WheelView) finder.castView(view, R.id.wv_start_mins_evening, "field 'mWvStartMinsEvening'");
        view = finder.findRequiredView(source, R.id.wv_end_hours_evening, "field 'mWvEndHoursEvening'");
        target.mWvEndHoursEvening = (WheelView) finder.castView(view, R.id.wv_end_hours_evening, "field 'mWvEndHoursEvening'");
        view = finder.findRequiredView(source, R.id.wv_end_mins_evening, "field 'mWvEndMinsEvening'");
        target.mWvEndMinsEvening = (WheelView) finder.castView(view, R.id.wv_end_mins_evening, "field 'mWvEndMinsEvening'");
        view = finder.findRequiredView(source, R.id.text_recur_week, "field 'mTextRecurWeek'");
        target.mTextRecurWeek = (TextView) finder.castView(view, R.id.text_recur_week, "field 'mTextRecurWeek'");
        // The description names both the field and the method because this one view also gets a
        // click listener below.
        view = finder.findRequiredView(source, R.id.lay_recur, "field 'mLayRecur' and method 'onClick'");
        target.mLayRecur = (RelativeLayout) finder.castView(view, R.id.lay_recur, "field 'mLayRecur'");
        // DebouncingOnClickListener drops a click that arrives right after another, so rapid taps
        // open the week dialog only once; the clicked view p0 is ignored since onClick takes no
        // argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick();
            }
        });
    }

    /**
     * Clears exactly the fields bind set so the activity stops holding the views; the click
     * listener remains on the view itself.
     */
    @Override
    public void unbind(T target) {
        target.mWvStartHoursMorning = null;
        target.mWvStartMinsMorning = null;
        target.mWvEndHoursMorning = null;
        target.mWvEndMinsMorning = null;
        target.mWvStartHoursEvening = null;
        target.mWvStartMinsEvening = null;
        target.mWvEndHoursEvening = null;
        target.mWvEndMinsEvening = null;
        target.mTextRecurWeek = null;
        target.mLayRecur = null;
    }
}
