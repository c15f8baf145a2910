package com.zalvetec.view;

import android.graphics.Paint;

/**
 * Mutable slice record whose angles and points the pie views overwrite in place. Angles are Canvas
 * degrees.
 */
public class CirclePie {
	/**圆开始的角度*/
	public float startAngle;
	/**圆结束的角度*/
	public float endAngle;
	/**圆占的角度*/
	public float sweepAngle;
	/**画笔*/
	public Paint paint;
	/**开始X坐标*/
	public float startX;
	/**开始Y坐标*/
	public float startY;
	/**终点X坐标*/
	public float endX;
	/**终点Y坐标*/
	public float endY;
	/**占比例*/
	public float value;
}
