/*
 * Adds a flag that, when set, makes the pager neither intercept nor handle touches, so children
 * still receive them while page drags are ignored. setCurrentItem is not affected.
 */
package com.galdarix.uhome.gaswaterheater.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be switched off.
 */
public class LockableViewPager extends ViewPager {

    private boolean mSwipeLocked;

    public LockableViewPager(Context context) {
        super(context);
    }

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeLocked(boolean swipeLocked) {
        mSwipeLocked = swipeLocked;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When locked, super is never called, so the pager's own drag tracking does not see the
        // events.
        return !mSwipeLocked && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !mSwipeLocked && super.onInterceptTouchEvent(ev);
    }
}
