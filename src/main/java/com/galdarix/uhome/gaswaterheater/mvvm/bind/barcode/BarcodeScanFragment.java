package com.galdarix.uhome.gaswaterheater.mvvm.bind.barcode;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.app.BaseFragment;
import com.galdarix.uhome.gaswaterheater.mvvm.bind.TabListener;
import com.google.zxing.integration.android.IntentResult;
import com.journeyapps.barcodescanner.CaptureFragment;

/**
 * Bind page: scans the device's serial number with the camera (CaptureFragment as a child) and
 * checks it with the app server; the number can also be typed on the input page.
 */
public class BarcodeScanFragment extends BaseFragment implements CaptureFragment.OnBarcodeResultListener {
    public static final String TAG = BarcodeScanFragment.class.getSimpleName();

    private OnFragmentInteractionListener mListener;

    public BarcodeScanFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_barcode_scan, container, false);
        v.findViewById(R.id.btn_switch_input).setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onSwitchInput();
            }
        });
        v.findViewById(R.id.btn_cancel_scan).setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onCancelScan();
            }
        });
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child scanner survives while this page waits on the back stack.
        if (getChildFragmentManager().findFragmentById(R.id.fl_capture) == null) {
            startScan();
        }
    }

    /**
     * A CaptureFragment decodes one code; a new one scans again.
     */
    private void startScan() {
        if (isAdded()) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_capture, CaptureFragment.newInstance(null))
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onGotResult(IntentResult result) {
        String sn = result != null ? result.getContents() : null;
        BarcodeHelper.checkSn(this, sn != null ? sn.trim() : null, mListener, this::startScan);
    }

    public interface OnFragmentInteractionListener extends TabListener, BarcodeHelper.OnGotValidSnListener {
        void onSwitchInput();

        void onCancelScan();
    }
}
