/*
 * Runnable that, when run, calls _lambda$onAnimationStart$0 on the WaterHeaterFragment$5 instance
 * it was built with.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.waterheater;

final /* synthetic */ class WaterHeaterFragment$5$$Lambda$1 implements Runnable {
    private final WaterHeaterFragment$5 listener;

    private WaterHeaterFragment$5$$Lambda$1(WaterHeaterFragment$5 listener) {
        this.listener = listener;
    }

    private static Runnable get$Lambda(WaterHeaterFragment$5 listener) {
        return new WaterHeaterFragment$5$$Lambda$1(listener);
    }

    /**
     * Both this and get$Lambda return a new wrapper around the given listener on each call;
     * nothing is cached.
     */
    public static Runnable lambdaFactory$(WaterHeaterFragment$5 listener) {
        return new WaterHeaterFragment$5$$Lambda$1(listener);
    }

    @Override
    public void run() {
        this.listener._lambda$onAnimationStart$0();
    }
}
