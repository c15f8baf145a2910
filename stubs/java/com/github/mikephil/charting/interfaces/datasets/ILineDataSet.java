// Stand-in for MPAndroidChart's ILineDataSet (v3.0.0-beta1 API): what a line chart reads from one line's data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface ILineDataSet {

    List<Entry> getValues();

    String getLabel();

    int getColor();

    int getCircleColor();

    float getLineWidth();

    float getCircleRadius();

    boolean isDrawCircleHole();

    boolean isDrawValues();

    boolean isDrawHighlightIndicators();
}
