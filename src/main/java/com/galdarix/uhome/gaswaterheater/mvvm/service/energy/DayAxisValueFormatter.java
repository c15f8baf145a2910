/*
 * Labels a chart's x axis with day strings, taken either from a supplied list or by default from
 * the seven days before today. The default strings are zero-padded month.day, oldest first. Each
 * float x value is truncated and wrapped into the list by index.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.service.energy;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.AxisValueFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class DayAxisValueFormatter implements AxisValueFormatter {

    private BarLineChartBase<?> chart;
    private List<String> dates;

    public DayAxisValueFormatter(BarLineChartBase<?> chart) {
        this.chart = chart;
        dates = getDates(7);
    }

    public DayAxisValueFormatter(BarLineChartBase<?> chart, List<String> dates) {
        this.chart = chart;
        this.dates = dates;
    }

    private List<String> getDates(int totalDate) {
        List<String> datesList = new ArrayList<>();
        Calendar calendar;
        for (int i = 0; i < totalDate; i++) {
            calendar = Calendar.getInstance();
            // The offset -i-1 skips today: i = 0 is yesterday and i = 6 is seven days back. A
            // fresh Calendar on each pass keeps the offsets from accumulating.
            calendar.add(Calendar.DAY_OF_MONTH, -i - 1);
            int month = calendar.get(Calendar.MONTH) + 1;
            int date = calendar.get(Calendar.DAY_OF_MONTH);
            String monthText = month < 10 ? "0" + month : String.valueOf(month);
            String dateText = date < 10 ? "0" + date : String.valueOf(date);
            datesList.add(monthText + "." + dateText);
        }
        // Reversing puts the oldest day at index 0, so axis positions 0 to 6 run forward in time.
        Collections.reverse(datesList);
        return datesList;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        final int x = (int) value;
        // The modulo wraps larger indexes: with seven dates, x = 9 yields index 2.
        String date = dates.get(x % dates.size());
        return date;
    }

    @Override
    public int getDecimalDigits() {
        return 0;
    }
}
