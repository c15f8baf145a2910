/*
 * Wraps the fragment's _lambda$showBlur$7 as a Runnable, taking no arguments, so that whoever
 * posts or runs it decides the thread and timing of the call.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.waterheater;

final /* synthetic */ class WaterHeaterFragment$$Lambda$8 implements Runnable {
    /**
     * Held until the Runnable is discarded, so a delayed post keeps the fragment reachable until
     * it runs.
     */
    private final WaterHeaterFragment arg$1;

    private WaterHeaterFragment$$Lambda$8(WaterHeaterFragment fragment) {
        this.arg$1 = fragment;
    }

    private static Runnable get$Lambda(WaterHeaterFragment fragment) {
        return new WaterHeaterFragment$$Lambda$8(fragment);
    }

    public static Runnable lambdaFactory$(WaterHeaterFragment waterHeaterFragment) {
        return new WaterHeaterFragment$$Lambda$8(waterHeaterFragment);
    }

    public void run() {
        this.arg$1._lambda$showBlur$7();
    }
}
