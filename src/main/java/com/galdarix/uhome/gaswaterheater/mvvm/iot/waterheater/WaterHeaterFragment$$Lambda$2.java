/*
 * Wraps a WaterHeaterFragment as an RxJava Action1 whose call forwards each emitted item to the
 * fragment's _lambda$onViewCreated$1.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.waterheater;

import rx.functions.Action1;

final /* synthetic */ class WaterHeaterFragment$$Lambda$2 implements Action1 {
    private final WaterHeaterFragment arg$1;

    private WaterHeaterFragment$$Lambda$2(WaterHeaterFragment fragment) {
        this.arg$1 = fragment;
    }

    private static Action1 get$Lambda(WaterHeaterFragment fragment) {
        return new WaterHeaterFragment$$Lambda$2(fragment);
    }

    public static Action1 lambdaFactory$(WaterHeaterFragment waterHeaterFragment) {
        return new WaterHeaterFragment$$Lambda$2(waterHeaterFragment);
    }

    /**
     * The raw Action1 passes Object, and Void has no instances, so only null items get through;
     * any non-null item makes this cast throw ClassCastException.
     */
    public void call(Object obj) {
        this.arg$1._lambda$onViewCreated$1((Void) obj);
    }
}
