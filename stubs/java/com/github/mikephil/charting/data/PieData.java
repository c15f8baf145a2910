// Stand-in for MPAndroidChart's PieData (v3.0.0-beta1 API): a pie's data set and how its values are written.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.AxisValueFormatter;

public class PieData {

    private final PieDataSet mDataSet;
    private AxisValueFormatter mFormatter;
    private float mValueTextSize = 9f;
    private int mValueTextColor = Color.BLACK;

    public PieData(PieDataSet dataSet) {
        mDataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return mDataSet;
    }

    public void setValueFormatter(AxisValueFormatter formatter) {
        mFormatter = formatter;
    }

    /** Text of a slice value: the formatter's, else the number with one decimal. */
    public String format(float value) {
        return mFormatter != null ? mFormatter.getFormattedValue(value, null)
                : String.format(java.util.Locale.US, "%.1f", value);
    }

    /** Value text size in dp. */
    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public int getValueTextColor() {
        return mValueTextColor;
    }
}
