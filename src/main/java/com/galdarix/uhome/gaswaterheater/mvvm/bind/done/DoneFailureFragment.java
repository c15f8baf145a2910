/*
 * Closing bind page when Wi-Fi setup or binding failed. It offers two buttons: retry, which calls
 * onSmartlinkRetry, and give up, which calls onBindGiveUp. Both go to the host activity, which
 * decides where the flow goes next.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.bind.done;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.app.BaseFragment;
import com.galdarix.uhome.gaswaterheater.mvvm.bind.TabListener;

/**
 * Last bind page after Wi-Fi setup or binding failed: retry (back to the hint page) or give up.
 */
public class DoneFailureFragment extends BaseFragment {
    public static final String TAG = DoneFailureFragment.class.getSimpleName();

    private OnFragmentInteractionListener mListener;

    public DoneFailureFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only a host that implements the interface gets the calls; otherwise both buttons are
        // silent.
        if (activity instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so a late click cannot reach a finished activity.
        mListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_done_failure, container, false);
        // Retry hands over to the host; this page does not pop itself.
        v.findViewById(R.id.btn_bind_retry).setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onSmartlinkRetry();
            }
        });
        // Giving up is likewise left to the host, which ends the flow.
        v.findViewById(R.id.btn_bind_give_up).setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onBindGiveUp();
            }
        });
        return v;
    }

    /**
     * Adds the two choices to the TabListener calls the host already makes.
     */
    public interface OnFragmentInteractionListener extends TabListener {
        void onSmartlinkRetry();

        void onBindGiveUp();
    }
}
