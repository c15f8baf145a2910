/*
 * Makes the fragment's sub button visible when an animation starts, deferred by the animator's
 * start delay.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.waterheater;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.view.View;

class SubButtonAnimatorListener extends AnimatorListenerAdapter {

        final WaterHeaterFragment fragment;

        SubButtonAnimatorListener(WaterHeaterFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            // The delay comes from the animator itself, so changing its start delay also moves
            // when the button appears; a zero delay still waits for the next looper pass.
            Handler handler = new Handler();
            handler.postDelayed(() -> fragment.mImgSub.setVisibility(View.VISIBLE), animation.getStartDelay());
        }
    }
