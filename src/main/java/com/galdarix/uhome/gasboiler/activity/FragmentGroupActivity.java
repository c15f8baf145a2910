package com.galdarix.uhome.gasboiler.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * An activity that shows one of its fragments at a time in the container
 * getPrimaryFragmentStubId(); the subclass names the fragments and picks the first one.
 */
public abstract class FragmentGroupActivity extends FragmentActivity {

	protected Fragment mCurrentSecondaryFragment;

	/** Shows the first fragment; called once the subclass's onCreate has set up its views. */
	protected abstract void initPrimaryFragment();

	protected abstract Class<? extends Fragment> getPrimaryFragmentClass(int fragmentId);

	protected abstract Bundle getPrimaryFragmentArguments(int fragmentId);

	protected abstract int getPrimaryFragmentStubId();

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		if (savedInstanceState == null) {
			initPrimaryFragment();
		} else if (getPrimaryFragmentStubId() != 0) {
			mCurrentSecondaryFragment = getSupportFragmentManager().findFragmentById(getPrimaryFragmentStubId());
		}
	}

	protected void switchPrimaryFragment(int fragmentId) {
		Class<? extends Fragment> clazz = getPrimaryFragmentClass(fragmentId);
		if (clazz == null) {
			return;
		}
		Fragment fragment = Fragment.instantiate(this, clazz.getName(), getPrimaryFragmentArguments(fragmentId));
		getSupportFragmentManager().beginTransaction().replace(getPrimaryFragmentStubId(), fragment)
				.commitAllowingStateLoss();
		mCurrentSecondaryFragment = fragment;
	}
}
