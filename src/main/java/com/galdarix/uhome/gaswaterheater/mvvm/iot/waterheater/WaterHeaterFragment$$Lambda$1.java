/*
 * Adapts a WaterHeaterFragment to TemperatureControlView.OnValueChangedListener, so each float
 * value the control reports is handed unchanged to the fragment's _lambda$onViewCreated$0; the
 * fragment is bound once through lambdaFactory$ and kept for the listener's lifetime.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.waterheater;

import com.galdarix.uhome.gaswaterheater.ui.widget.TemperatureControlView;

final /* synthetic */ class WaterHeaterFragment$$Lambda$1 implements TemperatureControlView.OnValueChangedListener {
    private final WaterHeaterFragment arg$1;

    private WaterHeaterFragment$$Lambda$1(WaterHeaterFragment fragment) {
        this.arg$1 = fragment;
    }

    /**
     * Builds the same kind of adapter as lambdaFactory$; every call makes a new instance, nothing
     * is cached.
     */
    private static TemperatureControlView.OnValueChangedListener get$Lambda(WaterHeaterFragment fragment) {
        return new WaterHeaterFragment$$Lambda$1(fragment);
    }

    public static TemperatureControlView.OnValueChangedListener lambdaFactory$(WaterHeaterFragment waterHeaterFragment) {
        return new WaterHeaterFragment$$Lambda$1(waterHeaterFragment);
    }

    public void onValueChanged(float f) {
        this.arg$1._lambda$onViewCreated$0(f);
    }
}
