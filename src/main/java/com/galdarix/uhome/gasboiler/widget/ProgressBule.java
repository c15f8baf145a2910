/*
 * A ProgressBar that paints a blue fill from the left edge to the progress point and right-aligns
 * a white volume label, such as 12.0m³, at the end of that fill. setText1 builds the label. onDraw
 * measures that label, so setText1 must run before the first draw.
 */
package com.galdarix.uhome.gasboiler.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import java.text.DecimalFormat;

public class ProgressBule extends ProgressBar {
	private boolean isBule;

	public ProgressBule(Context context, boolean isBule) {
		super(context);
		this.isBule = isBule;
		initText();
	}

	public ProgressBule(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initText();

	}

	public ProgressBule(Context context, AttributeSet attrs) {
		super(context, attrs);
		initText();

	}

	/** 写在进度条上面数字的画笔 */
	private Paint mPaint;

	/** 背景画笔 */
	private Paint backgroundPaint;

	/** 要现实的文字 */
	private String text;
	/** 文字显示的大小 */
	private static final int TEXT_SIZE = 25;

	public void setText1(float progress) {
		setText(progress);
	}

	@Override
	public synchronized void setProgress(int progress) {
		super.setProgress(progress);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Rect rect = new Rect();
		int textLen;
		textLen = (int) mPaint.measureText(text);

		// 将文字画到进度条上面
		mPaint.getTextBounds(text, 0, text.length(), rect);
		int textX;

		// The fill ends at progress/100 of the width regardless of getMax(). Progress 25 on 400 px
		// gives 100, and a 50 px label then starts at 50.
		textX = getProgress() * getWidth() / 100;
		int textX1 = getWidth() / 2 - rect.centerX();// 文字在控件中心点 x 轴坐标；
		// Subtracting the bounds' centre aligns the text's vertical middle with the bar's middle.
		int textY1 = getHeight() / 2 - rect.centerY();// 文字在控件中心点 y 轴坐标；
		canvas.drawRect(0, 0, textX, getHeight(), backgroundPaint);
		canvas.drawText(text, textX - textLen, textY1, mPaint);

	}

	/**
	 * 初始化
	 */
	private void initText() {
		this.mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setColor(Color.WHITE);
		mPaint.setTextSize(TEXT_SIZE);
		/** 初始化画笔 */
		backgroundPaint = new Paint();
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setColor(0xFF09A3EA);
	}

	private void setText() {
		setText(getProgress());
	}

	private void setText(float progress) {
		// Formats to one decimal place with DecimalFormat's default half-even rounding: 12 becomes
		// 12.0 and 0.25 becomes 0.2.
		DecimalFormat fnum = new DecimalFormat("##0.0");
		String monthGas = fnum.format(progress);
		StringBuilder sb = new StringBuilder();
		sb.append(monthGas).append("m³");
		text = sb.toString();
		int percent = (int) (progress * 100) / getMax();
	}

}
