/*
 * Connects IntroduceActivity's image field to its layout view and releases it again: bind looks up
 * the required iv_introduce view and casts it into mIvIntroduce, and unbind sets that field back
 * to null.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.my;

import android.view.View;

import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.galdarix.uhome.gaswaterheater.R;

public class IntroduceActivity$$ViewBinder<T extends IntroduceActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_introduce, "field 'mIvIntroduce'");
        target.mIvIntroduce = finder.castView(view, R.id.iv_introduce, "field 'mIvIntroduce'");
    }

    @Override
    public void unbind(T target) {
        target.mIvIntroduce = null;
    }
}
