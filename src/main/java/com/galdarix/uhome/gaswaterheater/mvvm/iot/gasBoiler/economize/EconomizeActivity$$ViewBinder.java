/*
 * Binds the two views that EconomizeActivity reads from its layout. bind looks up the pager and
 * the dot row by id with findRequiredView and casts each into the target's field. unbind sets both
 * fields back to null.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.economize;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galdarix.uhome.gaswaterheater.R;

public class EconomizeActivity$$ViewBinder<T extends EconomizeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_economize, "field 'vpEconomize'");
    target.vpEconomize = (ViewPager) finder.castView(view, R.id.vp_economize, "field 'vpEconomize'");
    view = finder.findRequiredView(source, R.id.dot_container, "field 'lineContainer'");
    target.lineContainer = (LinearLayout) finder.castView(view, R.id.dot_container, "field 'lineContainer'");
  }

  @Override public void unbind(T target) {
    target.vpEconomize = null;
    target.lineContainer = null;
  }
}
