/*
 * Closing bind page after a successful bind. Its single finish button calls onBindFinish on the
 * host activity, which then continues the flow; this page itself does nothing more.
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
 * Last bind page after the device was bound: "finish" hands over to the host, which goes on to the
 * device backup.
 */
public class DoneSuccessFragment extends BaseFragment {
    public static final String TAG = DoneSuccessFragment.class.getSimpleName();

    private OnFragmentInteractionListener mListener;

    public DoneSuccessFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Without an implementing host, the finish button does nothing.
        if (activity instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so no call reaches an old activity.
        mListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_done_success, container, false);
        // Leaving this page is the host's job.
        v.findViewById(R.id.btn_bind_finish).setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onBindFinish();
            }
        });
        return v;
    }

    /**
     * One callback added to TabListener.
     */
    public interface OnFragmentInteractionListener extends TabListener {
        void onBindFinish();
    }
}
