/*
 * Shows one page per year in a view pager, from the current year back to 2014, with a row of dot
 * images that marks the selected page and a screen title naming its year. Each onResume builds a
 * new adapter. addFragment fills the activity's mFragments and mFragmentsTitles lists, and the
 * inner adapter reads those lists for its items, count and titles. Dots are kept in mImageView and
 * matched to pages by index in setCheck.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.economize;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.app.BaseActivity;
import com.galdarix.uhome.gaswaterheater.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 节能
 */

public class EconomizeActivity extends BaseActivity {
    @Bind(R.id.vp_economize)
    ViewPager vpEconomize;
    @Bind(R.id.dot_container)
    LinearLayout lineContainer;


    /**
     * Shared with the inner adapter: getItem and getCount read this list, and it is filled only
     * through addFragment.
     */
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<ImageView> mImageView = new ArrayList<>();
    /**
     * Holds each title at the same index as its page in mFragments; the page-change listener reads
     * it to set the screen title.
     */
    private final List<String> mFragmentsTitles = new ArrayList<>();

    @Override
    protected void setView() {
        setContentView(R.layout.activity_economize);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyViewPagerAdapter viewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
        // pages are rebuilt on every resume
        mFragments.clear();
        mFragmentsTitles.clear();
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Goes from the newest year down, so index 0 is the current year and the last index is
        // 2014, giving currentYear - 2014 + 1 pages and as many dot images.
        for (int i = currentYear; i >= 2014; i--) {
            viewPagerAdapter.addFragment(EconomizeFragment.newInstance(String.valueOf(i)), i + "年");
            ImageView view = new ImageView(this);
            // Converts 5 dp to pixels for this screen's density, then uses it as the padding on
            // every side of the dot.
            int mPadding = DisplayUtil.dp2px(this, 5);
            view.setPadding(mPadding, mPadding, mPadding, mPadding);
            view.setImageResource(R.drawable.bg_energy_dot_nor);
            mImageView.add(view);
        }
        // Adds dots only while the container is empty, so a later resume keeps the row already
        // shown instead of adding a second one.
        if (lineContainer.getChildCount() == 0) {
            for (int i = 0; i < mImageView.size(); i++) {
                lineContainer.addView(mImageView.get(i));
            }
        }

        vpEconomize.setAdapter(viewPagerAdapter);
        // Matches the title of page 0, which the loop made the current year.
        setTitle(currentYear + "年");
        //第一个是默认选中
        setCheck(0);
        // Set after the adapter; on each selection it takes the title at that position from
        // mFragmentsTitles and moves the highlighted dot there.
        vpEconomize.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTitle(mFragmentsTitles.get(position));
                setCheck(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Shows the selected dot image at position and the normal one at every other index; the loop
     * is bounded by the container's child count and reads mImageView at the same index.
     */
    private void setCheck(int position) {
        for (int i = 0; i < lineContainer.getChildCount(); i++) {
            if (i == position) {
                mImageView.get(i).setImageResource(R.drawable.bg_energy_dot);
            } else {
                mImageView.get(i).setImageResource(R.drawable.bg_energy_dot_nor);
            }
        }
    }


    /**
     * Keeps no data of its own: each method reads or writes the activity's mFragments and
     * mFragmentsTitles, so the two lists must stay the same length.
     */
    public class MyViewPagerAdapter extends FragmentStatePagerAdapter {

        public MyViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        /**
         * Appends the page and its title together, which keeps the two lists aligned by index.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentsTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentsTitles.get(position);
        }

    }

}
