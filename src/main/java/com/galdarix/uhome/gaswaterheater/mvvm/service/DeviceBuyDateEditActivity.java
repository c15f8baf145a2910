package com.galdarix.uhome.gaswaterheater.mvvm.service;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.app.BaseActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.bind.backup.BackupInputActivity;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl.uDevExtraUpdateApiImpl;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uDevExtraUpdateApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.ErrorInfo;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.req.UASReqDevice;
import com.galdarix.uhome.gaswaterheater.ui.utils.ToastUtils;
import com.galdarix.uhomex.DeviceManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.DateTime;

/**
 * 修改购买日期. Extras "extra.produced.time" and "extra.buy.time" are the dates shown on the device
 * info screen (CharSequence, e.g. 2017-5-20); the wheels start at the buy date, or today.
 */
public class DeviceBuyDateEditActivity extends BaseActivity {

    private static final int START_YEAR = BackupInputActivity.DEFULT_START_YEAR;
    private static final int END_YEAR = BackupInputActivity.DEFULT_END_YEAR;

    private WheelView mWvYear;
    private WheelView mWvMonth;
    private WheelView mWvDay;
    /**
     * Null when the production date is unknown; then only a future date is refused.
     */
    private DateTime mProducedTime;

    @Override
    protected void setView() {
        setContentView(R.layout.activity_device_buy_date_edit);
    }

    @Override
    protected void initView() {
        mWvYear = (WheelView) findViewById(R.id.wv_year);
        mWvMonth = (WheelView) findViewById(R.id.wv_month);
        mWvDay = (WheelView) findViewById(R.id.wv_day);

        mProducedTime = parseDate(getIntent().getCharSequenceExtra("extra.produced.time"));
        DateTime buyTime = parseDate(getIntent().getCharSequenceExtra("extra.buy.time"));
        if (buyTime == null) {
            buyTime = new DateTime();
        }

        mWvYear.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR));
        mWvYear.setCurrentItem(buyTime.getYear() - START_YEAR);
        mWvMonth.setAdapter(new NumericWheelAdapter(1, 12));
        mWvMonth.setCurrentItem(buyTime.getMonthOfYear() - 1);
        updateDayWheel();
        mWvDay.setCurrentItem(buyTime.getDayOfMonth() - 1);

        // The day wheel always holds the days of the chosen month.
        mWvYear.setOnItemSelectedListener(index -> updateDayWheel());
        mWvMonth.setOnItemSelectedListener(index -> updateDayWheel());
    }

    private void updateDayWheel() {
        int days = new DateTime(mWvYear.getCurrentItem() + START_YEAR, mWvMonth.getCurrentItem() + 1, 1, 0, 0)
                .dayOfMonth().getMaximumValue();
        // The wheel keeps its index where it can, so a 31st becomes the month's last day.
        mWvDay.setAdapter(new NumericWheelAdapter(1, days));
    }

    /**
     * Reads the first year-month-day in the text; null when there is none.
     */
    private DateTime parseDate(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Matcher matcher = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})").matcher(text);
        if (!matcher.find()) {
            return null;
        }
        try {
            return new DateTime(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)),
                    Integer.parseInt(matcher.group(3)), 0, 0);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The chosen date as year-month-day without zero padding, or "" (with a toast) when it is not
     * before now and after the production date, as BackupInputActivity checks it.
     */
    private String getTime() {
        int y = mWvYear.getCurrentItem() + START_YEAR;
        int m = mWvMonth.getCurrentItem() + 1;
        int d = mWvDay.getCurrentItem() + 1;
        DateTime selectTime = new DateTime(y, m, d, 0, 0);
        if (selectTime.isBefore(new DateTime()) && (mProducedTime == null || selectTime.isAfter(mProducedTime))) {
            return y + "-" + m + "-" + d;
        }
        ToastUtils.show(getApplicationContext(), getString(R.string.toast_date_error_future));
        return "";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_deviceinfo_edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_deviceinfo_edit_right) {
            String deviceId = DeviceManager.getInstance().getCurDeviceId();
            if (TextUtils.isEmpty(deviceId)) {
                ToastUtils.show(this, "当前设备为空");
                return true;
            }
            String buyTime = getTime();
            if (!TextUtils.isEmpty(buyTime)) {
                doUpdateDevBuyTime(deviceId, buyTime);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Type "1" of the device update is the buy time. Returning fires DeviceInfoActivity.onResume,
     * which reloads the date.
     */
    private void doUpdateDevBuyTime(String deviceId, String buyTime) {
        showProgressDlg("修改中...");
        uDevExtraUpdateApi updateApi = new uDevExtraUpdateApiImpl();
        UASReqDevice devDto = new UASReqDevice();
        devDto.setType("1");
        devDto.setBuyTime(buyTime);
        updateApi.updateDevice(this, deviceId, devDto, new uDevExtraUpdateApi.ResultListener() {
            @Override
            public void onSuccess(boolean success) {
                dismissProgressDlg();
                if (success) {
                    ToastUtils.show(DeviceBuyDateEditActivity.this, "修改成功!");
                    finish();
                } else {
                    showErrorDlg("修改失败");
                }
            }

            @Override
            public void onFailure(ErrorInfo error) {
                dismissProgressDlg();
                showErrorDlg(error.getErrMsg());
            }
        });
    }
}
