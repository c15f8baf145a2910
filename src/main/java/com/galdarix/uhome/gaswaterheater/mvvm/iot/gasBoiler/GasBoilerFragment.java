package com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.mvvm.MenuFragment;
import com.galdarix.uhomex.DeviceManager;

/**
 * The control tab for a gas boiler: a toolbar with the device name, and two tabs that switch
 * between the heating page and the hot-water page (each with its week of orders).
 */
public class GasBoilerFragment extends MenuFragment {

    private Toolbar mToolbar;
    private TextView mTvToolbarTitle;
    private TabLayout mTabGasBoiler;

    private Fragment mHeaterFragment;
    private Fragment mWaterFragment;

    /**
     * Creates a new instance of this fragment; the parameters are not used.
     */
    public static GasBoilerFragment newInstance(String param1, String param2) {
        GasBoilerFragment fragment = new GasBoilerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public GasBoilerFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gas_boiler, container, false);
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mTvToolbarTitle = (TextView) view.findViewById(R.id.tv_toolbar_title);
        mTabGasBoiler = (TabLayout) view.findViewById(R.id.tab_gas_boiler);
        mTabGasBoiler.addTab(mTabGasBoiler.newTab().setText(GasBoilerDetailHeaterFragment.TAG_HEATING));
        mTabGasBoiler.addTab(mTabGasBoiler.newTab().setText(GasBoilerDetailWaterFragment.TAG_WATER));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the child fragment manager has restored the pages.
        FragmentManager fm = getChildFragmentManager();
        mHeaterFragment = fm.findFragmentByTag(GasBoilerDetailHeaterFragment.TAG_HEATING);
        mWaterFragment = fm.findFragmentByTag(GasBoilerDetailWaterFragment.TAG_WATER);
        if (mWaterFragment != null && !mWaterFragment.isHidden()) {
            mTabGasBoiler.getTabAt(1).select();
        }
        mTabGasBoiler.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showDetail();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Not in onViewCreated: MainActivity hides this tab only after adding it.
        showDetail();
        updateTitle();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The pages only learn of hide/show through their own hidden state, so it follows this
        // tab's.
        showDetail();
        if (!hidden) {
            updateTitle();
        }
    }

    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    /**
     * Shows the page of the selected tab while this tab is shown, and hides both otherwise. The
     * pages are first added when this tab is first shown, so a water heater never loads them.
     */
    private void showDetail() {
        if (!isAdded() || mTabGasBoiler == null) {
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (mHeaterFragment == null) {
            if (isHidden()) {
                return;
            }
            mHeaterFragment = GasBoilerDetailHeaterFragment.newInstance();
            mWaterFragment = GasBoilerDetailWaterFragment.newInstance();
            ft.add(R.id.fl_gas_boiler, mHeaterFragment, GasBoilerDetailHeaterFragment.TAG_HEATING)
                    .add(R.id.fl_gas_boiler, mWaterFragment, GasBoilerDetailWaterFragment.TAG_WATER);
        }
        boolean showHeater = mTabGasBoiler.getSelectedTabPosition() != 1;
        if (isHidden() || !showHeater) {
            ft.hide(mHeaterFragment);
        } else {
            ft.show(mHeaterFragment);
        }
        if (isHidden() || showHeater) {
            ft.hide(mWaterFragment);
        } else {
            ft.show(mWaterFragment);
        }
        ft.commit();
    }

    private void updateTitle() {
        String name = DeviceManager.getInstance().getCurDeviceName();
        if (mTvToolbarTitle != null && !TextUtils.isEmpty(name)) {
            mTvToolbarTitle.setText(name);
        }
    }

    public interface OnFragmentInteractionListener {
    }
}
