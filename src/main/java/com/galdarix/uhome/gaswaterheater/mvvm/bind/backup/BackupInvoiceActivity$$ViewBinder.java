/*
 * Connects the invoice backup screen's layout to the fields and click handlers of the
 * BackupInvoiceActivity passed in as the target. bind looks up each of four views by id in the
 * source, casts it to its field's type and stores it, and attaches click listeners to the two
 * buttons that call the activity's handlers. unbind clears those four fields again.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.bind.backup;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdarix.uhome.gaswaterheater.R;

public class BackupInvoiceActivity$$ViewBinder <T extends BackupInvoiceActivity> implements ButterKnife.ViewBinder<T> {
    public BackupInvoiceActivity$$ViewBinder() {
    }

    /**
     * The quoted description names the field and method involved, and ButterKnife puts it in the
     * error it raises when a required view is missing or has the wrong type.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.text_result, "field \'mTextResult\'");
        target.mTextResult = (TextView)finder.castView(view, R.id.text_result, "field \'mTextResult\'");
        view = (View)finder.findRequiredView(source, R.id.btn_giveup, "field \'mBtnGiveup\' and method \'OnGiveUpClick\'");
        target.mBtnGiveup = (Button)finder.castView(view, R.id.btn_giveup, "field \'mBtnGiveup\'");
        // ButterKnife's debouncing listener drops clicks that follow too quickly after one already
        // handled, so a double tap calls OnGiveUpClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.OnGiveUpClick();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.btn_try, "field \'mBtnTry\' and method \'OnTryClick\'");
        target.mBtnTry = (Button)finder.castView(view, R.id.btn_try, "field \'mBtnTry\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.OnTryClick();
            }
        });
        // The failure button container is bound only as a field; it gets no click listener.
        view = (View)finder.findRequiredView(source, R.id.lay_fail_btn, "field \'mLayFailBtn\'");
        target.mLayFailBtn = (LinearLayout)finder.castView(view, R.id.lay_fail_btn, "field \'mLayFailBtn\'");
    }

    /**
     * Only the fields are cleared; the listeners set in bind stay attached to the views.
     */
    public void unbind(T target) {
        target.mTextResult = null;
        target.mBtnGiveup = null;
        target.mBtnTry = null;
        target.mLayFailBtn = null;
    }
}
