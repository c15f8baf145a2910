/*
 * Looks up the energy screen's tab strip and page container in the inflated layout, casts them and
 * assigns them to the activity's fields. Unbind nulls both fields so the activity drops the views,
 * and a missing view id fails at bind time.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.service.energy;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.ui.widget.LockableViewPager;

public class EnergyActivity$$ViewBinder<T extends EnergyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_energy, "field 'mTabEnergy'");
    target.mTabEnergy = finder.castView(view, R.id.tab_energy, "field 'mTabEnergy'");
    view = finder.findRequiredView(source, R.id.vp_energy_info, "field 'mVpEnergyInfo'");
    target.mVpEnergyInfo = finder.castView(view, R.id.vp_energy_info, "field 'mVpEnergyInfo'");
  }

  @Override public void unbind(T target) {
    target.mTabEnergy = null;
    target.mVpEnergyInfo = null;
  }
}
