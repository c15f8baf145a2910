/*
 * Shows the instruction step before Wi-Fi smart configuration. On each resume the hint text is
 * chosen from the static gas boiler flag in BindDeviceActivity. The next button logs an analytics
 * event, asks the host to switch to the progress tab, and then starts location. The host is kept
 * as TabListener between attach and detach, and only if it implements that interface. Otherwise
 * the button still logs and locates but changes no tab. Views are bound in onCreateView and
 * released in onDestroyView.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.bind.smartconfig;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.djlink.third.location.common.model.LocationOptionModel;
import com.djlink.third.location.provider.LocationHandler;
import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.app.BaseFragment;
import com.galdarix.uhome.gaswaterheater.mvvm.bind.BindDeviceActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.bind.TabListener;
import com.umeng.analytics.MobclickAgent;

public class SmartConfigHintFragment extends BaseFragment {
    public static final String TAG = SmartConfigHintFragment.class.getSimpleName();
    @Bind(R.id.btn_bind_init_next)
    Button btnBindInitNext;
    @Bind(R.id.tv_smartconfig_hint)
    TextView mTvSmartconfigHint;

    private TabListener mListener;

    public SmartConfigHintFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that is not a TabListener leaves mListener null, and onNextClick checks for that
        // before jumping tabs.
        if (activity instanceof TabListener) {
            mListener = (TabListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_smartconfig_hint, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is read again on every resume, so a value changed while this page was paused
        // shows when the user returns.
        if (BindDeviceActivity.sIsGasBoiler)
            mTvSmartconfigHint.setText(R.string.label_bind_smartconfig_remind_gasboiler);
        else
            mTvSmartconfigHint.setText(R.string.label_bind_smartconfig_remind_waterheater);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.btn_bind_init_next)
    public void onNextClick() {
        MobclickAgent.onEvent(getBaseActivity(), "Init_nextStep");
        if (mListener != null) {
            // The tab switch is requested before location starts.
            mListener.jumpTab(BindDeviceActivity.PageFlag.SMART_PROGRESS);
        }
        initLocation();
    }

    private void initLocation() {
        LocationOptionModel option = new LocationOptionModel();
        // Location is set up with a new default LocationOptionModel on every press of the button,
        // not once per fragment.
        LocationHandler.getInstance().init(getActivity(), option);
        LocationHandler.getInstance().startLocation(getActivity());
    }

    public interface OnFragmentInteractionListener extends TabListener {
    }
}
