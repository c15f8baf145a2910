/*
 * Screen for adding, editing or deleting one timed slot with a temperature for the current device
 * on a given weekday. initView reads the intent extras and fills the name field, the four time
 * wheels and the temperature slider, and setListener keeps the temperature label in step with the
 * slider. The menu's apply action runs doUpdateOrAddOrder, which checks the name and the time span
 * and then calls the create API in add mode or the update API in edit mode. A tap on the delete
 * frame asks for confirmation and then calls the delete API. Each request shows a progress dialog,
 * closes the screen on success, and shows the server's error message on failure.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.order;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.app.BaseActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.base.model.OrderModel;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl.uOrderCreateApiImpl;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl.uOrderDeleteApiImpl;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl.uOrderUpdateApiImpl;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uOrderCreateApi;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uOrderDeleteApi;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uOrderUpdateApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.ErrorInfo;
import com.galdarix.uhome.gaswaterheater.ui.utils.AlertDialogUtils;
import com.galdarix.uhome.gaswaterheater.ui.utils.ToastUtils;
import com.galdarix.uhome.gaswaterheater.ui.widget.TemperatureControlLineView;
import com.galdarix.uhomex.DeviceManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class OrderEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * True means add mode, which hides delete and saves through the create API. False means edit
     * mode, which shows delete and saves through the update API.
     */
    public final static String EXTRA_IS_ADD_OR_EDIT = "extra.is.add.or.edit";
    /**
     * Sent only to the create API; an update does not pass this flag.
     */
    public final static String EXTRA_IS_HEATER_OR_WATER = "extra.is.heater.or.water";
    /**
     * When true, every temperature view is hidden, but the slider's current value is still sent on
     * save.
     */
    public final static String EXTRA_IS_TEMP_CONTROL = "extra.is.temp.control";
    public final static String EXTRA_ORDER_MODEL = "extra.order.model";
    public final static String EXTRA_TEMP_SETTING_MAX = "extra.temp.setting.max";
    public final static String EXTRA_TEMP_SETTING_MIN = "extra.temp.setting.min";
    /**
     * Changes only the title and message text of the delete confirmation.
     */
    public final static String EXTRA_IS_LAST_ONE = "extra.is.last.one";
    /**
     * Sent unchanged as the weekday on create and on update.
     */
    public static final String EXTRA_CUR_WEEKDAY = "extra.cur.weekday";
    public static DateFormat dateFormat = new SimpleDateFormat("HH:mm");

    @Bind(R.id.et_ordername) EditText mEtOrderName;
    @Bind(R.id.wv_start_hours) WheelView mWvStartHours;
    @Bind(R.id.wv_start_mins) WheelView mWvStartMins;
    @Bind(R.id.wv_end_hours) WheelView mWvEndHours;
    @Bind(R.id.wv_end_mins) WheelView mWvEndMins;
    @Bind(R.id.tv_temperature) TextView mTvTemperature;
    @Bind(R.id.tcv_temperature) TemperatureControlLineView mTcvTemperature;
    @Bind(R.id.tv_max_temperature) TextView mTvTempMax;
    @Bind(R.id.tv_min_temperature) TextView mTvTempMin;
    @Bind(R.id.tv_temp_symbol) TextView mTvTempSymbol;
    @Bind(R.id.tv_temperature_min_unit) TextView mTvTempSymbolMin;
    @Bind(R.id.tv_temperature_max_unit) TextView mTvTempSymbolMax;
    @Bind(R.id.fl_delete) FrameLayout mFlDelete;



    private OrderModel mCurOrderModel;  // 当前的预约信息
    private boolean mIsAddOrEdit;
    private boolean mIsHeaterOrWater;
    private boolean mIsTempControl;
    /**
     * Both limits default to 0 when the extra is missing. They set the slider range and the min
     * and max labels.
     */
    private int mTempSettingMax;
    private int mTempSettingMin;
    private boolean mIsLastOne;
    private int mCurWeekday;

    @Override
    protected void setView() {
        setContentView(R.layout.activity_order_edit);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_weekday_apply, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // The save runs and the method then still returns the superclass result for the item.
            case R.id.action_weekday_apply_right:
                doUpdateOrAddOrder();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initView() {
        // The model may be absent. In that case the name stays empty and every wheel stays at
        // position 0, which is 00:00.
        mCurOrderModel = getIntent().getParcelableExtra(EXTRA_ORDER_MODEL);
        mTempSettingMax = getIntent().getIntExtra(EXTRA_TEMP_SETTING_MAX, 0);
        mTempSettingMin = getIntent().getIntExtra(EXTRA_TEMP_SETTING_MIN, 0);
        mIsLastOne = getIntent().getBooleanExtra(EXTRA_IS_LAST_ONE, false);
        mCurWeekday = getIntent().getIntExtra(EXTRA_CUR_WEEKDAY, 0);
        mIsAddOrEdit = getIntent().getBooleanExtra(EXTRA_IS_ADD_OR_EDIT, false);
        mIsHeaterOrWater = getIntent().getBooleanExtra(EXTRA_IS_HEATER_OR_WATER, false);
        mIsTempControl = getIntent().getBooleanExtra(EXTRA_IS_TEMP_CONTROL, false);
        // Only visibility changes here. The slider and label still get their range and values
        // below.
        if (mIsTempControl) {
            mTvTemperature.setVisibility(View.GONE);
            mTvTempSymbol.setVisibility(View.GONE);
            mTcvTemperature.setVisibility(View.GONE);
            mTvTempMin.setVisibility(View.GONE);
            mTvTempMax.setVisibility(View.GONE);
            mTvTempSymbolMin.setVisibility(View.GONE);
            mTvTempSymbolMax.setVisibility(View.GONE);
        }
        Log.d("bbb", "initView: " + mIsHeaterOrWater);

        mTcvTemperature.setHasAngle(false);
        // The slider's range runs from the min extra to the max extra, and the label starts at the
        // minimum.
        mTcvTemperature.setValues(mTempSettingMin, mTempSettingMax);
        // init tv temp show range
        mTvTemperature.setText(String.valueOf(mTempSettingMin));
        // init start time
        mWvStartHours.setAdapter(new NumericWheelAdapter(0, 23));
        // Each adapter starts at 0, so a wheel's item index equals its hour or minute. Index 7 on
        // an hour wheel means 07. Both restoring from the model and reading back on save rely on
        // this.
        mWvStartHours.setCurrentItem(0);
        mWvStartMins.setAdapter(new NumericWheelAdapter(0, 59));
        mWvStartMins.setCurrentItem(0);
        // init end time
        mWvEndHours.setAdapter(new NumericWheelAdapter(0, 23));
        mWvEndHours.setCurrentItem(0);
        mWvEndMins.setAdapter(new NumericWheelAdapter(0, 59));
        mWvEndMins.setCurrentItem(0);
        // temp setting
        mTvTempMax.setText(String.valueOf(mTempSettingMax));
        mTvTempMin.setText(String.valueOf(mTempSettingMin));

        // delete view
        if (mIsAddOrEdit) {
            mFlDelete.setVisibility(View.GONE);
        } else {
            mFlDelete.setVisibility(View.VISIBLE);
        }

        // edit order model
        if (mCurOrderModel != null) {
            // name
            if (!TextUtils.isEmpty(mCurOrderModel.getName())) {
                mEtOrderName.setText(mCurOrderModel.getName());
            }
             // temperature setting
            try {
                // getData carries the temperature as text, for example "45", which moves the
                // slider to 45. A value of zero or below, or text that does not parse, leaves the
                // slider at its initial position.
                int temp_temp = Integer.parseInt(mCurOrderModel.getData());
                if (temp_temp > 0) {
                    mTcvTemperature.setCurrentValue(temp_temp);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
             // The label shows the raw data text even when parsing failed, so the label and the
             // slider can disagree.
             mTvTemperature.setText(mCurOrderModel.getData());
            // time
            mWvStartHours.setCurrentItem(mCurOrderModel.getBeginHour());
            mWvStartMins.setCurrentItem((mCurOrderModel.getBeginMinute()));
            mWvEndHours.setCurrentItem(mCurOrderModel.getEndHour());
            mWvEndMins.setCurrentItem(mCurOrderModel.getEndMinute());
        }

    }

    @Override
    protected void setListener() {
        // 更新温度
        mTcvTemperature.setOnValueChangedListener(new TemperatureControlLineView.OnValueChangedListener() {
            @Override
            public void onValueChanged(float value) {
                // The float is cut to an int, not rounded, so 45.8 is shown as "45". The save path
                // uses the same cast.
                mTvTemperature.setText(String.valueOf((int) value));
            }
        });
    }

    /**
     * Checks the input and then creates or updates the slot. Each failed check shows a toast and
     * sends nothing.
     */
    private void doUpdateOrAddOrder() {
        final String orderName = mEtOrderName.getText().toString();
        if (TextUtils.isEmpty(orderName)) {
            ToastUtils.show(this, "请填写场景名称");
        } else {
            final int start_hourPos = mWvStartHours.getCurrentItem();
            final int start_minPos = mWvStartMins.getCurrentItem();
            final int end_hourPos = mWvEndHours.getCurrentItem();
            final int end_minPos = mWvEndMins.getCurrentItem();
            // Times become minutes since midnight. For 08:15 to 08:40, start is 495 and end is
            // 520, so the span is 25 and the half-hour minimum message appears. A slot cannot
            // cross midnight: 23:00 to 00:30 gives a negative span and is rejected.
            final int start_time = start_hourPos * 60 + start_minPos;
            final int end_time = end_hourPos * 60 + end_minPos;
            int order_minus = end_time - start_time;
            // An end equal to or earlier than the start is rejected before the 30-minute minimum
            // is checked.
            if (order_minus <= 0) {
                ToastUtils.show(this, "预约开始时间不能晚于结束时间");
            } else if (order_minus < 30) {
                ToastUtils.show(this, "最短预约时间为半小时");
            } else {
                final int curTempValue = (int) mTcvTemperature.getCurrentValue();
                if (mIsAddOrEdit) {
                    showProgressDlg("添加中");
                    uOrderCreateApi orderCreateApi = new uOrderCreateApiImpl();
                    // Times are sent as two-digit HH:mm text, so hour 7 and minute 5 become
                    // "07:05".
                    orderCreateApi.createOrder(this,
                            DeviceManager.getInstance().getCurDeviceId(),
                            mIsHeaterOrWater,
                            orderName,
                            curTempValue,
                            String.format("%02d:%02d", start_hourPos, start_minPos),
                            String.format("%02d:%02d", end_hourPos, end_minPos),
                            mCurWeekday,
                            new uOrderCreateApi.ResultListener() {
                                @Override
                                public void onSuccess() {
                                    dismissProgressDlg();
                                    // Closing happens only on success. On failure the screen stays
                                    // open with the input kept, so the user can try again.
                                    finish();
                                }

                                @Override
                                public void onFailure(ErrorInfo error) {
                                    dismissProgressDlg();
                                    showErrorDlg(error.getErrMsg());
                                }
                            });
                } else if (mCurOrderModel != null) {
                    showProgressDlg("更新中");
                    uOrderUpdateApi orderUpdateApi = new uOrderUpdateApiImpl();
                    // The slot to change is identified by the model's book id, together with the
                    // current device id.
                    orderUpdateApi.updateOrder(this,
                            DeviceManager.getInstance().getCurDeviceId(),
                            mCurOrderModel.getBookId(),
                            orderName,
                            curTempValue,
                            String.format("%02d:%02d", start_hourPos, start_minPos),
                            String.format("%02d:%02d", end_hourPos, end_minPos),
                            mCurWeekday,
                            new uOrderUpdateApi.ResultListener() {
                                @Override
                                public void onSuccess() {
                                    dismissProgressDlg();
                                    finish();
                                }

                                @Override
                                public void onFailure(ErrorInfo error) {
                                    dismissProgressDlg();
                                    showErrorDlg(error.getErrMsg());
                                }
                            });

                }
            }
        }
    }

    @OnClick(R.id.fl_delete)
    @Override
    public void onClick(View v) {
        String title;
        // The last-slot case has its own title and message because removing it leaves the whole
        // day on standby.
        if (mIsLastOne) {
            title = "确定删除最后一个场景?";
        } else {
            // When there is no model, an empty name is put between the quotes.
            title = String.format("确定删除\"%s\"场景?",
                    mCurOrderModel != null ? mCurOrderModel.getName() : "");
        }

        String content;
        if (mIsLastOne) {
            content = "删除该场景后, 全天将处于待机状态";
        } else {
            content = "删除该场景后, 这点时间将处于待机状态";
        }

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(R.string.dlg_action_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doDeleteOrder();
                    }
                })
                .setNegativeButton(R.string.dlg_action_cancel, null)
                .show();
        // The width is changed on the dialog returned by show(), so the dialog already exists at
        // this point.
        AlertDialogUtils.setDialogWidth(dialog);
    }

    private void doDeleteOrder() {
        // Without a model there is no book id, so confirming the dialog sends nothing and the
        // screen stays open.
        if (mCurOrderModel != null) {
            showProgressDlg("删除中");
            uOrderDeleteApi orderDeleteApi = new uOrderDeleteApiImpl();
            orderDeleteApi.deleteOrder(this,
                    DeviceManager.getInstance().getCurDeviceId(),
                    mCurOrderModel.getBookId(),
                    new uOrderDeleteApi.ResultListener() {
                        @Override
                        public void onSuccess() {
                            dismissProgressDlg();
                            finish();
                        }

                        @Override
                        public void onFailure(ErrorInfo error) {
                            dismissProgressDlg();
                            showErrorDlg(error.getErrMsg());
                        }
                    });
        }

    }
}
