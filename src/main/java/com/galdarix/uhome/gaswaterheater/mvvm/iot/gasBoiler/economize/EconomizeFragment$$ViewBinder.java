/*
 * Binds EconomizeFragment's pie chart: bind finds chart_economize with findRequiredView, casts it
 * to PieChart and stores it in mChartEconomize. unbind sets that field back to null, and the
 * fragment's callbacks check for that null.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.economize;

import android.view.View;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.galdarix.uhome.gaswaterheater.R;

public class EconomizeFragment$$ViewBinder<T extends EconomizeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chart_economize, "field 'mChartEconomize'");
    target.mChartEconomize = (PieChart) finder.castView(view, R.id.chart_economize, "field 'mChartEconomize'");
  }

  @Override public void unbind(T target) {
    target.mChartEconomize = null;
  }
}
