/*
 * Binds the history activity's list view to listDetail, throwing if the layout lacks that id, and
 * nulls the field again on unbind.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.service.energy;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galdarix.uhome.gaswaterheater.R;

public class HistoryDetailActivity$$ViewBinder<T extends com.galdarix.uhome.gaswaterheater.mvvm.service.energy.HistoryDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_detail, "field 'listDetail'");
    target.listDetail = finder.castView(view, R.id.list_detail, "field 'listDetail'");
  }

  @Override
  public void unbind(T target) {
    target.listDetail = null;
  }
}
