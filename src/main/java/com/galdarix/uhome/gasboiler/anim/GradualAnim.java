/*
 * Fades a ScaleButton in or out over 1000 ms with a view AlphaAnimation. Each call also records
 * the fade direction in a flag shared by all instances.
 */
package com.galdarix.uhome.gasboiler.anim;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * @ClassName: GradualAnim
 * @Description: 用于界面逐渐显示的动画
 */

public class GradualAnim {

	/**
	 * Static, so one value is shared by every GradualAnim: true after the last call was a fade-in,
	 * false after a fade-out.
	 */
	public static boolean isShowAnim = false;

	/**
	 * 展示view
	 * 
	 * @param view
	 *            目标view
	 */
	public void alphaShowAnim(ScaleButton view) {
		isShowAnim = true;
		Animation aa = new AlphaAnimation(0.0f, 1.0f);
		aa.setDuration(1000);
		view.startAnimation(aa);
		// Visibility is set right after the animation starts.
		view.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏view
	 * 
	 * @param view
	 *            目标view
	 */
	public void alphaDisappearAnim(ScaleButton view) {
		isShowAnim = false;
		Animation aa = new AlphaAnimation(1.0f, 0.0f);
		aa.setDuration(1000);
		view.startAnimation(aa);
		// 消失后隐藏
		view.setVisibility(View.INVISIBLE);
	}

}
