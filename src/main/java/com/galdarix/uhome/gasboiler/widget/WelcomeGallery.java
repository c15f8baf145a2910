/*
 * Gallery that turns each fling into one page step by replaying a D-pad key, instead of letting it
 * coast.
 */
package com.galdarix.uhome.gasboiler.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * The guide's pager: a fling moves one page.
 */
public class WelcomeGallery extends Gallery {

	public WelcomeGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A rightward swipe (e2 right of e1) goes to the previous page; missing events count as
		// moving to the next page.
		boolean toLeft = e1 != null && e2 != null && e2.getX() > e1.getX();
		onKeyDown(toLeft ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
		return true;
	}
}
