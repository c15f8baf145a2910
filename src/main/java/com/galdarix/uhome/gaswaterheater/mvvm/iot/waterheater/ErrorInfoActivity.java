/*
 * Shows the explanation and solution text for a device alarm. initData reads the error code and
 * alarm id from the intent and shows the code. getAlarmInfo then fills the text from a
 * process-wide cache keyed by device type plus alarm id, when an entry exists. It always requests
 * fresh details from the server as well, caching and showing them on success. The reset action is
 * visible and acts only for gas boiler devices, and the call button opens the operator phone
 * dialog.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.waterheater;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.app.BaseActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.base.OperatorManager;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl.uDevErrorGetNewApiImpl;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uDevErrorGetApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.ErrorInfo;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.UASDeviceError;
import com.galdarix.uhome.gaswaterheater.ui.utils.ToastUtils;
import com.galdarix.uhome.gaswaterheater.usdk.model.uGasBoilerModel;
import com.galdarix.uhomex.DeviceManager;
import com.galdarix.uhomex.usdk.model.uDeviceModel;
import com.galdarix.uhomex.usdk.uSDKApi;

import java.util.HashMap;
import java.util.Map;

public class ErrorInfoActivity extends BaseActivity {

    public static final String EXTRA_ERROR_CODE = "extra.error.code";
    public static final String EXTRA_ALARM_ID = "extra.alarm.id";

    private String mErrorCode;
    private String mAlarmId;
    @Bind(R.id.text_code)
    TextView mTextCode;
    @Bind(R.id.text_explain)
    TextView mTextExplain;
    @Bind(R.id.text_solve)
    TextView mTextSolve;
    @Bind(R.id.btn_call)
    Button mBtnCall;
    @Bind(R.id.lay_call)
    LinearLayout mLayCall;
    @Bind(R.id.tv_reset)
    TextView mTvReset;

    /**
     * Static, so entries outlive each instance of this screen for the life of the process. Keys
     * are type identifier concatenated with alarm id; type "T1" and alarm "A2" give "T1A2".
     */
    private static Map<String, UASDeviceError> sErrorCache = new HashMap<>();
    @Override
    protected void setView() {
        setContentView(R.layout.activity_error_info);
    }

    @Override
    protected void initData() {
        super.initData();
        // The error code only sets the code label; the lookup uses the alarm id.
        mErrorCode = getIntent().getStringExtra(EXTRA_ERROR_CODE);
        mAlarmId = getIntent().getStringExtra(EXTRA_ALARM_ID);

        if (!TextUtils.isEmpty(mErrorCode)) {
            mTextCode.setText(mErrorCode);
        }
        getAlarmInfo();
    }

    private int mResetSn;
    private void getAlarmInfo() {
        uDeviceModel curDevice = DeviceManager.getInstance().getCurDevice();
        // Final so the callback below builds the same cache key as the lookup.
        final String typeId = curDevice.getTypeIdentifier();
        if(curDevice instanceof uGasBoilerModel){
            mTvReset.setVisibility(View.VISIBLE);
        }else
        {
            mTvReset.setVisibility(View.GONE);
        }
        // A cached entry is shown at once and no progress dialog appears; the request below still
        // runs and may replace it.
        if (sErrorCache.get(typeId + mAlarmId) != null) {
            UASDeviceError error = sErrorCache.get(typeId + mAlarmId);
            updateView(error);
        } else {
            showProgressDlg("获取中...");
        }

        String userId = uSDKApi.getUserId();
        String devId = DeviceManager.getInstance().getCurDeviceId();
        uDevErrorGetApi api = new uDevErrorGetNewApiImpl();
        api.getDevError(this, devId, mAlarmId, userId, new uDevErrorGetApi.ResultListener() {
            @Override
            public void onSuccess(UASDeviceError error) {
                dismissProgressDlg();
                // A null result leaves both the shown text and the cache unchanged.
                if (error != null) {
                    sErrorCache.put(typeId + mAlarmId, error);

                    updateView(error);
                }
            }

            @Override
            public void onFailure(ErrorInfo error) {
                dismissProgressDlg();
                ToastUtils.show(ErrorInfoActivity.this, "找不到故障信息");
            }
        });

    }

    /**
     * Empty solution or message fields keep the view's existing text rather than blanking it.
     */
    private void updateView(UASDeviceError error) {
        if (!TextUtils.isEmpty(error.getAlermSolution())) {
            mTextSolve.setText(error.getAlermSolution());
        }

        if (!TextUtils.isEmpty(error.getAlermMsg())) {
            mTextExplain.setText(error.getAlermMsg());
        }
    }

    @OnClick(R.id.btn_call)
    public void onCallClick() {
        OperatorManager.getInstance().showPhoneCallDialog(this);
    }
    @OnClick(R.id.tv_reset)
    public void onResetClick(){
        uDeviceModel curDevice = DeviceManager.getInstance().getCurDevice();
        if(curDevice ==null)
        {
            return ;
        }
        // Only gas boiler models are reset; for any other device type the tap does nothing.
        if(curDevice instanceof uGasBoilerModel){
            ((uGasBoilerModel) curDevice).reset();
            curDevice.sendCmd(this, mResetSn);
        }
    }

}
