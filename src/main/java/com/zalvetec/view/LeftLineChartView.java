/*
 * Draws a vertical axis scale of seven labels, evenly spaced from 0 at the bottom edge up to max
 * near the top. The labels are plain numbers or end in "%". They are aligned to the left or right
 * edge, and an optional axis line can be drawn on that side. The view draws nothing until setData
 * supplies a YAxisBean and configures the shared paint. setMax and setRight only store values. The
 * view's size is read in onLayout, so labels use the size from the last layout.
 */
package com.zalvetec.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.zalvetec.bean.YAxisBean;
import com.zalvetec.utils.MathMaxUtils;
import com.slidingmenu.lib.R;

/**
 * Y轴坐标
 * 
 */
public class LeftLineChartView extends View {

	/**
	 * These are the two values setMax accepts as type; with any other type, onDraw draws no labels
	 * and draws only the optional axis line.
	 */
	public static final int TYPE_INTEGER = 0;
	public static final int TYPE_PERCENT = 1;

	private Paint paint;
	/**
	 * This is the value of the top label; labels step by max/6, so max 60 gives 0, 10, 20 up to
	 * 60.
	 */
	private float max = 0;
	/**
	 * Both sizes are read in onLayout and stay 0 until the first layout pass.
	 */
	private int width = 0;
	private int height = 0;

	private int type = 0;

	private int mTextPaddingRight = 0;

	private int mTextPaddingLeft = 0;

	private boolean isRight = false;

	private boolean isDrawLine = false;

	private YAxisBean yAxisBean = null;

	/**
	 * Space kept above the top label, read from the same dimension RectChartView translates its
	 * grid by.
	 */
	private int marginTop = 0;

	public LeftLineChartView(Context context) {
		super(context);
		init(context);
	}

	public LeftLineChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public LeftLineChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		paint = new Paint();
		marginTop = context.getResources().getDimensionPixelSize(
				R.dimen.default_margin_top);

	}

	/**
	 * Stores the scale without invalidating, so the new labels appear on the next redraw, such as
	 * the one setData triggers.
	 */
	public void setMax(float max, int type) {
		this.max = max;
		this.type = type;
	}
	
	public void setRight(boolean isRight){
		this.isRight = isRight;
	}


	/**
	 * Must run before anything is drawn, because onDraw skips everything while yAxisBean is null.
	 * The text size is twice the bean's font size.
	 */
	public void setData(YAxisBean yAxisBean, boolean isDrawLine) {
		this.yAxisBean = yAxisBean;
		this.isDrawLine = isDrawLine;
		paint.setTextSize(yAxisBean.getFontSize() * 2);
		paint.setColor(Color.parseColor("#9b9b9b"));
		paint.setStrokeWidth(yAxisBean.getLineWidth());
		invalidate();
	}

	/**
	 * 设置右边padding
	 * 
	 * @param textPaddingRight
	 */
	public void setTextPaddingRight(int textPaddingRight) {
		mTextPaddingRight = textPaddingRight;
	}

	/**
	 * 设置左边paddiing
	 * 
	 * @param paddingLeft
	 */
	public void setTextPaddingLeft(int paddingLeft) {
		mTextPaddingLeft = paddingLeft;
	}

	/**
	 * Label baselines start at the bottom edge and rise by (height - marginTop) / 6 in integer
	 * pixels. With height 600 and marginTop 60 the step is 90, giving baselines 600, 510 and so on
	 * up to 60. A remainder from the division leaves the top label slightly below marginTop.
	 */
	private void drawInteger(Canvas canvas) {
		if (isRight) {
			// 绘制坐标文本
			int y = height;
			for (int i = 0; i < 7; i++) {
				Rect rect = new Rect();
				// Each label is measured so its right edge ends mTextPaddingRight from the view's
				// right edge, whatever its length.
				paint.getTextBounds(
						String.valueOf(MathMaxUtils.getValueWithNum(
								(max / 6 * i), 1)), 0, String.valueOf(
								MathMaxUtils
										.getValueWithNum((max / 6 * i), 1))
								.length(), rect);
				int strwid = rect.width();
				canvas.drawText(String.valueOf(MathMaxUtils.getValueWithNum(
						(max / 6 * i), 1)), width - strwid - mTextPaddingRight,
						y, paint);
				y -= (height - marginTop) / 6;
			}
		} else {
			// 绘制坐标文本
			int y = height;
			for (int i = 0; i < 7; i++) {
				canvas.drawText(String.valueOf(MathMaxUtils.getValueWithNum(
						(max / 6 * i), 1)), mTextPaddingLeft, y, paint);
				y -= (height - marginTop) / 6;
			}
		}

	}

	private void drawPercent(Canvas canvas) {
		if (isRight) {
			// 绘制坐标文本
			int y = height;
			for (int i = 0; i < 7; i++) {
				Rect rect = new Rect();
				paint.getTextBounds(
						String.valueOf(MathMaxUtils.getValueWithNum(
								(max / 6 * i), 1)) + "%", 0, (String.valueOf(
								MathMaxUtils
										.getValueWithNum((max / 6 * i), 1)) + "%")
								.length(), rect);
				int strwid = rect.width();
				canvas.drawText(String.valueOf(MathMaxUtils.getValueWithNum(
						(max / 6 * i), 1)) + "%", width - strwid
						- mTextPaddingRight, y, paint);

				y -= (height - marginTop) / 6;
			}
		} else {
			// 绘制坐标文本
			int y = height;
			for (int i = 0; i < 7; i++) {
				canvas.drawText(String.valueOf(MathMaxUtils.getValueWithNum(
						(max / 6 * i), 1)) + "%", mTextPaddingLeft, y, paint);
				y -= (height - marginTop) / 6;
			}
		}

	}

	/**
	 * The line spans the full height and is inset from the chosen edge by its own stroke width, so
	 * the stroke stays inside the view.
	 */
	private void drawLine(Canvas canvas) {

		if (isRight) {
			canvas.drawLine(width - yAxisBean.getLineWidth(), 0, width
					- yAxisBean.getLineWidth(), height, paint);
		} else {
			canvas.drawLine(yAxisBean.getLineWidth(), 0,
					yAxisBean.getLineWidth(), height, paint);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (yAxisBean != null) {
			if (type == TYPE_INTEGER) {
				drawInteger(canvas);
			} else if (type == TYPE_PERCENT) {
				drawPercent(canvas);
			}
			if (isDrawLine) {
				drawLine(canvas);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		width = getWidth();
		height = getHeight();
		System.out.println("width-=======" + width);
	}
}
