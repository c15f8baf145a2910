/*
 * Serves a fixed list of fragments to a ViewPager by position, and the page count equals the list
 * size. getItem returns the same instance each time, and FragmentPagerAdapter asks for it only
 * when it has not yet added a fragment for that position.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.welcome;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the welcome guide, one fragment each.
 */
public class WelcomePageAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragmentList;

    public WelcomePageAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
