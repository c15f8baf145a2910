/*
 * Handles clicks for a panel inside MainActivity's own layout and switches its visibility. It is a
 * plain listener object rather than an activity, so MainActivity's content view must be set before
 * it is built.
 */
package com.galdarix.uhome.gasboiler.activity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.galdarix.uhome.gasboiler.R;

/**
 * The "my" panel inside MainActivity's layout (twin of ServiceActivityNew): device management
 * and about.
 */
public class MyActivityNew implements View.OnClickListener {

	private Context mContext;
	LinearLayout myActivityLayout;

	/** The context must be MainActivity, whose layout holds the panel. */
	public MyActivityNew(Context context) {
		this.mContext = context;
		// Any other context throws ClassCastException here.
		MainActivity main = (MainActivity) mContext;
		myActivityLayout = (LinearLayout) main.findViewById(R.id.activity_my);
		main.findViewById(R.id.ll_title_left_my).setOnClickListener(this);
		main.findViewById(R.id.ll_my_machine_bind).setOnClickListener(this);
		main.findViewById(R.id.ll_my_about).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The bind and about rows each open a screen through the target's buildIntent, and the
		// title's left button calls MainActivity.toggle.
		switch (v.getId()) {
		case R.id.ll_my_machine_bind:// 设备管理
			mContext.startActivity(MachineBindActivity.buildIntent(mContext));
			break;
		case R.id.ll_my_about:// 关于
			mContext.startActivity(AboutAppActivity.buildIntent(mContext));
			break;
		case R.id.ll_title_left_my:
			((MainActivity) mContext).toggle();
			break;
		default:
			break;
		}
	}

	public void showMyView() {
		myActivityLayout.setVisibility(View.VISIBLE);
	}

	public boolean isShowMyView() {
		// INVISIBLE still counts as shown; only GONE gives false.
		return myActivityLayout.getVisibility() != View.GONE;
	}

	public void unShowMyView() {
		myActivityLayout.setVisibility(View.GONE);
	}
}
