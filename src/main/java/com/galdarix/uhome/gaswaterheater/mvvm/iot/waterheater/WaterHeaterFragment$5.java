package com.galdarix.uhome.gaswaterheater.mvvm.iot.waterheater;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.view.View;

/**
 * The fifth listener of WaterHeaterFragment's temperature setting: like the Add/Sub/HighTemperature
 * listeners it makes its view, the bottom bar with "done", visible getStartDelay() ms after the
 * fade-in starts.
 */
class WaterHeaterFragment$5 extends AnimatorListenerAdapter {

    final WaterHeaterFragment fragment;

    WaterHeaterFragment$5(WaterHeaterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Handler handler = new Handler();
        handler.postDelayed(WaterHeaterFragment$5$$Lambda$1.lambdaFactory$(this), animation.getStartDelay());
    }

    void _lambda$onAnimationStart$0() {
        if (fragment.mLlBottomCtrl != null) {
            fragment.mLlBottomCtrl.setVisibility(View.VISIBLE);
        }
    }
}
