/*
 * Draws a half pie. setData rescales the given slices so that together they sweep 140 degrees from
 * 245, using Canvas angles (0 at 3 o'clock, growing clockwise). It chains each slice's start to
 * the previous slice's end, and computes a rim point and a point 30 px further out on each slice's
 * middle angle. onDraw then fills each slice as a wedge and adds leader lines and percentage
 * labels. Each slice brings its own Paint, used for its wedge, lines and text alike.
 */
package com.zalvetec.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * 半饼状图
 */

public class CircleHalfPieView extends View {
	private Context context = null;
	/**圆心的X坐标*/
	private int mPointX = 0;
	/**圆心的Y坐标*/
	private int mPointY = 0;
	/**圆的半径*/
	private float mRadius = 0;
	// 延长线的单位长度
	private final float moreRadius = 30;
	// 水平线的长度
	private final float linesWidth = 80;
	/**
	 * Holds the same CirclePie objects passed to setData, changed in place with their new angles
	 * and points; clean empties it.
	 */
	private ArrayList<CirclePie> halfCirclePieList;
	private static float density;
	/**
	 * Static, so every instance of this class shares it and each construction rewrites it; it is
	 * both the oval inset in drawInCenter and the amount taken off the radius.
	 */
	public static float STROKE = 0;

	public CircleHalfPieView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	/**
	 * 初始化数据
	 */
	private void init() {
		density = context.getResources().getDisplayMetrics().density;
		halfCirclePieList = new ArrayList<CirclePie>();
		
		STROKE = dip2px(context, 40);
		// Center and radius come from a fixed 200dp square, not from the view's measured size; at
		// density 2 this gives center (200, 200), STROKE 80 and radius 120.
		mPointX = dip2px(context, 200)/2;
		mPointY = dip2px(context, 200)/2;
		mRadius = dip2px(context, 200)/2 - STROKE;
	}
	
	/**
	 * 清除数据，重新绘制
	 */
	public void clean() {
		halfCirclePieList.clear();
		invalidate();
	}
	/**
	 * 设置数据
	 * @param circlePieList集合
	 */
	public void setData(ArrayList<CirclePie> circlePieList) {
		if(circlePieList != null){
			// The raw sweeps are summed so each slice but the last can be scaled to its share of
			// 140 degrees; an empty list only clears the chart and invalidates.
			float allAngle = 0;
			halfCirclePieList.clear();
			int sum = circlePieList.size();
			for(int i = 0; i < circlePieList.size(); i++) {
				allAngle += circlePieList.get(i).sweepAngle;
			}
			
			for(int i = 0; i < circlePieList.size(); i++) {
				CirclePie circlePie = circlePieList.get(i);
				
				if(i > 0) {
					// halfCirclePieList was cleared above and gains one entry per pass, so index i
					// - 1 is always the previous slice.
					circlePie.startAngle = halfCirclePieList.get(i - 1).endAngle;
				} else {
					/**饼状开始的角度*/
					circlePie.startAngle = 245;
				}
                /***** 饼状图扇形的角度 */
				if(i == sum -1) {
					float tempNum = 0;
					for(int j = 0; j < halfCirclePieList.size(); j++) {
						tempNum += halfCirclePieList.get(j).sweepAngle;
					}
					// The last slice takes what is left of 140, so the chart ends exactly at 385
					// despite float rounding; raw sweeps 1 and 3 give 35 (245 to 280), then 105
					// (280 to 385). A single slice gets all 140.
					circlePie.sweepAngle = 140 - tempNum;
				} else {
					// If the input sweeps sum to 0, the slices share 140° equally, so no sweep
					// becomes NaN.
					circlePie.sweepAngle = allAngle == 0 ? 140f / sum : circlePie.sweepAngle / allAngle * 140;
				}
				circlePie.endAngle = circlePie.startAngle + circlePie.sweepAngle;
				
				halfCirclePieList.add(circlePie);
			}
			// 计算每个扇形分配的点
			computeEveryPointXY(halfCirclePieList);
			invalidate();
		}
	}
	/**
	 * Each point lies on the slice's middle angle, (start + end) / 2, in radians: the start point
	 * on the circle of radius mRadius, the end point 30 px beyond it. With center (200, 200),
	 * radius 120 and middle 280 degrees, the start point is about (220.8, 81.8).
	 */
	private void computeEveryPointXY(ArrayList<CirclePie> list) {
		for(int i = 0; i < list.size(); i++) {
			
			list.get(i).startX = (float)(mRadius * Math.cos((list.get(i).endAngle - (list.get(i).endAngle - list.get(i).startAngle) / 2) * Math.PI / 180 )) + mPointX;
			list.get(i).startY = (float)(mRadius * Math.sin((list.get(i).endAngle - (list.get(i).endAngle - list.get(i).startAngle) / 2) * Math.PI / 180 )) + mPointY;
			
			list.get(i).endX = (float)((mRadius + moreRadius) * Math.cos((list.get(i).endAngle - (list.get(i).endAngle - list.get(i).startAngle) / 2) * Math.PI / 180 )) + mPointX;
			list.get(i).endY = (float)((mRadius + moreRadius) * Math.sin((list.get(i).endAngle - (list.get(i).endAngle - list.get(i).startAngle) / 2) * Math.PI / 180 )) + mPointY;
			System.out.println("list.get(i).startX   " + list.get(i).startX);
		}
		 
	}
	/**
	 * 绘制延长线和水平线
	 * @param canvas
	 * @param list
	 */
	private void drawLine(Canvas canvas , ArrayList<CirclePie> list) {
		for(int i = 0; i < list.size(); i++) {
			// 占得角度小于5的过滤掉
			if(list.get(i).sweepAngle < 5) {
				continue;
			}
			// 得到每个扇形的中间角度
			float tempAngle = list.get(i).endAngle - (list.get(i).endAngle - list.get(i).startAngle) / 2;
			// 第一  四区象限里面的角度
			if(tempAngle > 270 || tempAngle < 90) {
				// 第一象限最近点和第四象限最近点在一起里面的角度
				if(tempAngle > 340 || tempAngle < 20) {
					// Middle angles near 0, including those past 360 such as 377.5 for a slice
					// from 370 to 385, get only a horizontal line running 80 px right from the rim
					// point.
					canvas.drawLine(list.get(i).startX, list.get(i).startY, list.get(i).startX + linesWidth, list.get(i).startY, list.get(i).paint);
				} else {
					canvas.drawLine(list.get(i).startX, list.get(i).startY, list.get(i).endX, list.get(i).endY, list.get(i).paint);
					canvas.drawLine(list.get(i).endX, list.get(i).endY, list.get(i).endX + linesWidth, list.get(i).endY, list.get(i).paint);
				}
			} else {
				// 第二 第三象限
				if(tempAngle > 160 && tempAngle < 200) {
					// Middle angles between 160 and 200 get a horizontal line running left; other
					// left-side angles get the radial leader, then 80 px to the left.
					canvas.drawLine(list.get(i).startX, list.get(i).startY, list.get(i).startX - linesWidth, list.get(i).startY, list.get(i).paint);
				} else {
					canvas.drawLine(list.get(i).startX, list.get(i).startY, list.get(i).endX, list.get(i).endY, list.get(i).paint);
					canvas.drawLine(list.get(i).endX, list.get(i).endY, list.get(i).endX - linesWidth, list.get(i).endY, list.get(i).paint);
				}
			}
			// 第一象限 绘制文字
			if(tempAngle > 0 && tempAngle < 90) {
				if(tempAngle < 20) {
					// Labels sit at the outer point even when only a horizontal line was drawn;
					// the y offset of -3, +3, +8 or +17 px is picked by the middle angle's band.
					drawText(canvas, list.get(i).endX, list.get(i).endY + 8, list.get(i).value + "%", list.get(i).paint);
				} else {
					drawText(canvas, list.get(i).endX, list.get(i).endY - 3, list.get(i).value + "%", list.get(i).paint);
				}
			} else if(tempAngle >= 90 && tempAngle < 180){
				// 第二象限
				if(tempAngle > 160) {
					// On the left half the label starts 60 px left of the outer point.
					drawText(canvas, list.get(i).endX - 60, list.get(i).endY + 8, list.get(i).value + "%", list.get(i).paint);
				} else {
					drawText(canvas, list.get(i).endX - 60, list.get(i).endY - 3, list.get(i).value + "%", list.get(i).paint);
				}
			} else if(tempAngle >= 180 && tempAngle < 270){
				// 第三象限
				if(tempAngle < 200) {
					drawText(canvas, list.get(i).endX - 60, list.get(i).endY - 3, list.get(i).value + "%", list.get(i).paint);
				} else {
					drawText(canvas, list.get(i).endX - 60, list.get(i).endY + 17, list.get(i).value + "%", list.get(i).paint);
				}
			} else {
				// 第四象限
				if(tempAngle > 340) {
					// A middle angle of 360 or more fails the three ranges above and lands here,
					// so 377.5 takes the +3 offset.
					drawText(canvas, list.get(i).endX, list.get(i).endY + 3, list.get(i).value + "%", list.get(i).paint);
				} else {
					drawText(canvas, list.get(i).endX, list.get(i).endY + 17, list.get(i).value + "%", list.get(i).paint);
				}
			}
		}
	}
	private void drawText(Canvas canvas, float x, float y, String value, Paint paint) {
		canvas.drawText(value, x, y, paint);
	}
	
	/**
	 * 绘制中间扇形
	 * @param canvas
	 * @param circlePie
	 */
	private void drawInCenter(Canvas canvas, CirclePie circlePie) {
		// The wedge oval is inset STROKE on every side of the actual view bounds, while the leader
		// points use the fixed 200dp center and radius.
		RectF oval = new RectF(STROKE, STROKE, this.getWidth() - STROKE,this.getHeight() - STROKE);
		canvas.drawArc(oval, circlePie.startAngle, circlePie.sweepAngle, true, circlePie.paint);
	}
	@Override
	public void onDraw(Canvas canvas) {
		// Wedges are drawn first so lines and labels land on top of them.
		for(int i = 0; i < halfCirclePieList.size(); i++) {
			drawInCenter(canvas, halfCirclePieList.get(i));
		}
		drawLine(canvas, halfCirclePieList);
	}
	 /**
     * dip转pixel(px)
     * @param context
     * @param dipValue
     * @return
     */
    public static int dip2px(Context context, float dipValue) {
    	// Rounds half up by adding 0.5 before truncating: 25dp at density 1.5 is 37.5 + 0.5 = 38
    	// px. It also rewrites the shared static density.
    	density = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * density + 0.5f);
	}
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}
}
