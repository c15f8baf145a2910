// Stand-in for MPAndroidChart's AxisBase (v3.0.0-beta1 API): range, label spacing and label text of one chart axis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.AxisValueFormatter;

public abstract class AxisBase {

    private AxisValueFormatter mFormatter;
    private float mGranularity;
    private int mLabelCount = 6;
    private float mMin = Float.NaN, mMax = Float.NaN;
    private boolean mStartAtZero;

    public void setValueFormatter(AxisValueFormatter formatter) {
        mFormatter = formatter;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public void setLabelCount(int count) {
        mLabelCount = Math.max(2, count);
    }

    public void setAxisMinValue(float min) {
        mMin = min;
    }

    public void setAxisMaxValue(float max) {
        mMax = max;
    }

    public void setStartAtZero(boolean startAtZero) {
        mStartAtZero = startAtZero;
    }

    /** The axis range for data spanning dataMin..dataMax: fixed ends win, then zero if asked. */
    public float[] range(float dataMin, float dataMax) {
        float min = Float.isNaN(mMin) ? (mStartAtZero ? Math.min(0f, dataMin) : dataMin) : mMin;
        float max = Float.isNaN(mMax) ? (mStartAtZero ? Math.max(0f, dataMax) : dataMax) : mMax;
        if (max <= min) {
            max = min + 1f;
        }
        return new float[]{min, max};
    }

    /** Distance between labels: about labelCount labels over min..max, a round number, not under the granularity. */
    public float step(float min, float max) {
        double raw = (max - min) / (mLabelCount - 1);
        double mag = Math.pow(10, Math.floor(Math.log10(raw)));
        double n = raw / mag;
        double step = (n <= 1 ? 1 : n <= 2 ? 2 : n <= 5 ? 5 : 10) * mag;
        return (float) Math.max(step, mGranularity);
    }

    /** Text of the label at value: the formatter's, else the number with the decimals the step needs. */
    public String label(float value, float step) {
        if (mFormatter != null) {
            return mFormatter.getFormattedValue(value, this);
        }
        int digits = step >= 1 ? 0 : (int) Math.ceil(-Math.log10(step));
        return String.format(java.util.Locale.US, "%." + digits + "f", value);
    }
}
