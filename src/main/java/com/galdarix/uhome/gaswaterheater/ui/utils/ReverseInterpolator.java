/*
 * Returns |t − 1|: input 0 gives 1 and input 1 gives 0, so animations play backwards.
 */
package com.galdarix.uhome.gaswaterheater.ui.utils;

import android.view.animation.Interpolator;

/**
 * 反转插值器
 */
public class ReverseInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return Math.abs(input - 1f);
    }
}
