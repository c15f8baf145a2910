/*
 * Fills the five view fields of DeviceListAdapter.ViewHolder from its row layout and clears them
 * again on unbind. It is the binder that ButterKnife.bind uses for that holder.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.my;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdarix.uhome.gaswaterheater.R;
import com.kyleduo.switchbutton.SwitchButton;

public class DeviceListAdapter$ViewHolder$$ViewBinder<T extends DeviceListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found by id with findRequiredView, which fails with the quoted field name when
   * the id is absent from the row. castView then casts the view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checkbox_select, "field 'cbSelect'");
    target.cbSelect = finder.castView(view, R.id.checkbox_select, "field 'cbSelect'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.text_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.btn_switch, "field 'cbCurDev'");
    target.cbCurDev = finder.castView(view, R.id.btn_switch, "field 'cbCurDev'");
    view = finder.findRequiredView(source, R.id.text_use, "field 'tvUsing'");
    target.tvUsing = finder.castView(view, R.id.text_use, "field 'tvUsing'");
    view = finder.findRequiredView(source, R.id.text_phone, "field 'tvMobileNum'");
    target.tvMobileNum = finder.castView(view, R.id.text_phone, "field 'tvMobileNum'");
  }

  /**
   * Nulls every bound field so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.cbSelect = null;
    target.tvName = null;
    target.cbCurDev = null;
    target.tvUsing = null;
    target.tvMobileNum = null;
  }
}
