/*
 * Connects OrderEditActivity's view fields to the views of its layout and clears them again. bind
 * looks up each required view by id in source through the Finder, casts it to the field's type and
 * stores it on the target. The delete frame also gets a click listener that passes taps to
 * target.onClick. unbind sets the same thirteen fields back to null, so bind must run before the
 * fields are used.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.order;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.pickerview.lib.WheelView;
import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.ui.widget.TemperatureControlLineView;

public class OrderEditActivity$$ViewBinder<T extends com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.order.OrderEditActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is not in the layout, and the quoted text names the
        // field in that error. castView then converts the view to the field's declared type, such
        // as EditText here.
        view = (View) finder.findRequiredView(source, R.id.et_ordername, "field 'mEtOrderName'");
        target.mEtOrderName = finder.castView(view, R.id.et_ordername, "field 'mEtOrderName'");
        view = (View) finder.findRequiredView(source, R.id.wv_start_hours, "field 'mWvStartHours'");
        target.mWvStartHours = finder.castView(view, R.id.wv_start_hours, "field 'mWvStartHours'");
        view = (View) finder.findRequiredView(source, R.id.wv_start_mins, "field 'mWvStartMins'");
        target.mWvStartMins = finder.castView(view, R.id.wv_start_mins, "field 'mWvStartMins'");
        view = (View) finder.findRequiredView(source, R.id.wv_end_hours, "field 'mWvEndHours'");
        target.mWvEndHours = finder.castView(view, R.id.wv_end_hours, "field 'mWvEndHours'");
        view = (View) finder.findRequiredView(source, R.id.wv_end_mins, "field 'mWvEndMins'");
        target.mWvEndMins = finder.castView(view, R.id.wv_end_mins, "field 'mWvEndMins'");
        view = (View) finder.findRequiredView(source, R.id.tv_temperature, "field 'mTvTemperature'");
        target.mTvTemperature = finder.castView(view, R.id.tv_temperature, "field 'mTvTemperature'");
        view = (View) finder.findRequiredView(source, R.id.tcv_temperature, "field 'mTcvTemperature'");
        target.mTcvTemperature = finder.castView(view, R.id.tcv_temperature, "field 'mTcvTemperature'");
        view = (View) finder.findRequiredView(source, R.id.tv_max_temperature, "field 'mTvTempMax'");
        target.mTvTempMax = finder.castView(view, R.id.tv_max_temperature, "field 'mTvTempMax'");
        view = (View) finder.findRequiredView(source, R.id.tv_min_temperature, "field 'mTvTempMin'");
        target.mTvTempMin = finder.castView(view, R.id.tv_min_temperature, "field 'mTvTempMin'");
        view = (View) finder.findRequiredView(source, R.id.tv_temp_symbol, "field 'mTvTempSymbol'");
        target.mTvTempSymbol = finder.castView(view, R.id.tv_temp_symbol, "field 'mTvTempSymbol'");
        view = (View) finder.findRequiredView(source, R.id.tv_temperature_min_unit, "field 'mTvTempSymbolMin'");
        target.mTvTempSymbolMin = finder.castView(view, R.id.tv_temperature_min_unit, "field 'mTvTempSymbolMin'");
        view = (View) finder.findRequiredView(source, R.id.tv_temperature_max_unit, "field 'mTvTempSymbolMax'");
        target.mTvTempSymbolMax = finder.castView(view, R.id.tv_temperature_max_unit, "field 'mTvTempSymbolMax'");
        // Only this view's description names both a field and a method, because it is the only
        // view that also gets a click listener.
        view = (View) finder.findRequiredView(source, R.id.fl_delete, "field 'mFlDelete' and method 'onClick'");
        target.mFlDelete = finder.castView(view, R.id.fl_delete, "field 'mFlDelete'");
        // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
        // runs, so a quick double tap on delete reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // After unbind the activity no longer holds the views, and any access to these fields
        // returns null until bind runs again.
        target.mEtOrderName = null;
        target.mWvStartHours = null;
        target.mWvStartMins = null;
        target.mWvEndHours = null;
        target.mWvEndMins = null;
        target.mTvTemperature = null;
        target.mTcvTemperature = null;
        target.mTvTempMax = null;
        target.mTvTempMin = null;
        target.mTvTempSymbol = null;
        target.mTvTempSymbolMin = null;
        target.mTvTempSymbolMax = null;
        target.mFlDelete = null;
    }
}
