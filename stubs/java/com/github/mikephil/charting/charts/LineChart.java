// Stand-in for MPAndroidChart's LineChart (v3.0.0-beta1 API): draws each data set as a line with point circles.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        // The x animation reveals entries up to this x.
        float xLimit = mData.getXMin() + (mData.getXMax() - mData.getXMin()) * mPhaseX;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            List<Entry> values = set.getValues();
            Path path = new Path();
            int shown = 0;
            for (Entry e : values) {
                if (e.getX() > xLimit + 1e-4) {
                    break;
                }
                if (shown++ == 0) {
                    path.moveTo(px(e.getX()), py(e.getY()));
                } else {
                    path.lineTo(px(e.getX()), py(e.getY()));
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth() * mDensity);
            canvas.drawPath(path, mPaint);
            for (int i = 0; i < shown; i++) {
                Entry e = values.get(i);
                float x = px(e.getX()), y = py(e.getY()), r = set.getCircleRadius() * mDensity;
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, r, mPaint);
                if (set.isDrawCircleHole()) {
                    mPaint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, r / 2, mPaint);
                }
                if (set.isDrawValues()) {
                    mPaint.setColor(mData.getValueTextColor());
                    mPaint.setTextSize(mData.getValueTextSize() * mDensity);
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(formatValue(e.getY()), x, y - r - 2 * mDensity, mPaint);
                }
                // In this stub, every set with an entry at the tapped x draws the cross, whereas
                // the library draws it only for the one data set its highlight names.
                if (set.isDrawHighlightIndicators() && e.getX() == mHighlightX) {
                    mPaint.setColor(Color.rgb(255, 187, 115));
                    mPaint.setStrokeWidth(mDensity);
                    canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
                    canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
                }
            }
        }
    }

    /**
     * Values show here as whole numbers or with one decimal, whereas the library formats them
     * through the data set's value formatter.
     */
    private static String formatValue(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.format(java.util.Locale.US, "%.1f", value);
    }

    @Override
    protected void drawLegend(Canvas canvas, float left, float y, float textSize) {
        float x = left;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor());
            canvas.drawRect(x, y - textSize * 0.8f, x + textSize * 0.8f, y, mPaint);
            x += textSize * 1.2f;
            mPaint.setColor(Color.DKGRAY);
            mPaint.setTextAlign(Paint.Align.LEFT);
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, y, mPaint);
            x += mPaint.measureText(label) + textSize * 1.5f;
        }
    }
}
