/*
 * Wires AgreementActivity's checkbox and agree button from a layout source into the activity's
 * fields, and sends the button's clicks to its onNextClick handler; unbind clears both fields.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.user.register;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdarix.uhome.gaswaterheater.R;

public class AgreementActivity$$ViewBinder<T extends AgreementActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is looked up as required, so a missing id fails here, using the quoted field
     * description, instead of leaving a null field; the debouncing listener drops rapid repeat
     * taps.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cb_agreement, "field 'mCbAgreement'");
        target.mCbAgreement = finder.castView(view, R.id.cb_agreement, "field 'mCbAgreement'");
        view = finder.findRequiredView(source, R.id.btn_agree, "field 'mBtnAgree' and method 'onNextClick'");
        target.mBtnAgree = finder.castView(view, R.id.btn_agree, "field 'mBtnAgree'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onNextClick();
            }
        });
    }

    @Override public void unbind(T target) {
        target.mCbAgreement = null;
        target.mBtnAgree = null;
    }
}
