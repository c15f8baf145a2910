// Stand-in for MPAndroidChart's BarLineChartBase (v3.0.0-beta1 API): an x/y chart view with axes, labels, legend and a scrollable x viewport.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

public abstract class BarLineChartBase<T extends LineData> extends View {

    protected T mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    /**
     * Starts empty in this stub, so a chart without data shows no message until setNoDataText is
     * called, whereas the library starts with a default no-data message.
     */
    private String mNoDataText = "";
    private boolean mDoubleTapToZoom = true;
    private float mZoomX = 1f;
    /** x value at the left edge of the viewport; NaN until something moves it. */
    private float mViewLeft = Float.NaN;
    /** Share of the x range the x animation has revealed, 0..1. */
    protected float mPhaseX = 1f;
    /** x position of the tapped point, NaN when none is highlighted. */
    protected float mHighlightX = Float.NaN;
    protected final float mDensity;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF mContent = new RectF();
    private float mXMin, mXMax, mYMin, mYMax, mViewWidth;
    private final GestureDetector mGestures;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mData != null && mContent.width() > 0) {
                    // This stub rounds the tapped x to a whole number and highlights only entries
                    // at exactly that x, whereas the library picks the entry nearest the touch.
                    mHighlightX = Math.round(xAt(e.getX()));
                    invalidate();
                }
                performClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!mDoubleTapToZoom || mContent.width() <= 0) {
                    return false;
                }
                float x = xAt(e.getX());
                // Only the x range zooms in this stub, whereas the library's double tap also zooms
                // y by 1.4 when y scaling is enabled.
                mZoomX *= 1.4f;
                mViewLeft = x - (e.getX() - mContent.left) / mContent.width() * (mXMax - mXMin) / mZoomX;
                invalidate();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (mContent.width() > 0) {
                    mViewLeft = (Float.isNaN(mViewLeft) ? mXMin : mViewLeft) + dx / mContent.width() * mViewWidth;
                    invalidate();
                }
                return true;
            }
        });
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoom = enabled;
    }

    /** The least horizontal zoom: scaleX 2 shows half the x range at a time. */
    public void setScaleMinima(float scaleX, float scaleY) {
        // scaleY is ignored in this stub, whereas the library also applies it as the least
        // vertical zoom.
        mZoomX = Math.max(mZoomX, Math.max(1f, scaleX));
        invalidate();
    }

    /** Scrolls so that x stands at the left edge (as far as the range allows). */
    public void moveViewToX(float x) {
        mViewLeft = x;
        invalidate();
    }

    /** Reveals the data from left to right over durationMillis. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            mPhaseX = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
    }

    /** Re-reads the data's bounds and redraws. */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only taps, double taps and horizontal drags are handled in this stub, with no pinch
        // zoom, no vertical panning and no fling, all of which the library supports.
        return mGestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /** Screen x of data x. */
    protected float px(float x) {
        return mContent.left + (x - mViewLeft) / mViewWidth * mContent.width();
    }

    /** Screen y of data y. */
    protected float py(float y) {
        return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    private float xAt(float screenX) {
        return mViewLeft + (screenX - mContent.left) / mContent.width() * mViewWidth;
    }

    /** Draws the data sets inside mContent. */
    protected abstract void drawData(Canvas canvas);

    /** Draws the legend items from left to right on baseline y. */
    protected abstract void drawLegend(Canvas canvas, float left, float y, float textSize);

    @Override
    protected void onDraw(Canvas canvas) {
        float textSize = 10 * mDensity, pad = 8 * mDensity;
        mPaint.setTextSize(textSize);
        if (mData == null || mData.isEmpty()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        float[] xr = mXAxis.range(mData.getXMin(), mData.getXMax());
        float[] yr = mAxisLeft.range(mData.getYMin(), mData.getYMax());
        mXMin = xr[0];
        mXMax = xr[1];
        float yStep = mAxisLeft.step(yr[0], yr[1]);
        mYMin = (float) Math.floor(yr[0] / yStep) * yStep;
        mYMax = Math.max((float) Math.ceil(yr[1] / yStep) * yStep, mYMin + yStep);
        mViewWidth = (mXMax - mXMin) / mZoomX;
        float left = Float.isNaN(mViewLeft) ? mXMin : mViewLeft;
        mViewLeft = Math.max(mXMin, Math.min(left, mXMax - mViewWidth));

        float labelWidth = 0;
        for (float y = mYMin; y <= mYMax + yStep / 2; y += yStep) {
            labelWidth = Math.max(labelWidth, mPaint.measureText(mAxisLeft.label(y, yStep)));
        }
        float xStep = mXAxis.step(mViewLeft, mViewLeft + mViewWidth);
        float xFirst = (float) Math.ceil(mViewLeft / xStep - 1e-4) * xStep;
        float xLast = (float) Math.floor((mViewLeft + mViewWidth) / xStep + 1e-4) * xStep;
        // The end x labels are centred on the plot edges, so the plot leaves room for their halves.
        float leftInset = Math.max(labelWidth + pad / 2, mPaint.measureText(mXAxis.label(xFirst, xStep)) / 2);
        float rightInset = Math.max(pad, mPaint.measureText(mXAxis.label(xLast, xStep)) / 2);
        boolean xTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float legendHeight = textSize + pad;
        mContent.set(getPaddingLeft() + pad + leftInset, getPaddingTop() + pad + (xTop ? textSize + pad / 2 : 0),
                getWidth() - getPaddingRight() - rightInset,
                getHeight() - getPaddingBottom() - pad - legendHeight - (xTop ? 0 : textSize + pad / 2));
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mDensity * 0.5f);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Only the left y axis gets grid lines and labels in this stub, whereas the library also
        // draws a right y axis by default.
        for (float y = mYMin; y <= mYMax + yStep / 2; y += yStep) {
            mPaint.setColor(Color.LTGRAY);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawLine(mContent.left, py(y), mContent.right, py(y), mPaint);
            mPaint.setColor(Color.DKGRAY);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mAxisLeft.label(y, yStep), mContent.left - pad / 2, py(y) - (fm.ascent + fm.descent) / 2, mPaint);
        }
        float labelY = xTop ? mContent.top - pad / 2 - fm.descent : mContent.bottom + pad / 2 - fm.ascent;
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (float x = xFirst; x <= xLast + 1e-4; x += xStep) {
            mPaint.setColor(Color.LTGRAY);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawLine(px(x), mContent.top, px(x), mContent.bottom, mPaint);
            mPaint.setColor(Color.DKGRAY);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawText(mXAxis.label(x, xStep), px(x), labelY, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mDensity);
        canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mPaint);
        canvas.drawLine(mContent.left, xTop ? mContent.top : mContent.bottom, mContent.right,
                xTop ? mContent.top : mContent.bottom, mPaint);

        canvas.save();
        canvas.clipRect(mContent.left - pad, mContent.top - pad, mContent.right + pad, mContent.bottom + pad);
        drawData(canvas);
        canvas.restore();
        mPaint.setTextSize(textSize);
        drawLegend(canvas, mContent.left, getHeight() - getPaddingBottom() - pad, textSize);
    }
}
