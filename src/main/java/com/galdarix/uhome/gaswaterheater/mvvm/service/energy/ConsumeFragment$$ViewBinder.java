/*
 * Looks up each view the fragment needs in the inflated layout by resource id, casts it into the
 * matching fragment field, and attaches click listeners. bind must run after the layout is
 * inflated and before the fragment reads any bound field. unbind clears the same fields, so they
 * read null once the fragment's view is gone. Clicks on the two price rows go to onClick(View),
 * while clicks on the chart go to the no-argument onClick().
 */
package com.galdarix.uhome.gaswaterheater.mvvm.service.energy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.mikephil.charting.charts.LineChart;
import com.galdarix.uhome.gaswaterheater.R;

public class ConsumeFragment$$ViewBinder<T extends ConsumeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method, so a failed lookup for this id reports
    // which binding broke.
    view = finder.findRequiredView(source, R.id.lay_water_unit_money, "field 'mLayWaterUnitMoney' and method 'onClick'");
    target.mLayWaterUnitMoney = finder.castView(view, R.id.lay_water_unit_money, "field 'mLayWaterUnitMoney'");
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open two price
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_gas_unit_money, "field 'mLayGasUnitMoney' and method 'onClick'");
    target.mLayGasUnitMoney = finder.castView(view, R.id.lay_gas_unit_money, "field 'mLayGasUnitMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These seven views are only bound, with no listeners attached.
    view = finder.findRequiredView(source, R.id.text_water_consume, "field 'mTextWaterConsume'");
    target.mTextWaterConsume = finder.castView(view, R.id.text_water_consume, "field 'mTextWaterConsume'");
    view = finder.findRequiredView(source, R.id.text_water_unit_money, "field 'mTextWaterUnitMoney'");
    target.mTextWaterUnitMoney = finder.castView(view, R.id.text_water_unit_money, "field 'mTextWaterUnitMoney'");
    view = finder.findRequiredView(source, R.id.text_gas_consume, "field 'mTextGasConsume'");
    target.mTextGasConsume = finder.castView(view, R.id.text_gas_consume, "field 'mTextGasConsume'");
    view = finder.findRequiredView(source, R.id.text_gas_unit_money, "field 'mTextGasUnitMoney'");
    target.mTextGasUnitMoney = finder.castView(view, R.id.text_gas_unit_money, "field 'mTextGasUnitMoney'");
    view = finder.findRequiredView(source, R.id.text_water_use, "field 'mTextWaterUse'");
    target.mTextWaterUse = finder.castView(view, R.id.text_water_use, "field 'mTextWaterUse'");
    view = finder.findRequiredView(source, R.id.text_gas_use, "field 'mTextGasUse'");
    target.mTextGasUse = finder.castView(view, R.id.text_gas_use, "field 'mTextGasUse'");
    view = finder.findRequiredView(source, R.id.text_energy_money, "field 'mTextEnergyMoney'");
    target.mTextEnergyMoney = finder.castView(view, R.id.text_energy_money, "field 'mTextEnergyMoney'");
    // The chart is bound like the rows, but its click goes to the no-argument onClick, which opens
    // the history screen.
    view = finder.findRequiredView(source, R.id.chart_history, "field 'mChartHistory' and method 'onClick'");
    target.mChartHistory = finder.castView(view, R.id.chart_history, "field 'mChartHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls all ten fields set in bind; the fragment's load callback tests mTextWaterConsume for
    // null to detect that the view is gone.
    target.mLayWaterUnitMoney = null;
    target.mLayGasUnitMoney = null;
    target.mTextWaterConsume = null;
    target.mTextWaterUnitMoney = null;
    target.mTextGasConsume = null;
    target.mTextGasUnitMoney = null;
    target.mTextWaterUse = null;
    target.mTextGasUse = null;
    target.mTextEnergyMoney = null;
    target.mChartHistory = null;
  }
}
