/*
 * Fills the three view fields of an AroundWiFiAdapter.ViewHolder from its row by id, and clears
 * them again on unbind. findRequiredView throws when an id is absent, so item_other_wifi must
 * contain all three views. The quoted field names are used only in that error message.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.bind.wifi;

import android.view.View;

import butterknife.ButterKnife;

import com.galdarix.uhome.gaswaterheater.R;

public class AroundWiFiAdapter$ViewHolder$$ViewBinder<T extends AroundWiFiAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_wifi_item, "field 'mRlWiFiItem'");
    target.mRlWiFiItem = finder.castView(view, R.id.rl_wifi_item, "field 'mRlWiFiItem'");
    view = finder.findRequiredView(source, R.id.text_wifi_name, "field 'mTextWifiName'");
    target.mTextWifiName = finder.castView(view, R.id.text_wifi_name, "field 'mTextWifiName'");
    view = finder.findRequiredView(source, R.id.tv_wifi_level, "field 'mTvWifiLevel'");
    target.mTvWifiLevel = finder.castView(view, R.id.tv_wifi_level, "field 'mTvWifiLevel'");
  }

  @Override
  public void unbind(T target) {
    target.mRlWiFiItem = null;
    target.mTextWifiName = null;
    target.mTvWifiLevel = null;
  }
}
