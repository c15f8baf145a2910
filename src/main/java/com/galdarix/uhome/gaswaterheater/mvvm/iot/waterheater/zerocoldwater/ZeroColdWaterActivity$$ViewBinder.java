/*
 * Wires ZeroColdWaterActivity's annotated fields and handlers to views found in a layout source.
 * bind looks up each view by id through the Finder, casts it to the field's type and stores it on
 * the target. Three switches forward checked changes, and two row layouts forward clicks, to the
 * target's methods. unbind clears all fifteen fields that bind set, so afterwards the target holds
 * no view references. bind must run once the layout exists, because every lookup requires its view
 * to be present.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.waterheater.zerocoldwater;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdarix.uhome.gaswaterheater.R;
import com.kyleduo.switchbutton.SwitchButton;

public class ZeroColdWaterActivity$$ViewBinder<T extends ZeroColdWaterActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails with an error that includes the description string when the
     * id is absent. A layout missing any of these ids therefore stops binding at that view.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same view is used twice. It is first stored as mSwitchOnce, then cast to
        // CompoundButton so that checked changes reach onCheckedOnce with the button and its new
        // state.
        view = finder.findRequiredView(source, R.id.switch_once, "field 'mSwitchOnce' and method 'onCheckedOnce'");
        target.mSwitchOnce = finder.castView(view, R.id.switch_once, "field 'mSwitchOnce'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedOnce(p0, p1);
            }
        });
        // The time labels and the date label below are bound as fields only, with no listener
        // attached.
        view = finder.findRequiredView(source, R.id.text_morning_start, "field 'mTextMorningStart'");
        target.mTextMorningStart = finder.castView(view, R.id.text_morning_start, "field 'mTextMorningStart'");
        view = finder.findRequiredView(source, R.id.text_morning_end, "field 'mTextMorningEnd'");
        target.mTextMorningEnd = finder.castView(view, R.id.text_morning_end, "field 'mTextMorningEnd'");
        view = finder.findRequiredView(source, R.id.text_evening_start, "field 'mTextEveningStart'");
        target.mTextEveningStart = finder.castView(view, R.id.text_evening_start, "field 'mTextEveningStart'");
        view = finder.findRequiredView(source, R.id.text_evening_end, "field 'mTextEveningEnd'");
        target.mTextEveningEnd = finder.castView(view, R.id.text_evening_end, "field 'mTextEveningEnd'");
        // The time-set container is looked up and stored, and it gets no listener.
        view = finder.findRequiredView(source, R.id.lay_timeSet_morningAndEvening, "field 'mLayTimeSetMorningAndEvening'");
        target.mLayTimeSetMorningAndEvening = finder.castView(view, R.id.lay_timeSet_morningAndEvening, "field 'mLayTimeSetMorningAndEvening'");
        view = finder.findRequiredView(source, R.id.text_dateSet_morningAndEvening, "field 'mTextDateSetMorningEvening'");
        target.mTextDateSetMorningEvening = finder.castView(view, R.id.text_dateSet_morningAndEvening, "field 'mTextDateSetMorningEvening'");
        // Follows the once-switch pattern: the field is stored first, then a checked listener is
        // attached that calls onCheckedMorningNight.
        view = finder.findRequiredView(source, R.id.switch_morningAndEvening, "field 'mSwitchMorningAndEvening' and method 'onCheckedMorningNight'");
        target.mSwitchMorningAndEvening = finder.castView(view, R.id.switch_morningAndEvening, "field 'mSwitchMorningAndEvening'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedMorningNight(p0, p1);
            }
        });
        view = finder.findRequiredView(source, R.id.text_allDay_start, "field 'mTextAllDayStart'");
        target.mTextAllDayStart = finder.castView(view, R.id.text_allDay_start, "field 'mTextAllDayStart'");
        view = finder.findRequiredView(source, R.id.text_allDay_end, "field 'mTextAllDayEnd'");
        target.mTextAllDayEnd = finder.castView(view, R.id.text_allDay_end, "field 'mTextAllDayEnd'");
        view = finder.findRequiredView(source, R.id.lay_timeSet_allDay, "field 'mLayTimeSetAllDay'");
        target.mLayTimeSetAllDay = finder.castView(view, R.id.lay_timeSet_allDay, "field 'mLayTimeSetAllDay'");
        view = finder.findRequiredView(source, R.id.text_dateSet_allDay, "field 'mTextDateSetAllDay'");
        target.mTextDateSetAllDay = finder.castView(view, R.id.text_dateSet_allDay, "field 'mTextDateSetAllDay'");
        // The third switch, whose listener calls onCheckedAllDay.
        view = finder.findRequiredView(source, R.id.switch_allDay, "field 'mSwitchAllDay' and method 'onCheckedAllDay'");
        target.mSwitchAllDay = finder.castView(view, R.id.switch_allDay, "field 'mSwitchAllDay'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedAllDay(p0, p1);
            }
        });
        // Both row layouts route to the single target.onClick, which tells them apart by view id.
        // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables, so a
        // fast double tap starts the time-setting screen only once.
        view = finder.findRequiredView(source, R.id.lay_morningAndEvening, "field 'mLayMorningAndEvening' and method 'onClick'");
        target.mLayMorningAndEvening = finder.castView(view, R.id.lay_morningAndEvening, "field 'mLayMorningAndEvening'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        // Uses the same click route as the morning-and-evening row.
        view = finder.findRequiredView(source, R.id.lay_allDay, "field 'mLayAllDay' and method 'onClick'");
        target.mLayAllDay = finder.castView(view, R.id.lay_allDay, "field 'mLayAllDay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are nulled here. The listeners that bind attached stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.mSwitchOnce = null;
        target.mTextMorningStart = null;
        target.mTextMorningEnd = null;
        target.mTextEveningStart = null;
        target.mTextEveningEnd = null;
        target.mLayTimeSetMorningAndEvening = null;
        target.mTextDateSetMorningEvening = null;
        target.mSwitchMorningAndEvening = null;
        target.mTextAllDayStart = null;
        target.mTextAllDayEnd = null;
        target.mLayTimeSetAllDay = null;
        target.mTextDateSetAllDay = null;
        target.mSwitchAllDay = null;
        target.mLayMorningAndEvening = null;
        target.mLayAllDay = null;
    }
}
