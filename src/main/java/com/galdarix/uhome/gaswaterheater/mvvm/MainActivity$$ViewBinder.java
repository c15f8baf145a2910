/*
 * Connects MainActivity's views to its fields: bind finds each required view by id and casts it
 * into its field. The three menu items get a debouncing click listener that forwards to
 * target.onClick, and unbind clears the same four fields.
 */
package com.galdarix.uhome.gaswaterheater.mvvm;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdarix.uhome.gaswaterheater.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method for the error raised when the view is
    // absent from the layout.
    view = finder.findRequiredView(source, R.id.ll_menu_control, "field 'mLlMenuControl' and method 'onClick'");
    target.mLlMenuControl = finder.castView(view, R.id.ll_menu_control, "field 'mLlMenuControl'");
    // DebouncingOnClickListener limits rapid repeated clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_menu_service, "field 'mLlMenuService' and method 'onClick'");
    target.mLlMenuService = finder.castView(view, R.id.ll_menu_service, "field 'mLlMenuService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_menu_my, "field 'mLlMenuMy' and method 'onClick'");
    target.mLlMenuMy = finder.castView(view, R.id.ll_menu_my, "field 'mLlMenuMy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The drawer is bound to its field only and gets no click listener.
    view = finder.findRequiredView(source, R.id.dl_main, "field 'mDlMain'");
    target.mDlMain = finder.castView(view, R.id.dl_main, "field 'mDlMain'");
  }

  @Override
  public void unbind(T target) {
    target.mLlMenuControl = null;
    target.mLlMenuService = null;
    target.mLlMenuMy = null;
    target.mDlMain = null;
  }
}
