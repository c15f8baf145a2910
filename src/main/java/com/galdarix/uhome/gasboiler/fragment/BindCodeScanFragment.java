/*
 * Binding step that gets a device's 20-character code either from a camera barcode scan or from a
 * text field. The camera opens only once a preview surface exists: surfaceCreated calls
 * initCamera, which opens the shared CameraManager driver and creates a CaptureActivityHandler
 * bound to this fragment. handleDecode takes a scan result, and a valid code is stored and moves
 * the host activity to step 4. onPause and stopCamera release the handler and the driver, and
 * onResume reopens them. Analytics receive the time from onCreate to each resume.
 */
package com.galdarix.uhome.gasboiler.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.galdarix.app.smartwater.consts.ConstServerMethod;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.activity.BinderWaterMachineFragment;
import com.galdarix.uhome.gasboiler.camera.CameraManager;
import com.galdarix.uhome.gasboiler.decoding.CaptureActivityHandler;
import com.galdarix.uhome.gasboiler.decoding.InactivityTimer;
import com.galdarix.uhome.gasboiler.utils.MyTextUtils;
import com.galdarix.uhome.gasboiler.widget.ViewfinderView;
import com.galdarix.uhome.uAnalytics.MobEvent;

import java.io.IOException;
import java.util.Vector;

public class BindCodeScanFragment extends Fragment implements View.OnClickListener,
        SurfaceHolder.Callback {
    private Button mNextBtn;// 扫码呼出下一步
    private View view;
    /**
     * Self-reference that initCamera passes to the capture handler.
     */
    private BindCodeScanFragment bindCodeScanFragment;
    private Button mNextBtn_code;// 二维码输入下一步
    private TextView tv_bindhelp;
    private LinearLayout ll_scan_code, linearlayout_numberline;
    private EditText et_scan_code;
    private InactivityTimer inactivityTimer;
    private SurfaceView surfaceView;
    private ViewfinderView viewfinderView;
    /**
     * True between surfaceCreated and surfaceDestroyed. It tells onResume whether the camera can
     * be opened at once or must wait for a new surface.
     */
    private boolean hasSurface;
    /**
     * Both this field and characterSet are reset to null before each camera start and passed
     * unchanged to the capture handler.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    /**
     * Created by initCamera after the driver opens, and cleared whenever the camera stops. Null
     * means no capture handler is running.
     */
    private CaptureActivityHandler handler;

    private SurfaceHolder surfaceHolder;

    private long startTime;// 开始时间
    private long endTime;// 结束时间

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_bind_codescan, null);
        bindCodeScanFragment = this;
        mNextBtn = (Button) view.findViewById(R.id.bind_step);
        mNextBtn_code = (Button) view.findViewById(R.id.bind_next);
        ll_scan_code = (LinearLayout) view.findViewById(R.id.ll_scan_code);
        linearlayout_numberline = (LinearLayout) view
                .findViewById(R.id.linearlayout_numberline);
        tv_bindhelp = (TextView) view.findViewById(R.id.tv_bind_help);
        et_scan_code = (EditText) view.findViewById(R.id.et_scan_code);
        viewfinderView = (ViewfinderView) view
                .findViewById(R.id.viewfinder_view);

        tv_bindhelp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mNextBtn.setOnClickListener(this);
        mNextBtn_code.setOnClickListener(this);
        tv_bindhelp.setOnClickListener(this);
        // Built from the static host activity reference, which must be set before this view is
        // created.
        inactivityTimer = new InactivityTimer(
                BinderWaterMachineFragment.acFragment);

        surfaceView = (SurfaceView) view.findViewById(R.id.preview_view);
        surfaceHolder = surfaceView.getHolder();
        // Initialises the shared CameraManager before initCamera, onPause or stopCamera call
        // CameraManager.get().
        CameraManager.init(BinderWaterMachineFragment.acFragment);
        hasSurface = false;
        if (hasSurface) {
            // activity已经开启时，初始化相机
            initCamera(surfaceHolder);
        }
        else {
            // 因为开始时是没有开启camera的，在开启activity时是没有surface，所以不会触发surfaceCreated方法
            surfaceHolder.addCallback(this);
            // SURFACE_TYPE_PUSH_BUFFERS is deprecated and ignored on newer Android versions, where
            // the type is set automatically.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // onPause closed the camera driver. A surface that stayed alive reopens it here; otherwise
        // the surface callback is registered again and a new surface reopens it in surfaceCreated.
        CameraManager.init(BinderWaterMachineFragment.acFragment);
        if (hasSurface) {
            // activity已经开启时，初始化相机
            initCamera(surfaceHolder);
        }
        else {
            // 因为开始时是没有开启camera的，在开启activity时是没有surface，所以不会触发surfaceCreated方法
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
        // The duration is measured from onCreate, so each later resume reports a larger value.
        getEndTime("BindCodeScanFragment", startTime);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBeginTime();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The handler is stopped before the driver closes. It is cleared so that the next
        // initCamera builds a fresh one.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopCamera();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stopCamera runs here as well as in onDestroyView, so the timer shutdown and driver close
        // can happen twice.
        stopCamera();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bind_help:
                // The help link switches to manual entry. It shows the input row, hides the
                // preview, the viewfinder, the scan button and the number line, and stops the
                // camera.
                ll_scan_code.setVisibility(View.VISIBLE);
                surfaceView.setVisibility(View.GONE);
                viewfinderView.setVisibility(View.GONE);
                viewfinderView.setVisibility(View.GONE);
                mNextBtn.setVisibility(View.GONE);
                linearlayout_numberline.setVisibility(View.GONE);
                stopCamera();
                break;
            case R.id.bind_step:
                ((BinderWaterMachineFragment) getActivity())
                        .swithchFragment(2);
                break;
            case R.id.bind_next:
                // Written to the static field before validation, so even a rejected entry replaces
                // the previous value.
                HaierApplication.scan_code = et_scan_code.getText().toString()
                        .trim();
                // A typed code must be non-empty and exactly 20 characters long, and its
                // characters at indexes 13, 14 and 15 must pass the year, month and day checks.
                if (HaierApplication.scan_code != null && !TextUtils.isEmpty(HaierApplication.scan_code)) {
                    if (HaierApplication.scan_code.length() == 20) {
                        // Each part is one character. For "ABCDEFGHIJKLMNOPQRST", year is "N",
                        // month is "O" and day is "P".
                        String year = HaierApplication.scan_code.substring(13,
                                14);
                        String month = HaierApplication.scan_code.substring(14,
                                15);
                        String day = HaierApplication.scan_code.substring(15,
                                16);
                        // The length check repeats the outer one, so only the date checks decide
                        // between step 4 and the error toast.
                        if (HaierApplication.scan_code.length() == 20
                                && MyTextUtils.isScanYear(year)
                                && MyTextUtils.isScanMonth(month)
                                && MyTextUtils.isScanDay(day)) {
                            // The accepted code is saved through ConstServerMethod, and it also
                            // stays in the application's static scan_code field.
                            ConstServerMethod.setScanCode(getActivity(),
                                    HaierApplication.scan_code);
                            ((BinderWaterMachineFragment) getActivity())
                                    .swithchFragment(4);
                        }
                        else {
                            HaierApplication.ShowToast(getActivity(), "条形码不正确", 2000);
                        }

                    }
                    else {
                        HaierApplication.ShowToast(getActivity(),
                                "条形码的长度不够，应为20位，请仔细检查", 2000);
                    }
                }
                else {
                    HaierApplication.ShowToast(getActivity(), "请扫描或输入条形码", 2000);
                }
                break;
        }

    }

    /**
     * 处理解码结果
     * 
     * @param result
     * @param barcode
     */
    public void handleDecode(Result result, Bitmap barcode) {
        // An empty result shows a toast. A 20-character result is saved and moves to step 4
        // without the date checks that typed codes get. Any other length restarts the camera and
        // shows an error toast.
        String resultString = result.getText();
        System.out.println("resultString == " + resultString);
        if (resultString.equals("")) {
            Toast.makeText(getActivity(), "Scan failed!", Toast.LENGTH_SHORT)
                    .show();
        }
        else if (resultString.length() == 20) {
            ConstServerMethod.setScanCode(getActivity(), resultString);
            ((BinderWaterMachineFragment) getActivity()).swithchFragment(4);

        } else {
            // stopCamera also shuts down the inactivity timer. initCamera then reopens the driver
            // and creates a new handler, so scanning continues.
            stopCamera();
            initCamera(surfaceHolder);
            CameraManager.init(BinderWaterMachineFragment.acFragment);
            if (hasSurface) {
                // activity已经开启时，初始化相机
                initCamera(surfaceHolder);
            }
            else {
                // 因为开始时是没有开启camera的，在开启activity时是没有surface，所以不会触发surfaceCreated方法
                surfaceHolder.addCallback(this);
                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            }
            decodeFormats = null;
            characterSet = null;
            System.out.println("resultString == " + resultString);
            HaierApplication.ShowToast(getActivity(), "条形码不正确", 2000);
        }
    }

    /**
     * If opening the driver throws an IOException or a RuntimeException, the method returns
     * without a handler, so no capture starts and the user sees nothing. A handler is created only
     * when none exists.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        }
        catch (IOException ioe) {
            return;
        }
        catch (RuntimeException e) {
            return;
        }
        if (handler == null) {
            handler = new CaptureActivityHandler(bindCodeScanFragment,
                    decodeFormats, characterSet);
        }
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Returns null while the camera is stopped.
     */
    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {

    }

    /**
     * The flag stops the camera from being opened twice for the same surface.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    /**
     * Only the flag is reset here. The camera itself is closed by onPause or stopCamera.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;

    }

    public void getBeginTime() {
        startTime = HaierApplication.getNowTime();
    }

    public void getEndTime(String flag, Long mBenginTime) {
        endTime = 0;
        endTime = HaierApplication.getNowTime();
        MobEvent.onActivityResumeEvent(getActivity(), flag, endTime
                - mBenginTime);
    }

    /**
     * Called from the help link, from a bad scan, from onDestroyView and from onDestroy. The
     * inactivity timer is created only in onCreateView, so once it is shut down it stays down for
     * this view.
     */
    private void stopCamera() {
        inactivityTimer.shutdown();
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

}
