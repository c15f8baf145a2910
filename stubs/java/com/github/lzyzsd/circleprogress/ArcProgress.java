// Stand-in for lzyzsd's CircleProgress ArcProgress: an open arc filled by progress/max, with a text in the middle.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ArcProgress extends View {

    private static final float ARC_ANGLE = 270f;
    private int mMax = 100;
    private int mProgress;
    /** Text in the middle; null shows none (a screen may put its own text over the arc). */
    private String mProgressText;
    private int mFinishedColor = Color.rgb(0x32, 0xbe, 0xff);
    private final int mUnfinishedColor = Color.rgb(0xdd, 0xdd, 0xdd);
    private int mTextColor = Color.rgb(0x33, 0x33, 0x33);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        // Custom XML attributes such as the arc colors, max and progress are not read in this
        // stub, unlike the library's ArcProgress, which takes them from its styled attributes
        // here.
        super(context, attrs);
    }

    public int getMax() {
        return mMax;
    }

    public void setMax(int max) {
        if (max > 0) {
            mMax = max;
            invalidate();
        }
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    public void setProgressText(String text) {
        mProgressText = text;
        invalidate();
    }

    public void setFinishedStrokeColor(int color) {
        mFinishedColor = color;
        invalidate();
    }

    public void setTextColor(int color) {
        mTextColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float stroke = size * 0.07f;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        mOval.set(cx - size / 2 + stroke / 2, cy - size / 2 + stroke / 2, cx + size / 2 - stroke / 2, cy + size / 2 - stroke / 2);
        float start = 90f + (360f - ARC_ANGLE) / 2;
        float done = Math.max(0f, Math.min(1f, mProgress / (float) mMax)) * ARC_ANGLE;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(mUnfinishedColor);
        canvas.drawArc(mOval, start, ARC_ANGLE, false, mPaint);
        if (done > 0) {
            mPaint.setColor(mFinishedColor);
            canvas.drawArc(mOval, start, done, false, mPaint);
        }
        // When no text is set, nothing is drawn in the middle in this stub, unlike the library,
        // which draws the progress number with its suffix.
        String text = mProgressText;
        if (text == null) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mTextColor);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(size * 0.22f);
        float maxWidth = size - 4 * stroke;
        if (mPaint.measureText(text) > maxWidth) {
            mPaint.setTextSize(mPaint.getTextSize() * maxWidth / mPaint.measureText(text));
        }
        canvas.drawText(text, cx, cy - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
    }
}
