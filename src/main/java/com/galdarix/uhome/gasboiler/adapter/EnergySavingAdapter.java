/*
 * Pages one EnergySavingFragment per string in the supplied list, passing that string to setYear
 * and also using it as the page title.
 */
package com.galdarix.uhome.gasboiler.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galdarix.uhome.gasboiler.fragment.EnergySavingFragment;

import java.util.List;

public class EnergySavingAdapter extends FragmentPagerAdapter {
	private FragmentManager mFragmentManager;

	private int mCount;
	private List<String> mlist;

	public EnergySavingAdapter(FragmentManager fm, List<String> list) {
		super(fm);
		this.mFragmentManager = fm;
		this.mlist = list;

	}

	@Override
	public Fragment getItem(int position) {

		// FragmentPagerAdapter calls this only for positions whose fragment the FragmentManager
		// does not already hold, so creating a fresh instance here is expected.
		EnergySavingFragment item = EnergySavingFragment.newInstance();

		item.setYear(mlist.get(position));

		return item;

	}

	@Override
	public int getCount() {

		// mCount is reset from the list size on every call.
		mCount = mlist.size();

		return mCount;

	}

	// 页面头部标题，PagerTabStrip会获取使用

	@Override
	public CharSequence getPageTitle(int position) {

		return mlist.get(position).toString();

	}

	public void setCount(int count) {

		if (count > 0) {

			this.mCount = count;

			notifyDataSetChanged();

		}

	}

}
