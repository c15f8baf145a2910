/*
 * Shows yearly energy-saving pages in a ViewPager, one page per year from the current year back
 * through the two before it, skipping years before 2014. initData must build the year list first,
 * because initView creates one indicator dot per year and onCreate hands the same list to
 * EnergySavingAdapter. Selecting a page updates the title to that page's year, turns its dot blue
 * and turns the others gray.
 */
package com.galdarix.uhome.gasboiler.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.adapter.EnergySavingAdapter;
import com.iss.utils.LogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 年节能情况页面
 */
public class EnergySavingActivity extends FragmentActivity implements
		View.OnClickListener {
	private ViewPager mViewPager;
	private TextView mTitleView;
	private List<String> list;
	private EnergySavingAdapter mEnergySavingAdapter;
	private LinearLayout ll_title_left;
	private List<ImageView> mNewsDots;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_energy_saving);
		initData();
		initView();
		ll_title_left.setOnClickListener(this);

		// With no years, no adapter is set and the title keeps its layout text.
		if (list.size() > 0) {
			mEnergySavingAdapter = new EnergySavingAdapter(
					getSupportFragmentManager(), list);
			mViewPager.setAdapter(mEnergySavingAdapter);
			mViewPager.setCurrentItem(0);
			mTitleView.setText(new StringBuilder(String.valueOf(list.get(0)))
					.append("年节能情况").toString());
		}
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int selectItems) {
				LogUtil.d("EnergySavingActivity", "title"
						+ mEnergySavingAdapter.getPageTitle(selectItems));
				// The title comes from the adapter's page title, so the page and its heading
				// follow the same year list.
				mTitleView.setText(mEnergySavingAdapter
						.getPageTitle(selectItems) + "年节能情况");
				// Dots and pages share indices because both come from the same list.
				for (int i = 0; i < list.size(); i++) {
					if (i == selectItems) {
						mNewsDots.get(i).setBackgroundResource(
								R.drawable.point_blue);
					} else
						mNewsDots.get(i)
								.setBackgroundResource(R.drawable.point_gray);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

	}

	/**
	 * 初始化ui
	 */
	private void initView() {
		mTitleView = (TextView) findViewById(R.id.title_bar_title);
		ImageView mLeftView = (ImageView) findViewById(R.id.title_bar_left_iv);
		mLeftView.setImageResource(R.drawable.icon_arrow_left_white_p);
		mViewPager = (ViewPager) findViewById(R.id.energy_saving_viewpager);
		LinearLayout viewIndicator = (LinearLayout) findViewById(R.id.indicator);
		mLeftView.setVisibility(View.VISIBLE);
		ll_title_left = (LinearLayout) findViewById(R.id.ll_title_left);
		mNewsDots = new ArrayList<ImageView>();
		for (int i = 0; i < list.size(); i++) {
			ImageView dot = new ImageView(this);
			// Each dot starts at 10 x 10 px, but addView below replaces those params with
			// wrap-content ones that carry 5 px side margins.
			dot.setLayoutParams(new LinearLayout.LayoutParams(10, 10));
			mNewsDots.add(dot);
			if (i == 0) {
				mNewsDots.get(i).setBackgroundResource(R.drawable.point_blue);
			} else {
				mNewsDots.get(i).setBackgroundResource(R.drawable.point_gray);
			}
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			layoutParams.leftMargin = 5;
			layoutParams.rightMargin = 5;
			viewIndicator.addView(dot, layoutParams);
		}
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		list = new ArrayList<String>();
		long time = System.currentTimeMillis();
		Calendar mCalendar = Calendar.getInstance();
		mCalendar.setTimeInMillis(time);
		int mYear = mCalendar.get(Calendar.YEAR);
		LogUtil.d("EnergySavingActivity", "mYear   " + mYear);
		// Walks down from the current year through the two before it, newest first, keeping only
		// years of 2014 or later. A current year of Y gives Y, Y-1 and Y-2, minus any that fall
		// below 2014.
		for (int i = mYear; i > mYear - 3; i--) {
			if (i >= 2014) {
				list.add(i + "");
			}
		}
		LogUtil.d("EnergySavingActivity", "list   " + list);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_title_left:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Empties both lists when the screen is destroyed.
		list.clear();
		mNewsDots.clear();
	}

}
