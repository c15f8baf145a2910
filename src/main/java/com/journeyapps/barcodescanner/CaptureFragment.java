/*
 * Embeds the barcode scanner in a fragment. The intent given to newInstance travels through the
 * argument bundle into onCreate, and then into a ResultCaptureManager built in onViewCreated,
 * which starts decoding at once. The lifecycle, saved-state and permission callbacks are forwarded
 * to that manager, so each assumes onViewCreated has already run. A finished scan comes back as an
 * intent, is parsed into an IntentResult and goes to the listener chosen in onAttach. Key presses
 * reach the scanner view only when the host context implements KeyDownObservable.
 */
package com.journeyapps.barcodescanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.client.android.R;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

/**
 * Hosts the scanner in a fragment. The host context may implement KeyDownObservable to forward key
 * presses and OnBarcodeResultListener (or the parent fragment) to receive scan results.
 */
public class CaptureFragment extends Fragment {

  /**
   * Key under which newInstance stores the capture intent and onCreate reads it back.
   */
  private static final String ARG_PARAM1 = "arg.param1";

  /**
   * 通知接收扫码结果
   */
  private OnBarcodeResultListener mOnBarcodeResultListener;

  /**
   * 扫码意图
   */
  private Intent mCaptureIntent;

  /**
   * 二维码扫描视图
   */
  private DecoratedBarcodeView mBarcodeScannerView;

  /**
   * CaptureManager
   */
  private ResultCaptureManager mCapture;

  public CaptureFragment() {
  }

  /**
   * @param intent 扫码意图
   */
  public static CaptureFragment newInstance(Intent intent) {
    CaptureFragment fragment = new CaptureFragment();
    Bundle args = new Bundle();
    args.putParcelable(ARG_PARAM1, intent);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      mCaptureIntent = getArguments().getParcelable(ARG_PARAM1);
    }
    setHasOptionsMenu(true);
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof KeyDownObservable) {
      ((KeyDownObservable) context).registerOnKeyDownListener(mOnKeyDownListener);
    }
    if (context instanceof OnBarcodeResultListener) {
      mOnBarcodeResultListener = (OnBarcodeResultListener) context;
    }
    // This check runs after the context check, so a listening parent fragment takes precedence
    // over a listening activity.
    if (getParentFragment() instanceof OnBarcodeResultListener) {
      mOnBarcodeResultListener = (OnBarcodeResultListener) getParentFragment();
    }
  }

  @Override public void onDetach() {
    super.onDetach();
    // Unregisters the same listener instance registered in onAttach, so the host stops forwarding
    // keys to a detached fragment.
    if (getActivity() instanceof KeyDownObservable) {
      ((KeyDownObservable) getActivity()).unregisterOnKeyDownListener(mOnKeyDownListener);
    }
    // Once the fragment is detached, any result that still arrives is dropped by the null check in
    // the scan callback.
    mOnBarcodeResultListener = null;
  }

  private OnKeyDownListener mOnKeyDownListener = new OnKeyDownListener() {
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Returns whatever the scanner view reports for the key.
      return mBarcodeScannerView.onKeyDown(keyCode, event);
    }
  };

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // zxing_capture is a <merge> layout, so it is inflated into a frame of its own.
    View v = inflater.inflate(R.layout.zxing_capture, new android.widget.FrameLayout(inflater.getContext()), true);
    mBarcodeScannerView = (DecoratedBarcodeView) v.findViewById(R.id.zxing_barcode_scanner);
    return v;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mCapture = new ResultCaptureManager(getActivity(), mBarcodeScannerView);
    // Passing savedInstanceState lets the manager restore what it wrote in onSaveInstanceState.
    mCapture.initializeFromIntent(mCaptureIntent, savedInstanceState);
    mCapture.setBarcodeResultCallback(new BarcodeResultCallback() {
      @Override public void onGotResult(Intent data) {
        // IntentIntegrator's own request code and RESULT_OK make the parser treat this intent as a
        // completed scan activity's result, so the listener gets the same IntentResult a
        // startActivityForResult flow would give.
        IntentResult result = IntentIntegrator.parseActivityResult(
            IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, data);
        if (mOnBarcodeResultListener != null) {
          mOnBarcodeResultListener.onGotResult(result);
        }
      }
    });
    // Starts decoding only after the callback is in place, so the first result cannot be lost.
    mCapture.decode();
  }

  @Override public void onResume() {
    super.onResume();
    mCapture.onResume();
  }

  @Override public void onPause() {
    super.onPause();
    mCapture.onPause();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    mCapture.onDestroy();
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    mCapture.onSaveInstanceState(outState);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    // Permission results must reach the manager, which requested them, or it cannot go on once a
    // permission is granted.
    mCapture.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  public interface KeyDownObservable {
    void registerOnKeyDownListener(OnKeyDownListener onKeyDownListener);

    void unregisterOnKeyDownListener(OnKeyDownListener onKeyDownListener);
  }

  public interface OnKeyDownListener {
    boolean onKeyDown(int keyCode, KeyEvent event);
  }

  public interface OnBarcodeResultListener {
    void onGotResult(IntentResult result);
  }

  public interface BarcodeResultCallback {
    void onGotResult(Intent data);
  }

  /**
   * A CaptureManager that hands the result intent to a callback instead of finishing the host.
   */
  static class ResultCaptureManager extends CaptureManager {
    /**
     * Stays null until setBarcodeResultCallback is called; results arriving before that are
     * discarded.
     */
    private BarcodeResultCallback mCallback;

    ResultCaptureManager(Activity activity, DecoratedBarcodeView barcodeView) {
      super(activity, barcodeView);
    }

    void setBarcodeResultCallback(BarcodeResultCallback callback) {
      mCallback = callback;
    }

    /**
     * Overridden so a result goes to the callback rather than through the base class's handling.
     * The null argument to resultIntent is the image path.
     */
    @Override protected void returnResult(BarcodeResult rawResult) {
      if (mCallback != null) {
        mCallback.onGotResult(resultIntent(rawResult, null));
      }
    }
  }
}
