/*
 * Bind page for typing the serial number. The check button hands the trimmed text to
 * BarcodeHelper.checkSn together with the host listener. The other two buttons ask the host to
 * switch to scanning or to cancel. All results go to the host activity through
 * OnFragmentInteractionListener.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.bind.barcode;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.app.BaseFragment;
import com.galdarix.uhome.gaswaterheater.mvvm.bind.TabListener;

/**
 * Bind page: the device's serial number typed by hand, checked with the app server.
 */
public class BarcodeInputFragment extends BaseFragment {
    /**
     * Tag under which the host can add and find this page.
     */
    public static final String TAG = BarcodeInputFragment.class.getSimpleName();

    private OnFragmentInteractionListener mListener;
    private EditText mEditBarcode;

    public BarcodeInputFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The listener is set only when the host implements the interface; otherwise every button
        // but the check does nothing.
        if (activity instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so clicks after detaching reach no old activity.
        mListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_barcode_input, container, false);
        mEditBarcode = (EditText) v.findViewById(R.id.edit_barcode);
        // No retry callback is given here, unlike the scan page, because a wrong typed number can
        // simply be edited and checked again.
        v.findViewById(R.id.btn_check_barcode).setOnClickListener(view ->
                BarcodeHelper.checkSn(this, mEditBarcode.getText().toString().trim(), mListener, null));
        v.findViewById(R.id.btn_switch_scan).setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onSwitchToScan();
            }
        });
        v.findViewById(R.id.btn_cancel_input).setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onCancelInput();
            }
        });
        return v;
    }

    /**
     * The host gets switch/cancel calls plus the callbacks of TabListener and
     * BarcodeHelper.OnGotValidSnListener.
     */
    public interface OnFragmentInteractionListener extends TabListener, BarcodeHelper.OnGotValidSnListener {
        void onSwitchToScan();

        void onCancelInput();
    }
}
