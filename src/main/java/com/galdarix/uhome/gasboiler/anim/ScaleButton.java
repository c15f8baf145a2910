/*
 * Shrinks an image button to 90% on touch down and restores full size on up or cancel, leaving
 * click handling to ImageButton.
 */
package com.galdarix.uhome.gasboiler.anim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;

/**
 * A button that shrinks a little while pressed.
 */
public class ScaleButton extends ImageButton {

	public ScaleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			setScaleX(0.9f);
			setScaleY(0.9f);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setScaleX(1f);
			setScaleY(1f);
			break;
		default:
			break;
		}
		// Returning super's result keeps normal click and press-state behaviour.
		return super.onTouchEvent(event);
	}
}
