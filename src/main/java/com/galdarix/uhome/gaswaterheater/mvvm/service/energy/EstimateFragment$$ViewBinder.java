/*
 * Binds the estimate fragment's five text views and its history chart to the target's fields by
 * resource id. It also attaches a debounced click listener to the chart that calls the target's
 * onClick, and unbind clears the same six fields. findRequiredView throws when an id is absent
 * from the source view, so every id here must exist in the inflated layout.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.service.energy;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.mikephil.charting.charts.LineChart;
import com.galdarix.uhome.gaswaterheater.R;

public class EstimateFragment$$ViewBinder<T extends com.galdarix.uhome.gaswaterheater.mvvm.service.energy.EstimateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_water_estimate, "field 'mTextWaterEstimate'");
    target.mTextWaterEstimate = finder.castView(view, R.id.text_water_estimate, "field 'mTextWaterEstimate'");
    view = finder.findRequiredView(source, R.id.text_water_use, "field 'mTextWaterUse'");
    target.mTextWaterUse = finder.castView(view, R.id.text_water_use, "field 'mTextWaterUse'");
    view = finder.findRequiredView(source, R.id.text_gas_estimate, "field 'mTextGasEstimate'");
    target.mTextGasEstimate = finder.castView(view, R.id.text_gas_estimate, "field 'mTextGasEstimate'");
    view = finder.findRequiredView(source, R.id.text_gas_use, "field 'mTextGasUse'");
    target.mTextGasUse = finder.castView(view, R.id.text_gas_use, "field 'mTextGasUse'");
    view = finder.findRequiredView(source, R.id.text_energy_m3, "field 'mTextEnergyM3'");
    target.mTextEnergyM3 = finder.castView(view, R.id.text_energy_m3, "field 'mTextEnergyM3'");
    view = finder.findRequiredView(source, R.id.chart_history, "field 'mChartHistory' and method 'onClick'");
    target.mChartHistory = finder.castView(view, R.id.chart_history, "field 'mChartHistory'");
    // The listener goes on the same view that was just cast into mChartHistory. Rapid repeat taps
    // are dropped by the debouncing base class before onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Nulls every field set in bind, so the fragment keeps no view references after its view is
   * destroyed. The click listener stays attached to the chart view itself.
   */
  @Override
  public void unbind(T target) {
    target.mTextWaterEstimate = null;
    target.mTextWaterUse = null;
    target.mTextGasEstimate = null;
    target.mTextGasUse = null;
    target.mTextEnergyM3 = null;
    target.mChartHistory = null;
  }
}
