// Stand-in for MPAndroidChart's PieDataSet (v3.0.0-beta1 API): the slices of a pie and how they are drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {

    private final List<PieEntry> mValues;
    private final String mLabel;
    private float mSliceSpace;
    private float mSelectionShift = 18f;
    private List<Integer> mColors = new ArrayList<>();

    public PieDataSet(List<PieEntry> values, String label) {
        mValues = values == null ? new ArrayList<PieEntry>() : values;
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
    }

    /** Gap between slices in dp. */
    public void setSliceSpace(float space) {
        mSliceSpace = space;
    }

    /** How far a selected slice moves out, in dp. */
    public void setSelectionShift(float shift) {
        mSelectionShift = shift;
    }

    /** Slice colours, used in turn. */
    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    public List<PieEntry> getValues() {
        return mValues;
    }

    public String getLabel() {
        return mLabel;
    }

    public float getSliceSpace() {
        return mSliceSpace;
    }

    public float getSelectionShift() {
        return mSelectionShift;
    }

    public int getColor(int index) {
        return mColors.isEmpty() ? Color.GRAY : mColors.get(index % mColors.size());
    }
}
