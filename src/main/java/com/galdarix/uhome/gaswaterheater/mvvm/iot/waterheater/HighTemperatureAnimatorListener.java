/*
 * Makes the fragment's high-temperature layout visible when an animation starts, deferred by that
 * animator's start delay.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.waterheater;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.view.View;

class HighTemperatureAnimatorListener extends AnimatorListenerAdapter {

        final WaterHeaterFragment fragment;

        HighTemperatureAnimatorListener(WaterHeaterFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            Handler handler = new Handler();
            // fragment.mLayHighTemperature is read when the runnable runs, not when it is posted,
            // and the delay follows any setStartDelay done on the animator before start.
            handler.postDelayed(() -> fragment.mLayHighTemperature.setVisibility(View.VISIBLE), animation.getStartDelay());
        }
    }
