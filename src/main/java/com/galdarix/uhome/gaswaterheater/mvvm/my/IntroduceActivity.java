/*
 * Shows one of two instruction images at a fixed scale, chosen by a boolean Intent extra. True
 * selects the gas boiler drawable; false or a missing extra selects the water heater drawable.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.my;

import android.graphics.PointF;

import butterknife.Bind;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.app.BaseActivity;

/**
 * 设备使用说明书
 */
public class IntroduceActivity extends BaseActivity {

    /**
     * true：显示壁挂炉说明；false：显示热水器说明
     */
    public static final String EXTRA_HEATER_OR_WATER = "extra.heater.or.water";

    private boolean mIsHeaterOrWater = false;

    @Bind(R.id.iv_introduce)
    SubsamplingScaleImageView mIvIntroduce;

    @Override
    protected void setView() {
        setContentView(R.layout.activity_introduce);
    }

    @Override
    protected void initView() {
        mIsHeaterOrWater = this.getIntent().getBooleanExtra(EXTRA_HEATER_OR_WATER, false);
        // A custom minimum scale type with both min and max set to 1 locks the view at the image's
        // native size, so pinch zoom cannot change it.
        mIvIntroduce.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
        mIvIntroduce.setMinScale(1);
        mIvIntroduce.setMaxScale(1);
        if (mIsHeaterOrWater) {
            // The view starts at scale 1, which matches the locked range, centred on source point
            // (0, 0) with orientation 0; the other branch uses the same state.
            mIvIntroduce.setImage(ImageSource.resource(R.drawable.introduce_gasboiler), new ImageViewState(1.0F,
                    new PointF(0, 0), 0));
        } else {
            mIvIntroduce.setImage(ImageSource.resource(R.drawable.introduce_waterheater), new ImageViewState(1.0F,
                    new PointF(0, 0), 0));
        }
    }
}
