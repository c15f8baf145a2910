// Stand-in for Android-PickerView's NumericWheelAdapter (com.bigkoo.pickerview): the whole numbers min..max as wheel items.
package com.bigkoo.pickerview.adapter;

public class NumericWheelAdapter {

    private final int mMin;
    private final int mMax;

    public NumericWheelAdapter(int min, int max) {
        mMin = min;
        mMax = max;
    }

    public int getItemsCount() {
        return Math.max(0, mMax - mMin + 1);
    }

    public Object getItem(int index) {
        return index >= 0 && index < getItemsCount() ? mMin + index : null;
    }
}
