/*
 * Runs a swipeable welcome tour in which each page is a WelcomeFragment built from one drawable,
 * with a row of indicator images below the pager. initData stores the Intent passed in under
 * EXTRA_ORIGIN_INTENT, and the fragments later read it back through getOriginIntent. initView
 * builds the pages and indicators. The page-change listener keeps mCurrentItem and the indicator
 * states in step as the user swipes.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.welcome;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.app.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity {

    /**
     * Extra key under which the caller passes the Intent to start once the tour ends.
     */
    public static final String EXTRA_ORIGIN_INTENT = "extra.origin.intent";

    private ViewPager mViewPager;

    /**
     * Index of the page whose indicator is currently disabled; the listener uses it to re-enable
     * the old indicator.
     */
    private int mCurrentItem;
    /**
     * One indicator per page, same order as mFragmentList; the current page's indicator is the
     * only disabled one.
     */
    private ImageView[] mImageViews;
    private List<Fragment> mFragmentList = new ArrayList<>();

    private Intent mOriginIntent;

    /**
     * Returns null until initData has run or if the extra was absent.
     */
    public Intent getOriginIntent() {
        return mOriginIntent;
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_welcome);
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    protected void initView() {
        mViewPager = (ViewPager) this.findViewById(R.id.viewPager);

        // Three pages, in this order; WelcomeFragment treats the third drawable as the last page.
        loadViewPager(new int[]{R.drawable.yindaoye01, R.drawable.yindaoye02, R.drawable.yindaoye03});
    }

    @Override
    protected void initData() {
        mOriginIntent = getIntent().getParcelableExtra(EXTRA_ORIGIN_INTENT);
    }

    private void loadViewPager(int[] pageIds) {
        // Rebuilt from scratch, and the indicator container is emptied below, so a repeat call
        // does not leave stale pages or dots.
        mFragmentList = new ArrayList<>();

        LinearLayout llayout = (LinearLayout) findViewById(R.id.llayout);
        if (llayout != null) {
            llayout.removeAllViews();
        }

        for (int pageId : pageIds) {
            WelcomeFragment pagerFragment = WelcomeFragment.newInstance(pageId);
            mFragmentList.add(pagerFragment);
        }

        mViewPager.setAdapter(new WelcomePageAdapter(getSupportFragmentManager(), mFragmentList));

        mCurrentItem = 0;
        mViewPager.setCurrentItem(mCurrentItem);

        // pageIds must be non-empty, since index mCurrentItem (0) of this array is read after the
        // loop.
        int imgCount = mFragmentList.size();
        mImageViews = new ImageView[imgCount];

        for (int i = 0; i < imgCount; i++) {
            ImageView imgView = new ImageView(this);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            imgView.setLayoutParams(params);
            imgView.setImageResource(R.drawable.page_indicator_bg);

            imgView.setPadding(5, 5, 5, 5);
            imgView.setEnabled(true);
            // Tag holds the page index this indicator stands for.
            imgView.setTag(i);

            mImageViews[i] = imgView;

            if (llayout != null) {
                llayout.addView(imgView);
            }
        }

        // Marks page 0 as current: the current page is shown by the disabled state, not by a
        // separate image.
        mImageViews[mCurrentItem].setEnabled(false);

        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
    }

    /**
     * Initialised as a field at construction, so it is already non-null when loadViewPager
     * registers it.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int position) {
            // Ignores out-of-range positions and re-selection of the current page. For example,
            // swiping from 0 to 2 enables indicator 0, disables indicator 2 and sets mCurrentItem
            // to 2.
            if (position < 0 || position > mFragmentList.size() - 1 || mCurrentItem == position) {
                return;
            }

            mImageViews[mCurrentItem].setEnabled(true);
            mImageViews[position].setEnabled(false);
            mCurrentItem = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
}
