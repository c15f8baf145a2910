/*
 * Makes the fragment's add button visible when an animation starts, deferred by that animator's
 * own start delay.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.waterheater;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.view.View;

class AddButtonAnimatorListener extends AnimatorListenerAdapter {

        final WaterHeaterFragment fragment;

        AddButtonAnimatorListener(WaterHeaterFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            // A no-argument Handler binds to the calling thread's looper, and even a zero delay
            // queues the change rather than applying it at once.
            Handler handler = new Handler();
            handler.postDelayed(() -> fragment.mImgAdd.setVisibility(View.VISIBLE), animation.getStartDelay());
        }
    }
