/*
 * Lets a WaterHeaterFragment receive DeviceExtraManager data responses: each response object is
 * cast to Integer and passed to the fragment's _lambda$updateCurView$4.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.waterheater;

import com.galdarix.uhome.gaswaterheater.mvvm.base.DeviceExtraManager;

final /* synthetic */ class WaterHeaterFragment$$Lambda$5 implements DeviceExtraManager.GetDataListener {
    private final WaterHeaterFragment arg$1;

    private WaterHeaterFragment$$Lambda$5(WaterHeaterFragment fragment) {
        this.arg$1 = fragment;
    }

    private static DeviceExtraManager.GetDataListener get$Lambda(WaterHeaterFragment fragment) {
        return new WaterHeaterFragment$$Lambda$5(fragment);
    }

    public static DeviceExtraManager.GetDataListener lambdaFactory$(WaterHeaterFragment waterHeaterFragment) {
        return new WaterHeaterFragment$$Lambda$5(waterHeaterFragment);
    }

    /**
     * A null response passes the cast as null, while a response of any other type throws
     * ClassCastException here, before the fragment method is reached.
     */
    public void onDataResp(Object obj) {
        this.arg$1._lambda$updateCurView$4((Integer) obj);
    }
}
