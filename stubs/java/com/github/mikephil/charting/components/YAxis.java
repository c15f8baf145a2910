// Stand-in for MPAndroidChart's YAxis (v3.0.0-beta1 API): the vertical axis a data set is plotted against.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /** Which y axis a data set uses; this chart has only the left one. */
    public enum AxisDependency { LEFT }
}
