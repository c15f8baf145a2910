/*
 * Connects DeviceManagerActivity's bind button, device list and empty-list text to views in the
 * inflated layout, and fails if any required id is missing. The button also forwards clicks to the
 * activity's onClick, and unbind clears all three references so the activity stops holding the
 * views.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdarix.uhome.gaswaterheater.R;

public class DeviceManagerActivity$$ViewBinder<T extends DeviceManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onClick'");
    target.btnBind = finder.castView(view, R.id.btn_bind, "field 'btnBind'");
    // DebouncingOnClickListener drops rapid repeat taps, so one press starts only one bind or
    // unbind flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_dev_list, "field 'mRvDevList'");
    target.mRvDevList = finder.castView(view, R.id.rv_dev_list, "field 'mRvDevList'");
    view = finder.findRequiredView(source, R.id.tv_no_dev, "field 'mTvNoDev'");
    target.mTvNoDev = finder.castView(view, R.id.tv_no_dev, "field 'mTvNoDev'");
  }

  @Override
  public void unbind(T target) {
    target.btnBind = null;
    target.mRvDevList = null;
    target.mTvNoDev = null;
  }
}
