/*
 * Hooks a WaterHeaterFragment into a ValueAnimator, so each animation frame calls the fragment's
 * _lambda$showGsFinishSplash$6 with the animator.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.waterheater;

import android.animation.ValueAnimator;

final /* synthetic */ class WaterHeaterFragment$$Lambda$7 implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Strong reference, so the fragment stays reachable for as long as the animator keeps this
     * listener.
     */
    private final WaterHeaterFragment arg$1;

    private WaterHeaterFragment$$Lambda$7(WaterHeaterFragment fragment) {
        this.arg$1 = fragment;
    }

    private static ValueAnimator.AnimatorUpdateListener get$Lambda(WaterHeaterFragment fragment) {
        return new WaterHeaterFragment$$Lambda$7(fragment);
    }

    public static ValueAnimator.AnimatorUpdateListener lambdaFactory$(WaterHeaterFragment waterHeaterFragment) {
        return new WaterHeaterFragment$$Lambda$7(waterHeaterFragment);
    }

    /**
     * The animator itself is passed so the fragment can read the current animated value for this
     * frame.
     */
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.arg$1._lambda$showGsFinishSplash$6(valueAnimator);
    }
}
