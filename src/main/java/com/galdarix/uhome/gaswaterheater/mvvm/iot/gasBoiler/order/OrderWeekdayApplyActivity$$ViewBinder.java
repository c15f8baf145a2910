/*
 * Binds the activity's week list RecyclerView by id and clears the reference on unbind.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.galdarix.uhome.gaswaterheater.R;

public class OrderWeekdayApplyActivity$$ViewBinder<T extends OrderWeekdayApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks this id, naming the field in its message.
    view = finder.findRequiredView(source, R.id.rv_order_week, "field 'mRvOrderWeek'");
    target.mRvOrderWeek = finder.castView(view, R.id.rv_order_week, "field 'mRvOrderWeek'");
  }

  @Override
  public void unbind(T target) {
    target.mRvOrderWeek = null;
  }
}
