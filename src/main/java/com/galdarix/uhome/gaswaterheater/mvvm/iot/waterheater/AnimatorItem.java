/*
 * Groups an animator with its target view and a delay value.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.waterheater;

import android.animation.Animator;
import android.view.View;

public class AnimatorItem {
    private Animator mAnimator;
    private View target;
    private int delay;
}
