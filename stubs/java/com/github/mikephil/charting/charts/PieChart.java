// Stand-in for MPAndroidChart's PieChart (v3.0.0-beta1 API): draws the slices as a ring around a centre text, with a legend.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends View {

    private PieData mData;
    /**
     * Starts empty in this stub, so no description is drawn by default, whereas the library draws
     * a default description text.
     */
    private String mDescription = "";
    private boolean mDrawEntryLabels = true;
    private float mHoleRadius = 50f;
    private float mTransparentCircleRadius = 55f;
    private boolean mDrawCenterText = true;
    private CharSequence mCenterText = "";
    /** Share of the full circle the y animation has grown the slices to, 0..1. */
    private float mPhaseY = 1f;
    private int mHighlight = -1;
    private final float mDensity;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mCenterPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private float mCx, mCy, mRadius;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mCenterPaint.setColor(Color.DKGRAY);
    }

    /** Text drawn at the bottom right; empty draws none. */
    public void setDescription(String description) {
        mDescription = description == null ? "" : description;
        invalidate();
    }

    /** Whether each slice shows its entry label under its value. */
    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
        invalidate();
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
        invalidate();
    }

    /** Radius of the half-transparent ring around the hole, in percent of the pie radius. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
        invalidate();
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
        invalidate();
    }

    /** Text in the hole; its spans (sizes, colours) are kept. */
    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    public void setData(PieData data) {
        mData = data;
        mHighlight = -1;
        invalidate();
    }

    public PieData getData() {
        return mData;
    }

    /** Moves out the slice at indices[0]; null or empty clears the highlight. */
    public void highlightValues(int[] indices) {
        // Takes plain slice indices in this stub, whereas the library's highlightValues takes
        // Highlight objects.
        mHighlight = indices == null || indices.length == 0 ? -1 : indices[0];
        invalidate();
    }

    /** Grows the slices around the circle over durationMillis, along the given easing. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            mPhaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private float total(List<PieEntry> entries) {
        float total = 0;
        for (PieEntry e : entries) {
            total += Math.abs(e.getValue());
        }
        return total;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a tap that ends on a slice changes the highlight in this stub, and dragging does
        // nothing, whereas the library rotates the pie on drag by default.
        if (event.getAction() == MotionEvent.ACTION_UP && mData != null && mRadius > 0) {
            float dx = event.getX() - mCx, dy = event.getY() - mCy;
            double dist = Math.hypot(dx, dy);
            int hit = -1;
            if (dist <= mRadius && dist >= mRadius * mHoleRadius / 100f) {
                double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 90 + 360) % 360;
                List<PieEntry> entries = mData.getDataSet().getValues();
                float total = total(entries), start = 0;
                for (int i = 0; i < entries.size() && total > 0; i++) {
                    float sweep = Math.abs(entries.get(i).getValue()) / total * 360f * mPhaseY;
                    if (angle >= start && angle < start + sweep) {
                        hit = i;
                    }
                    start += sweep;
                }
            }
            mHighlight = hit == mHighlight ? -1 : hit;
            invalidate();
            performClick();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null || mData.getDataSet() == null) {
            return;
        }
        PieDataSet set = mData.getDataSet();
        List<PieEntry> entries = set.getValues();
        float textSize = 10 * mDensity, pad = 8 * mDensity, shift = set.getSelectionShift() * mDensity;
        float legendHeight = textSize + pad;
        float left = getPaddingLeft(), top = getPaddingTop();
        float width = getWidth() - left - getPaddingRight();
        float height = getHeight() - top - getPaddingBottom() - legendHeight;
        mCx = left + width / 2;
        mCy = top + height / 2;
        mRadius = Math.min(width, height) / 2 - shift - pad;
        if (mRadius <= 0) {
            return;
        }
        float total = total(entries), start = -90f;
        float hole = mRadius * mHoleRadius / 100f;
        float valueRadius = (mRadius + hole) / 2;
        for (int i = 0; i < entries.size() && total > 0; i++) {
            float sweep = Math.abs(entries.get(i).getValue()) / total * 360f * mPhaseY;
            float mid = (float) Math.toRadians(start + sweep / 2);
            float off = i == mHighlight ? shift : 0;
            float ox = (float) Math.cos(mid) * off, oy = (float) Math.sin(mid) * off;
            // The gap between slices is sliceSpace dp along the outer edge.
            float gap = (float) Math.toDegrees(set.getSliceSpace() * mDensity / mRadius);
            if (sweep > gap) {
                mOval.set(mCx - mRadius + ox, mCy - mRadius + oy, mCx + mRadius + ox, mCy + mRadius + oy);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor(i));
                canvas.drawArc(mOval, start + gap / 2, sweep - gap, true, mPaint);
            }
            start += sweep;
        }
        mPaint.setStyle(Paint.Style.FILL);
        if (mTransparentCircleRadius > mHoleRadius) {
            mPaint.setColor(Color.argb(105, 255, 255, 255));
            canvas.drawCircle(mCx, mCy, mRadius * mTransparentCircleRadius / 100f, mPaint);
        }
        if (hole > 0) {
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(mCx, mCy, hole, mPaint);
        }
        start = -90f;
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < entries.size() && total > 0; i++) {
            PieEntry e = entries.get(i);
            float sweep = Math.abs(e.getValue()) / total * 360f * mPhaseY;
            float mid = (float) Math.toRadians(start + sweep / 2);
            float x = mCx + (float) Math.cos(mid) * valueRadius, y = mCy + (float) Math.sin(mid) * valueRadius;
            start += sweep;
            if (sweep <= 0) {
                continue;
            }
            mPaint.setColor(mData.getValueTextColor());
            mPaint.setTextSize(mData.getValueTextSize() * mDensity);
            canvas.drawText(mData.format(e.getValue()), x, y, mPaint);
            if (mDrawEntryLabels && e.getLabel() != null) {
                canvas.drawText(e.getLabel(), x, y + mPaint.getTextSize() * 1.2f, mPaint);
            }
        }
        if (mDrawCenterText && mCenterText.length() > 0 && hole > 0) {
            drawCenterText(canvas, (int) (hole * 1.6f), hole * 1.8f);
        }
        mPaint.setTextSize(textSize);
        float legendY = getHeight() - getPaddingBottom() - pad, x = left + pad;
        for (int i = 0; i < entries.size(); i++) {
            String label = entries.get(i).getLabel() == null ? "" : entries.get(i).getLabel();
            mPaint.setColor(set.getColor(i));
            canvas.drawRect(x, legendY - textSize * 0.8f, x + textSize * 0.8f, legendY, mPaint);
            x += textSize * 1.2f;
            mPaint.setColor(Color.DKGRAY);
            mPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(label, x, legendY, mPaint);
            x += mPaint.measureText(label) + textSize * 1.5f;
        }
        if (mDescription.length() > 0) {
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, getWidth() - getPaddingRight() - pad, legendY, mPaint);
        }
    }

    /** Lays the centre text out in the hole, shrinking the base size until it fits maxHeight. */
    private void drawCenterText(Canvas canvas, int maxWidth, float maxHeight) {
        StaticLayout layout;
        float size = 12 * getResources().getDisplayMetrics().scaledDensity;
        do {
            mCenterPaint.setTextSize(size);
            layout = new StaticLayout(mCenterText, mCenterPaint, maxWidth, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            size *= 0.9f;
        } while (layout.getHeight() > maxHeight && size > 4);
        canvas.save();
        canvas.translate(mCx - maxWidth / 2f, mCy - layout.getHeight() / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}
