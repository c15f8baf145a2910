/*
 * Binds WaterHeaterFragment's view fields to views found by id in the given source, wires their
 * click handlers, and clears those fields again on unbind. bind looks up each required view, casts
 * it to the field's declared type and stores it on the target. For clickable views it also
 * attaches a debounced listener that forwards to a no-argument method on the fragment. unbind is
 * meant to follow bind on the same target; it sets each of the 50 fields back to null but leaves
 * the listeners on the views. The layout must contain every id listed, since each lookup is
 * required.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.waterheater;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdarix.uhome.gaswaterheater.R;

/**
 * The type bound T lets one binder serve WaterHeaterFragment or a subclass, since every field and
 * handler is reached through the WaterHeaterFragment type.
 */
public class WaterHeaterFragment$$ViewBinder<T extends WaterHeaterFragment>
        implements ButterKnife.ViewBinder<T> {
    /**
     * A missing id makes findRequiredView throw, and a view of the wrong class makes castView
     * throw, both quoting the description string. Binding then stops at the first failure, with
     * the fields before it already set and the rest untouched.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup; each listener goes onto whatever view it holds right after that
        // lookup, so the lookup-then-listener order per id must be kept.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_temperature, "field 'mTvTemperature' and method 'onTemperatureClick'");
        target.mTvTemperature = finder.castView(view, R.id.tv_temperature, "field 'mTvTemperature'");
        // DebouncingOnClickListener drops a click while an earlier debounced click is still
        // waiting for its posted re-enable, and that gate is shared by every debounced view. Rapid
        // taps on two controls therefore fire only the first handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            // The clicked view is ignored; onTemperatureClick takes no arguments, so the handler
            // cannot tell which view was clicked.
            public void doClick(View arg0) {
                target.onTemperatureClick();
            }
        });
        // Each id appears in both the lookup and the cast, and the field name appears in the
        // description. A rename must therefore update all three, especially where they differ, as
        // with tv_temperature_max_unit feeding mTvTemperatureUnit.
        view = (View) finder.findRequiredView(source, R.id.tv_temperature_max_unit, "field 'mTvTemperatureUnit'");
        target.mTvTemperatureUnit = finder.castView(view, R.id.tv_temperature_max_unit, "field 'mTvTemperatureUnit'");
        view = (View) finder.findRequiredView(source, R.id.tv_error_desc, "field 'mTvErrorDesc'");
        target.mTvErrorDesc = finder.castView(view, R.id.tv_error_desc, "field 'mTvErrorDesc'");
        view = (View) finder.findRequiredView(source, R.id.tv_error_code, "field 'mTvErrorCode'");
        target.mTvErrorCode = finder.castView(view, R.id.tv_error_code, "field 'mTvErrorCode'");
        // Same lookup, cast and listener sequence as the temperature text; onErrorInfoClick is
        // reached only through this view.
        view = (View) finder.findRequiredView(source, R.id.tv_error_info_enter, "field 'mTvErrorInfoEnter' and method 'onErrorInfoClick'");
        target.mTvErrorInfoEnter = finder.castView(view, R.id.tv_error_info_enter, "field 'mTvErrorInfoEnter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View arg0) {
                target.onErrorInfoClick();
            }
        });
        // Field-only binding with no listener; the declared type of mCvTemperature decides what
        // castView checks the view against.
        view = (View) finder.findRequiredView(source, R.id.cv_temperature, "field 'mCvTemperature'");
        target.mCvTemperature = finder.castView(view, R.id.cv_temperature, "field 'mCvTemperature'");
        view = (View) finder.findRequiredView(source, R.id.iv_run_status, "field 'mIvRunStatus'");
        target.mIvRunStatus = finder.castView(view, R.id.iv_run_status, "field 'mIvRunStatus'");
        view = (View) finder.findRequiredView(source, R.id.tv_run_status, "field 'mTvRunStatus'");
        target.mTvRunStatus = finder.castView(view, R.id.tv_run_status, "field 'mTvRunStatus'");
        view = (View) finder.findRequiredView(source, R.id.tv_run_time, "field 'mTvRunTime'");
        target.mTvRunTime = finder.castView(view, R.id.tv_run_time, "field 'mTvRunTime'");
        // Value texts and their rl_ containers go to separate fields, for example tv_run_time into
        // mTvRunTime and rl_run_time into mLayRunTime.
        view = (View) finder.findRequiredView(source, R.id.rl_run_time, "field 'mLayRunTime'");
        target.mLayRunTime = finder.castView(view, R.id.rl_run_time, "field 'mLayRunTime'");
        view = (View) finder.findRequiredView(source, R.id.tv_co_density, "field 'mTvCoDensity'");
        target.mTvCoDensity = finder.castView(view, R.id.tv_co_density, "field 'mTvCoDensity'");
        view = (View) finder.findRequiredView(source, R.id.rl_co_density, "field 'mLayCoDensity'");
        target.mLayCoDensity = finder.castView(view, R.id.rl_co_density, "field 'mLayCoDensity'");
        view = (View) finder.findRequiredView(source, R.id.tv_ch4_density, "field 'mTvCh4Density'");
        target.mTvCh4Density = finder.castView(view, R.id.tv_ch4_density, "field 'mTvCh4Density'");
        view = (View) finder.findRequiredView(source, R.id.rl_ch4_density, "field 'mLayCh4Density'");
        target.mLayCh4Density = finder.castView(view, R.id.rl_ch4_density, "field 'mLayCh4Density'");
        // The container with id rl_zero_water is stored in mLayWaterManager, and its clicks go to
        // onZeroWaterClick; here the field name does not follow the id.
        view = (View) finder.findRequiredView(source, R.id.rl_zero_water, "field 'mLayWaterManager' and method 'onZeroWaterClick'");
        target.mLayWaterManager = finder.castView(view, R.id.rl_zero_water, "field 'mLayWaterManager'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View arg0) {
                target.onZeroWaterClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_gs_detection, "field 'mLayGsDetection'");
        target.mLayGsDetection = finder.castView(view, R.id.rl_gs_detection, "field 'mLayGsDetection'");
        // SubButtonAnimatorListener and AddButtonAnimatorListener later make mImgSub and mImgAdd
        // visible, so those listeners read the fields this binder sets.
        view = (View) finder.findRequiredView(source, R.id.img_sub, "field 'mImgSub' and method 'onTempSubClick'");
        target.mImgSub = finder.castView(view, R.id.img_sub, "field 'mImgSub'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View arg0) {
                target.onTempSubClick();
            }
        });
        // Clicks go to onTempAddClick; with the shared debounce gate, a burst of quick taps yields
        // one call per re-enable cycle, not one per tap.
        view = (View) finder.findRequiredView(source, R.id.img_add, "field 'mImgAdd' and method 'onTempAddClick'");
        target.mImgAdd = finder.castView(view, R.id.img_add, "field 'mImgAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View arg0) {
                target.onTempAddClick();
            }
        });
        // The four left and right value and unit texts that follow are bound independently of
        // mTcvTemperature; nothing in this binder links them.
        view = (View) finder.findRequiredView(source, R.id.tcv_temperature, "field 'mTcvTemperature'");
        target.mTcvTemperature = finder.castView(view, R.id.tcv_temperature, "field 'mTcvTemperature'");
        view = (View) finder.findRequiredView(source, R.id.tv_temp_left, "field 'mTvTempLeft'");
        target.mTvTempLeft = finder.castView(view, R.id.tv_temp_left, "field 'mTvTempLeft'");
        view = (View) finder.findRequiredView(source, R.id.tv_temp_right, "field 'mTvTempRight'");
        target.mTvTempRight = finder.castView(view, R.id.tv_temp_right, "field 'mTvTempRight'");
        view = (View) finder.findRequiredView(source, R.id.tv_temp_unit_left, "field 'mTvTempUnitLeft'");
        target.mTvTempUnitLeft = finder.castView(view, R.id.tv_temp_unit_left, "field 'mTvTempUnitLeft'");
        view = (View) finder.findRequiredView(source, R.id.tv_temp_unit_right, "field 'mTvTempUnitRight'");
        target.mTvTempUnitRight = finder.castView(view, R.id.tv_temp_unit_right, "field 'mTvTempUnitRight'");
        view = (View) finder.findRequiredView(source, R.id.ll_run_status, "field 'mLlRunStatus'");
        target.mLlRunStatus = finder.castView(view, R.id.ll_run_status, "field 'mLlRunStatus'");
        view = (View) finder.findRequiredView(source, R.id.lay_runtime_density, "field 'mLayRuntimeDensity'");
        target.mLayRuntimeDensity = finder.castView(view, R.id.lay_runtime_density, "field 'mLayRuntimeDensity'");
        // Each of the three preset temperature texts routes to its own handler rather than to one
        // handler taking a value. Adding a preset needs a new field, a new method and a new block
        // here.
        view = (View) finder.findRequiredView(source, R.id.tv_temperature55, "field 'mTvTemperature55' and method 'onTemp55Click'");
        target.mTvTemperature55 = finder.castView(view, R.id.tv_temperature55, "field 'mTvTemperature55'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View arg0) {
                target.onTemp55Click();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_temperature60, "field 'mTvTemperature60' and method 'onTemp60Click'");
        target.mTvTemperature60 = finder.castView(view, R.id.tv_temperature60, "field 'mTvTemperature60'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View arg0) {
                target.onTemp60Click();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_temperature70, "field 'mTvTemperature70' and method 'onTemp70Click'");
        target.mTvTemperature70 = finder.castView(view, R.id.tv_temperature70, "field 'mTvTemperature70'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View arg0) {
                target.onTemp70Click();
            }
        });
        // This is the layout HighTemperatureAnimatorListener later makes visible; no click handler
        // is attached to it here.
        view = (View) finder.findRequiredView(source, R.id.lay_high_temperature, "field 'mLayHighTemperature'");
        target.mLayHighTemperature = finder.castView(view, R.id.lay_high_temperature, "field 'mLayHighTemperature'");
        // Id btn_lock lands in mImgLock, whose clicks go to onTempLockClick; the lock and no-lock
        // labels bound further down get no listeners.
        view = (View) finder.findRequiredView(source, R.id.btn_lock, "field 'mImgLock' and method 'onTempLockClick'");
        target.mImgLock = finder.castView(view, R.id.btn_lock, "field 'mImgLock'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View arg0) {
                target.onTempLockClick();
            }
        });
        // onDoneClick is reached only through this view.
        view = (View) finder.findRequiredView(source, R.id.tv_done, "field 'mTvDone' and method 'onDoneClick'");
        target.mTvDone = finder.castView(view, R.id.tv_done, "field 'mTvDone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View arg0) {
                target.onDoneClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
        target.mTvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_blur_overlay, "field 'mIvBlurOverlay'");
        target.mIvBlurOverlay = finder.castView(view, R.id.iv_blur_overlay, "field 'mIvBlurOverlay'");
        // mBtnPowerOn receives no click listener in this binder; only the field is set.
        view = (View) finder.findRequiredView(source, R.id.btn_power_on, "field 'mBtnPowerOn'");
        target.mBtnPowerOn = finder.castView(view, R.id.btn_power_on, "field 'mBtnPowerOn'");
        view = (View) finder.findRequiredView(source, R.id.rl_power_off_overlay, "field 'mRlPowerOffOverlay'");
        target.mRlPowerOffOverlay = finder.castView(view, R.id.rl_power_off_overlay, "field 'mRlPowerOffOverlay'");
        // mLayRoot is a plain field binding; if lay_root is missing from the layout, binding halts
        // here as with any other required id.
        view = (View) finder.findRequiredView(source, R.id.lay_root, "field 'mLayRoot'");
        target.mLayRoot = finder.castView(view, R.id.lay_root, "field 'mLayRoot'");
        view = (View) finder.findRequiredView(source, R.id.tv_run_time_label, "field 'mTvRunTimeLabel'");
        target.mTvRunTimeLabel = finder.castView(view, R.id.tv_run_time_label, "field 'mTvRunTimeLabel'");
        view = (View) finder.findRequiredView(source, R.id.tv_co_label, "field 'mTvCoLabel'");
        target.mTvCoLabel = finder.castView(view, R.id.tv_co_label, "field 'mTvCoLabel'");
        view = (View) finder.findRequiredView(source, R.id.tv_ch4_label, "field 'mTvCh4Label'");
        target.mTvCh4Label = finder.castView(view, R.id.tv_ch4_label, "field 'mTvCh4Label'");
        view = (View) finder.findRequiredView(source, R.id.tv_label_lock, "field 'mTvLabelLock'");
        target.mTvLabelLock = finder.castView(view, R.id.tv_label_lock, "field 'mTvLabelLock'");
        view = (View) finder.findRequiredView(source, R.id.tv_label_no_lock, "field 'mTvLabelNoLock'");
        target.mTvLabelNoLock = finder.castView(view, R.id.tv_label_no_lock, "field 'mTvLabelNoLock'");
        view = (View) finder.findRequiredView(source, R.id.tv_temperature_high_label, "field 'mTvTemperatureHighLabel'");
        target.mTvTemperatureHighLabel = finder.castView(view, R.id.tv_temperature_high_label, "field 'mTvTemperatureHighLabel'");
        view = (View) finder.findRequiredView(source, R.id.tv_temperature55_unit, "field 'mTvTemperature55Unit'");
        target.mTvTemperature55Unit = finder.castView(view, R.id.tv_temperature55_unit, "field 'mTvTemperature55Unit'");
        view = (View) finder.findRequiredView(source, R.id.tv_temperature60_unit, "field 'mTvTemperature60Unit'");
        target.mTvTemperature60Unit = finder.castView(view, R.id.tv_temperature60_unit, "field 'mTvTemperature60Unit'");
        view = (View) finder.findRequiredView(source, R.id.tv_temperature70_unit, "field 'mTvTemperature70Unit'");
        target.mTvTemperature70Unit = finder.castView(view, R.id.tv_temperature70_unit, "field 'mTvTemperature70Unit'");
        view = (View) finder.findRequiredView(source, R.id.ll_bottom_ctrl, "field 'mLlBottomCtrl'");
        target.mLlBottomCtrl = finder.castView(view, R.id.ll_bottom_ctrl, "field 'mLlBottomCtrl'");
        view = (View) finder.findRequiredView(source, R.id.tv_title_temp_setting, "field 'mTvTitleTempSetting'");
        target.mTvTitleTempSetting = finder.castView(view, R.id.tv_title_temp_setting, "field 'mTvTitleTempSetting'");
        // This is the last listener wired in bind; all eleven click handlers attached in this
        // method pass through the same debounce gate.
        view = (View) finder.findRequiredView(source, R.id.ib_toolbar_back, "field 'mIbToolbarBack' and method 'onTempSettingBackClick'");
        target.mIbToolbarBack = finder.castView(view, R.id.ib_toolbar_back, "field 'mIbToolbarBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View arg0) {
                target.onTempSettingBackClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_run_time_unit, "field 'mTvRunTimeUnit'");
        target.mTvRunTimeUnit = finder.castView(view, R.id.tv_run_time_unit, "field 'mTvRunTimeUnit'");
        // mToolbar is set last, so it stays unset whenever any earlier lookup or cast throws.
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    }

    /**
     * Only the fields are cleared, not the views themselves. Each listener attached in bind still
     * holds the target and keeps forwarding clicks if the view outlives this call.
     */
    @Override
    public void unbind(T target) {
        // The order mirrors bind but carries no meaning, since each assignment is independent;
        // calling unbind twice just assigns null again.
        target.mTvTemperature = null;
        target.mTvTemperatureUnit = null;
        target.mTvErrorDesc = null;
        target.mTvErrorCode = null;
        target.mTvErrorInfoEnter = null;
        target.mCvTemperature = null;
        target.mIvRunStatus = null;
        target.mTvRunStatus = null;
        target.mTvRunTime = null;
        target.mLayRunTime = null;
        target.mTvCoDensity = null;
        target.mLayCoDensity = null;
        target.mTvCh4Density = null;
        target.mLayCh4Density = null;
        target.mLayWaterManager = null;
        target.mLayGsDetection = null;
        target.mImgSub = null;
        target.mImgAdd = null;
        target.mTcvTemperature = null;
        target.mTvTempLeft = null;
        target.mTvTempRight = null;
        target.mTvTempUnitLeft = null;
        target.mTvTempUnitRight = null;
        target.mLlRunStatus = null;
        target.mLayRuntimeDensity = null;
        target.mTvTemperature55 = null;
        target.mTvTemperature60 = null;
        target.mTvTemperature70 = null;
        target.mLayHighTemperature = null;
        target.mImgLock = null;
        target.mTvDone = null;
        target.mTvToolbarTitle = null;
        target.mIvBlurOverlay = null;
        target.mBtnPowerOn = null;
        target.mRlPowerOffOverlay = null;
        target.mLayRoot = null;
        target.mTvRunTimeLabel = null;
        target.mTvCoLabel = null;
        target.mTvCh4Label = null;
        target.mTvLabelLock = null;
        target.mTvLabelNoLock = null;
        target.mTvTemperatureHighLabel = null;
        target.mTvTemperature55Unit = null;
        target.mTvTemperature60Unit = null;
        target.mTvTemperature70Unit = null;
        target.mLlBottomCtrl = null;
        target.mTvTitleTempSetting = null;
        target.mIbToolbarBack = null;
        target.mTvRunTimeUnit = null;
        // Any new field added to bind needs a matching null assignment here, or the fragment keeps
        // a reference to that view after unbind.
        target.mToolbar = null;
    }
}
