/*
 * Binds the week-row holder's day label and checkbox from its item view, looking each up by id and
 * casting it to the field's type. unbind clears both fields.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdarix.uhome.gaswaterheater.R;

public class OrderRecyclerWeekAdapter$ViewHolder$$ViewBinder<T extends OrderRecyclerWeekAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the item layout has no view with this id, naming the field in
    // its message.
    view = finder.findRequiredView(source, R.id.text_week, "field 'week'");
    target.week = finder.castView(view, R.id.text_week, "field 'week'");
    view = finder.findRequiredView(source, R.id.checkbox_select, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkbox_select, "field 'checkBox'");
  }

  @Override
  public void unbind(T target) {
    target.week = null;
    target.checkBox = null;
  }
}
