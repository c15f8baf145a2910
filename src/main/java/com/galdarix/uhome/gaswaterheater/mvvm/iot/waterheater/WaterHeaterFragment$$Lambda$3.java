/*
 * Wraps a WaterHeaterFragment as an RxJava Action1 whose call forwards each emitted item to the
 * fragment's _lambda$onViewCreated$2.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.waterheater;

import rx.functions.Action1;

final /* synthetic */ class WaterHeaterFragment$$Lambda$3 implements Action1 {
    private final WaterHeaterFragment arg$1;

    private WaterHeaterFragment$$Lambda$3(WaterHeaterFragment fragment) {
        this.arg$1 = fragment;
    }

    private static Action1 get$Lambda(WaterHeaterFragment fragment) {
        return new WaterHeaterFragment$$Lambda$3(fragment);
    }

    public static Action1 lambdaFactory$(WaterHeaterFragment waterHeaterFragment) {
        return new WaterHeaterFragment$$Lambda$3(waterHeaterFragment);
    }

    /**
     * Because Void has no instances, the source must emit null; any non-null item fails this cast
     * with ClassCastException before the fragment runs.
     */
    public void call(Object obj) {
        this.arg$1._lambda$onViewCreated$2((Void) obj);
    }
}
