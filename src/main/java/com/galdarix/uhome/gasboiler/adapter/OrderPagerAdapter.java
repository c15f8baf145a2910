/*
 * Feeds a ViewPager from a fixed list of prebuilt views. Each page's key object is the view
 * itself, added to the container when shown and removed when dropped.
 */
package com.galdarix.uhome.gasboiler.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages the given views, one per page.
 */
public class OrderPagerAdapter extends PagerAdapter {

	private final List<View> mViews;

	public OrderPagerAdapter(List<View> views) {
		mViews = views;
	}

	@Override
	public int getCount() {
		return mViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Holds because instantiateItem returns the view as its key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = mViews.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
