package com.zalvetec.activity;

import android.app.Activity;

/**
 * Base of the chart screens. A subclass calls setContentView in onCreate; its views are then
 * looked up (initView), filled (initData) and given their listeners (setListener), in this order.
 */
public abstract class EgActivity extends Activity {

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		initView();
		initData();
		setListener();
	}

	protected abstract void initView();

	protected abstract void initData();

	protected abstract void setListener();
}
