/*
 * Binds DeviceNameEditActivity's four view fields to their layout views and routes clicks on
 * img_clean to target.onClick(); unbind nulls the fields. Each lookup is required, so ButterKnife
 * throws with the given description if a view is absent.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.service;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdarix.uhome.gaswaterheater.R;

public class DeviceNameEditActivity$$ViewBinder<T extends DeviceNameEditActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edit_name, "field 'editName'");
        target.editName = finder.castView(view, R.id.edit_name, "field 'editName'");
        view = finder.findRequiredView(source, R.id.img_clean, "field 'imgClean' and method 'onClick'");
        target.imgClean = finder.castView(view, R.id.img_clean, "field 'imgClean'");
        // Clicks pass through ButterKnife's DebouncingOnClickListener, which ignores clicks that
        // arrive in quick succession, and then call the no-argument onClick that clears the name.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.text_length, "field 'tvLength'");
        target.tvLength = finder.castView(view, R.id.text_length, "field 'tvLength'");
        view = finder.findRequiredView(source, R.id.tvLengthOut, "field 'tvLengthOut'");
        target.tvLengthOut = finder.castView(view, R.id.tvLengthOut, "field 'tvLengthOut'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled; the click listener stays on the img_clean view.
        target.editName = null;
        target.imgClean = null;
        target.tvLength = null;
        target.tvLengthOut = null;
    }
}
