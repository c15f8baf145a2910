// Stand-in for badoualy's StepperIndicator: a row of numbered step circles joined by lines, marking done, current and coming steps.
package com.badoualy.stepperindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class StepperIndicator extends View {

    /** The bind wizard's steps 0..4 (the library takes the count from a layout attribute). */
    private static final int STEP_COUNT = 5;
    /**
     * Both colours are fixed in this stub, while the library takes its circle, indicator and line
     * colours from layout attributes.
     */
    private static final int DONE_COLOR = Color.rgb(0x00, 0x5a, 0xaa);
    private static final int TODO_COLOR = Color.rgb(0xbb, 0xbb, 0xbb);
    private int mCurrentStep;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    public StepperIndicator(Context context) {
        this(context, null);
    }

    public StepperIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
    }

    public void setCurrentStep(int step) {
        mCurrentStep = Math.max(0, Math.min(step, STEP_COUNT - 1));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (40 * mDensity), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(10 * mDensity, getHeight() / 2f - 2 * mDensity);
        float cy = getHeight() / 2f;
        float left = getPaddingLeft() + r + 2 * mDensity;
        float gap = (getWidth() - getPaddingRight() - r - 2 * mDensity - left) / (STEP_COUNT - 1);
        mPaint.setStrokeWidth(2 * mDensity);
        for (int i = 0; i < STEP_COUNT - 1; i++) {
            mPaint.setColor(i < mCurrentStep ? DONE_COLOR : TODO_COLOR);
            canvas.drawLine(left + i * gap + r, cy, left + (i + 1) * gap - r, cy, mPaint);
        }
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(r);
        for (int i = 0; i < STEP_COUNT; i++) {
            float cx = left + i * gap;
            mPaint.setColor(i <= mCurrentStep ? DONE_COLOR : TODO_COLOR);
            mPaint.setStyle(i <= mCurrentStep ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(cx, cy, i == mCurrentStep ? r : r * 0.8f, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(i <= mCurrentStep ? Color.WHITE : TODO_COLOR);
            // A done step shows a tick, the others their number.
            String mark = i < mCurrentStep ? "\u2713" : String.valueOf(i + 1);
            canvas.drawText(mark, cx, cy - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
    }
}
