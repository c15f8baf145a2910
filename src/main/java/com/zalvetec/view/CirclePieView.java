/*
 * Draws a full pie from an IncomePieBean. setIncomePieBean turns each section's value into a
 * percentage label and a sweep proportional to value / maxValue, and chains the slices clockwise
 * from 0 degrees. It gives each slice a fill Paint in the section's color and computes rim and
 * outer points on each slice's middle angle. onLayout sets center and radius from the view's size
 * and recomputes those points. onDraw fills the wedges, then adds leader lines and labels for
 * slices of at least 10 degrees.
 */
package com.zalvetec.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zalvetec.bean.IncomePieBean;
import com.zalvetec.utils.MathMaxUtils;

import java.util.ArrayList;

/**
 * 饼状图
 */

public class CirclePieView extends View {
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
	 * Count of input sections, not of kept slices; the index equal to sum - 1 marks the slice that
	 * takes the remaining angle.
	 */
	private int sum;
	private ArrayList<CirclePie> circlePieList;
	/**
	 * Rebuilt by each drawLine call with the slices whose sweep is under 10 degrees.
	 */
	private ArrayList<CirclePie> halfCirclePieList;
	private static float density;
	/**
	 * Static, so every instance of this class shares it and each construction rewrites it; at
	 * density 2 it is 100 px, used as the oval inset and taken off the radius.
	 */
	public static float STROKE = 0;

	public CirclePieView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	/**
	 * 初始化数据
	 */
	private void init() {
		density = context.getResources().getDisplayMetrics().density;
		circlePieList = new ArrayList<CirclePie>();
		halfCirclePieList = new ArrayList<CirclePie>();
		
		STROKE = dip2px(context, 50);;
	}
	
	/**
	 * 设置数据
	 * @param incomePieBean
	 */
	public void setIncomePieBean(IncomePieBean incomePieBean) {
		// Cleared before the null check, so a null bean or null sections leaves an empty chart
		// after invalidate.
		circlePieList.clear();
		if(incomePieBean != null && incomePieBean.sections != null){
			sum = incomePieBean.sections.size();
			for(int i = 0; i < sum; i++ ) {
				// A section whose value or stroke_color fails to parse is skipped. The next
				// section starts where the last kept section ended.
				try {
					CirclePie circlePie = new CirclePie();
					float section = Float.parseFloat(incomePieBean.sections.get(i).value);
					// The label is the section's share of maxValue in percent, passed through
					// getValueWith2Num; 50 of 200 gives 25 before that call.
					float f= MathMaxUtils.getValueWith2Num((section / incomePieBean.maxValue) * 100);
					circlePie.value = f;
					// 计算占的角度
					
					if(circlePieList.size() > 0) {
						// Starts at the end of the last kept slice, not of input i - 1, so skipped
						// sections leave no gap.
						circlePie.startAngle = circlePieList.get(circlePieList.size() - 1).endAngle;
					} else {
						/**饼状开始的角度*/
						circlePie.startAngle = 0;
					}
	                /***** 饼状图扇形的角度 */
					if(i == sum -1) {
						float tempNum = 0;
						for(int j = 0; j < circlePieList.size(); j++) {
							tempNum += circlePieList.get(j).sweepAngle;
						}
						// The section at the last input index takes 360 minus the kept sweeps, so
						// the pie closes at 360 despite rounding; with maxValue 200 and values 50
						// and 150, the first sweeps 50 / 200 * 360 = 90 before getValueWith2Num
						// and the last fills the rest.
						circlePie.sweepAngle = 360 - tempNum;
					} else {
						float d = (section / incomePieBean.maxValue) * 360;
						circlePie.sweepAngle = MathMaxUtils.getValueWith2Num(d);
					}
					circlePie.endAngle = circlePie.startAngle + circlePie.sweepAngle;
					// 创建画笔
					Paint paint = new Paint();
					paint.setAntiAlias(true);
					paint.setStrokeWidth(1);
					paint.setTextSize(18);
					paint.setStyle(Paint.Style.FILL);
					paint.setColor(Color.parseColor(incomePieBean.sections.get(i).stroke_color));
					circlePie.paint = paint;
					circlePieList.add(circlePie);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		}
		// 计算每个扇形分配的点
		computeEveryPointXY(circlePieList);
		invalidate();
	}
	private void computeEveryPointXY(ArrayList<CirclePie> list) {
		for(int i = 0; i < list.size(); i++) {
			// Points lie on the middle angle (start + end) / 2: the start point on the circle of
			// radius mRadius, the end point 30 px further out. With center (300, 300), radius 200
			// and a slice from 0 to 90, the start point is about (441.4, 441.4).
			list.get(i).startX = (float)(mRadius * Math.cos((list.get(i).endAngle - (list.get(i).endAngle - list.get(i).startAngle) / 2) * Math.PI / 180 )) + mPointX;
			list.get(i).startY = (float)(mRadius * Math.sin((list.get(i).endAngle - (list.get(i).endAngle - list.get(i).startAngle) / 2) * Math.PI / 180 )) + mPointY;
			
			list.get(i).endX = (float)((mRadius + moreRadius) * Math.cos((list.get(i).endAngle - (list.get(i).endAngle - list.get(i).startAngle) / 2) * Math.PI / 180 )) + mPointX;
			list.get(i).endY = (float)((mRadius + moreRadius) * Math.sin((list.get(i).endAngle - (list.get(i).endAngle - list.get(i).startAngle) / 2) * Math.PI / 180 )) + mPointY;
		}
	}
	/**
	 * 绘制延长线和水平线
	 * @param canvas
	 * @param list
	 */
	private void drawLine(Canvas canvas , ArrayList<CirclePie> list) {
		// Emptied at the start of each draw so narrow slices from earlier draws do not pile up.
		halfCirclePieList.clear();
		for(int i = 0; i < list.size(); i++) {
			// 占得角度小于10的过滤掉
			if(list.get(i).sweepAngle < 10) {
				halfCirclePieList.add(list.get(i));
				continue;
			}
			// 得到每个扇形的中间角度
			float tempAngle = list.get(i).endAngle - (list.get(i).endAngle - list.get(i).startAngle) / 2;
			// 第一  四区象限里面的角度
			if(tempAngle > 270 || tempAngle < 90) {
				// 第一象限最近点和第四象限最近点在一起里面的角度
				if(tempAngle > 340 || tempAngle < 20) {
					canvas.drawLine(list.get(i).startX, list.get(i).startY, list.get(i).startX + linesWidth, list.get(i).startY, list.get(i).paint);
				} else {
					canvas.drawLine(list.get(i).startX, list.get(i).startY, list.get(i).endX, list.get(i).endY, list.get(i).paint);
					canvas.drawLine(list.get(i).endX, list.get(i).endY, list.get(i).endX + linesWidth, list.get(i).endY, list.get(i).paint);
				}
			} else {
				// 第二 第三象限
				if(tempAngle > 160 && tempAngle < 200) {
					canvas.drawLine(list.get(i).startX, list.get(i).startY, list.get(i).startX - linesWidth, list.get(i).startY, list.get(i).paint);
				} else {
					canvas.drawLine(list.get(i).startX, list.get(i).startY, list.get(i).endX, list.get(i).endY, list.get(i).paint);
					canvas.drawLine(list.get(i).endX, list.get(i).endY, list.get(i).endX - linesWidth, list.get(i).endY, list.get(i).paint);
				}
			}
			// 第一象限 绘制文字
			if(tempAngle > 0 && tempAngle < 90) {
				if(tempAngle < 20) {
					// Labels go at the outer point, or 60 px left of it on the left half, with a y
					// offset chosen by the angle band.
					drawText(canvas, list.get(i).endX, list.get(i).endY + 8, list.get(i).value + "%", list.get(i).paint);
				} else {
					drawText(canvas, list.get(i).endX, list.get(i).endY - 3, list.get(i).value + "%", list.get(i).paint);
				}
			} else if(tempAngle >= 90 && tempAngle < 180){
				// 第二象限
				if(tempAngle > 160) {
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
					// Here angles above 340 use no y offset, where the half pie adds 3 px.
					drawText(canvas, list.get(i).endX, list.get(i).endY, list.get(i).value + "%", list.get(i).paint);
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
		// The oval is inset STROKE on each side of the view; its horizontal radius, width / 2 -
		// STROKE, matches mRadius from onLayout.
		RectF oval = new RectF(STROKE, STROKE, this.getWidth() - STROKE,this.getHeight() - STROKE);
		canvas.drawArc(oval, circlePie.startAngle, circlePie.sweepAngle, true, circlePie.paint);
	}
	@Override
	public void onDraw(Canvas canvas) {
		// Wedges first, so lines and labels are drawn over them.
		for(int i = 0; i < circlePieList.size(); i++) {
			drawInCenter(canvas, circlePieList.get(i));
		}
		drawLine(canvas, circlePieList);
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
		// Center and radius follow the laid-out size on every layout pass, and the points are
		// recomputed because setIncomePieBean may have run before the size was known; the radius
		// uses width only.
		mPointX = this.getWidth()/2;
		mPointY = this.getHeight()/2;
		mRadius = this.getWidth()/2 - STROKE;
		computeEveryPointXY(circlePieList);
	}
}
