/*
 * Wires a SelectWifiFragment to its inflated layout: each of the seven fields is looked up by id.
 * The show-password checkbox forwards state changes to onPasswdChecked, and the add button
 * forwards clicks to onClick. unbind nulls every field but leaves the listeners on the views.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.bind.wifi;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdarix.uhome.gaswaterheater.R;

public class SelectWifiFragment$$ViewBinder<T extends SelectWifiFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if an id is missing, so fragment_bind_wifi_choose must hold every
    // view listed here.
    view = finder.findRequiredView(source, R.id.edit_netname, "field 'edtWiFiName'");
    target.edtWiFiName = finder.castView(view, R.id.edit_netname, "field 'edtWiFiName'");
    view = finder.findRequiredView(source, R.id.edit_netpassword, "field 'edtWiFiPwd'");
    target.edtWiFiPwd = finder.castView(view, R.id.edit_netpassword, "field 'edtWiFiPwd'");
    // The same view serves both the field and the listener, so it is cast to CompoundButton here;
    // a non-checkable view at this id would throw ClassCastException.
    view = finder.findRequiredView(source, R.id.cb_show_password, "field 'checkboxShowPassword' and method 'onPasswdChecked'");
    target.checkboxShowPassword = finder.castView(view, R.id.cb_show_password, "field 'checkboxShowPassword'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.onPasswdChecked(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.text_other_wifi, "field 'textOtherWifi'");
    target.textOtherWifi = finder.castView(view, R.id.text_other_wifi, "field 'textOtherWifi'");
    // Stored as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.btn_add_device, "field 'btnAddDevice' and method 'onClick'");
    target.btnAddDevice = finder.castView(view, R.id.btn_add_device, "field 'btnAddDevice'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a rapid double
    // tap does not call onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rv_around_wifi, "field 'rvAroundWifi'");
    target.rvAroundWifi = finder.castView(view, R.id.rv_around_wifi, "field 'rvAroundWifi'");
  }

  @Override
  public void unbind(T target) {
    target.edtWiFiName = null;
    target.edtWiFiPwd = null;
    target.checkboxShowPassword = null;
    target.textOtherWifi = null;
    target.viewLine = null;
    target.btnAddDevice = null;
    target.rvAroundWifi = null;
  }
}
