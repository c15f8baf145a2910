/*
 * Draws a square countdown dial: the current number and a seconds unit near the middle, and a ring
 * split into a coloured arc for mCountDownNum and a default-coloured arc for the rest of mMaxNum.
 * Sizes, colours and the ring width come from the CountDownCircle styled attributes, read by index
 * in the constructor. setCutDownNum stores the value and redraws. onDraw measures the number into
 * mPrimaryRect before positioning it with getPrimaryLineX, which reads that rect.
 */
package com.galdarix.uhome.gasboiler.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galdarix.uhome.gasboiler.R;

public class CountDownCircleView extends View {

    /**
     * 字体大小
     */
    private static final float DEFAULT_TEXT_SIZE = 15f;
    private float mTextStringSize = 30f;

    /**
     * 圆环的宽度
     */
    private static final float DEFAULT_ROUND_WIDTH = 5f;

    /**
     * 未走的圆环颜色
     */
    private int mDefaultColor;

    /**
     * 走过的圆环颜色
     */
    private int mCircleColor;

    /**
     * 画笔
     */
    private Paint mPaint;

    /**
     * 圆环的宽度
     */
    private float mRoundWidth;

    /**
     * 文字相对竖直中心的偏移
     */
    private float mMarginVerticalCenter;

    /**
     * 倒计时数字
     */
    private int mCountDownNum;

	/**
     * 字体颜色
     */
    private int mPrimaryTextStringColor;

    /**
     * 单位文字
     */
    private String mTextUnitString;
    private float mTextUnitStringSize;

    private int mMaxNum = 60;
    private PointF mCenterPointF = new PointF();

    private Rect mPrimaryRect;
    private String mTextString;
    private float mMaxCountDownNumWidth;

    public CountDownCircleView(Context context) {
        this(context, null, 0);
    }

    public CountDownCircleView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CountDownCircleView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        // Indices follow the attribute order of the CountDownCircle styleable, and defaults apply
        // where the layout omits an attribute. recycle() returns the array once every value is
        // read.
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.CountDownCircle);
        mMarginVerticalCenter = context.getResources().getDimension(R.dimen.view_circle_text_margin_center_vertical_line);
        mRoundWidth = attributes.getDimension(2, DEFAULT_ROUND_WIDTH);
        mTextStringSize = attributes.getDimension(4, 50);
        // -1 is 0xFFFFFFFF, so the text defaults to opaque white.
        mPrimaryTextStringColor = attributes.getColor(3, -1);
        mTextUnitString = context.getResources().getString(R.string.seconds);
        mTextUnitStringSize = attributes.getDimension(5, 50);
        mDefaultColor = attributes.getColor(1, getResources().getColor(R.color.haier_circle_c));
        mCircleColor = attributes.getColor(0, getResources().getColor(R.color.haier_color9));
        mPaint = new Paint();
        attributes.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureWidth = getMeasuredWidth();
        // Height is forced to equal the measured width, making the view square, and the clamp
        // keeps both at least 1 px; the centre point follows from that side.
        measureWidth = measureWidth > 1 ? measureWidth : 1;
        setMeasuredDimension(measureWidth, measureWidth);
        mCenterPointF.set(measureWidth / 2F, measureWidth / 2F);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint numPaint = new Paint();
        mPrimaryRect = new Rect();
        numPaint.setTextSize(mTextStringSize);
        numPaint.getTextBounds(getNum(), 0, getNum().length(), mPrimaryRect);
        if (getHeight() <= mPrimaryRect.height()) {
            new IllegalArgumentException("view height is too short");
        }
        if (getWidth() <= mPrimaryRect.width()) {
            new IllegalArgumentException("view width is too short");
        }
        // 画数字
        mPaint.reset();
        mPaint.setTextSize(mTextStringSize);
        mPaint.setColor(mPrimaryTextStringColor);
        canvas.drawText(getNum(), getPrimaryLineX(), getHeight() / 2 + mMarginVerticalCenter, mPaint);
        // 画单位
        mPaint.reset();
        mPaint.setTextSize(mTextUnitStringSize);
        mPaint.setColor(mPrimaryTextStringColor);
        // The unit starts 40dp right of the centre line plus half of mMaxCountDownNumWidth, on the
        // same baseline as the number.
        canvas.drawText(mTextUnitString, (getWidth() + mMaxCountDownNumWidth) / 2 + dp2px(40), getHeight() / 2 + mMarginVerticalCenter, mPaint);

        mPaint.reset();
        // 倒计时
        mPaint.setColor(mDefaultColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mRoundWidth);
        // The filter turns on anti-aliasing for the arcs, whose paint was reset just above.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG));
        RectF oval = new RectF(mRoundWidth, mRoundWidth, getWidth() - mRoundWidth, getHeight() - mRoundWidth);
        // Angles are in integer degrees. With mMaxNum 60 and a count of 15, the default arc starts
        // at 15*360/60-90 = 0 and sweeps 45*360/60 = 270, and the coloured arc then covers -90 to
        // 0. A mMaxNum of 0 makes this throw ArithmeticException.
        canvas.drawArc(oval, mCountDownNum * 360 / mMaxNum - 90, (mMaxNum - mCountDownNum) * 360 / mMaxNum, false, mPaint);
        mPaint.setColor(mCircleColor);
        canvas.drawArc(oval, -90, mCountDownNum * 360 / mMaxNum, false, mPaint);
    }

    /**
     * 设置当前时间
     */
    public void setCutDownNum(int num) {
        // Redraws at once. setMaxNum does not redraw, so a new maximum shows on the next redraw.
        this.mCountDownNum = num;
        invalidate();
    }

    /**
     * 设置最大的时间
     */
    public void setMaxNum(int maxNum) {
        this.mMaxNum = maxNum;
    }

    public int getMaxNum() {
        return mMaxNum;
    }

    /**
     * 获取当前时间
     */
    private String getNum() {
        String str = Integer.toString(mCountDownNum);
        return str;
    }

    /**
     * 获取当前时间
     */
    public int getCountDownNum() {
        return mCountDownNum;
    }

    /**
     * 数字文字起始的X坐标
     */
    private float getPrimaryLineX() {
        // getWidth()/2*getWidth()/2 is evaluated left to right in ints and comes to about r² for
        // radius r = width/2. lineLength is therefore the half-chord at mMarginVerticalCenter from
        // the centre: width 200 and margin 20 give sqrt(10000-400) ≈ 97.98.
        float lineLength = (float) Math.sqrt(getWidth() / 2 * getWidth() / 2 - mMarginVerticalCenter * mMarginVerticalCenter);
        // Centres the number, then shifts it left by r minus lineLength, about 2.02 px in that
        // example. mPrimaryRect must already hold the number's bounds, which onDraw sets first.
        return (getWidth() - mPrimaryRect.width()) /2 - (getWidth() / 2 - lineLength);
    }

    /**
     * dp转换成px
     */
    private float dp2px(float dpValue) {
        // Casting to int before returning rounds to the nearest whole pixel: 40dp at density 3
        // gives 120.5, returned as 120.0.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
