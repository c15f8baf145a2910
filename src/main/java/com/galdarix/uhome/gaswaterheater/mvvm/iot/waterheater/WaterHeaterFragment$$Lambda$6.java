/*
 * Supplies a Comparator that orders uSDKDeviceAlarm objects by delegating to the fragment's static
 * _lambda$showErrorText$5.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.waterheater;

import com.galdarix.uhome.usdk.api.uSDKDeviceAlarm;

import java.util.Comparator;

final /* synthetic */ class WaterHeaterFragment$$Lambda$6 implements Comparator {
    /**
     * The comparator has no fields, so one shared instance serves every caller of lambdaFactory$.
     */
    private static final WaterHeaterFragment$$Lambda$6 instance = new WaterHeaterFragment$$Lambda$6();

    private WaterHeaterFragment$$Lambda$6() {
    }

    public static Comparator lambdaFactory$() {
        return instance;
    }

    public int compare(Object obj, Object obj2) {
        return WaterHeaterFragment._lambda$showErrorText$5((uSDKDeviceAlarm) obj, (uSDKDeviceAlarm) obj2);
    }
}
