package com.galdarix.uhome.gasboiler.anim;

import android.view.View;

import com.nineoldandroids.view.ViewPropertyAnimator;

/**
 * 重设view的透明度
 */

public class AlphaForView {

	/**
	 * 直接设置控件的透明度
	 * @param view 需要设置的控件
	 * @param alphaValue 需要设置的值
	 * @return 设置好的控件
	 */
	public View setAlphaForView(View view, float alphaValue){
		
		ViewPropertyAnimator mAlpha = ViewPropertyAnimator.animate(view);
		mAlpha.alpha(alphaValue);
		// Duration 0 applies the alpha at once; the nineoldandroids animator also works before
		// Honeycomb.
		mAlpha.setDuration(0);
		mAlpha.start();
		return view;
	}
}
