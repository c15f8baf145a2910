/*
 * Spins an ImageView once per 2000 ms about its own centre and stops it on request. Stopping
 * clears whatever animation the view holds.
 */
package com.galdarix.uhome.gasboiler.anim;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * @ClassName: RotateAnim
 * @Description: 旋转动画的工具类
 */

public class RotateAnim {

	/**
	 * 正在检测功能的动画
	 * 
	 * @param iv
	 */
	public void startWaterCircleAnimation(ImageView iv) {
		RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnimation.setDuration(2000);
		// Three repeats follow the first pass, so 4 turns run in 8000 ms unless cleared sooner.
		rotateAnimation.setRepeatCount(3);
		rotateAnimation.setRepeatMode(Animation.RESTART);
		iv.startAnimation(rotateAnimation);
	}

	/**
	 * 暂停检测功能动画
	 * 
	 * @param iv
	 *            目标
	 */
	public void stopWaterCircleAnimation(ImageView iv) {
		// Removes the current animation, ending the spin at once.
		iv.clearAnimation();
	}
}
