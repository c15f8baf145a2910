/*
 * Screen for choosing extra weekdays to send along with the current day in a fast-apply request.
 * initView reads the current day index and a boolean flag from the intent, then builds a vertical
 * week list around the adapter. The menu's apply action reads the adapter's chosen days, shows a
 * progress dialog, and calls fastApply with the current device id. On success it closes the
 * screen; on failure it shows the error message.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.order;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.app.BaseActivity;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl.uOrderFastApplyApiImpl;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uOrderFastApplyApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.ErrorInfo;
import com.galdarix.uhomex.DeviceManager;

/**
 * 功能：套餐适用日
 */

public class OrderWeekdayApplyActivity extends BaseActivity {
    public static final String EXTRA_CUR_WEEKDAY = "extra.cur.weekday";
    public static final String EXTRA_HEATER_OR_WATER = "extra.heater.or.water";
    @Bind(R.id.rv_order_week)
    RecyclerView mRvOrderWeek;
    private OrderRecyclerWeekAdapter mOrderRecyclerWeekAdapter;
    /**
     * Zero-based day index from the intent, 0 when absent. It locks that row in the adapter and is
     * sent alongside the chosen days.
     */
    private int mCurWeekday;
    /**
     * Intent flag passed unchanged to fastApply; false when absent.
     */
    private boolean mIsHeaterOrWater;

    @Override
    protected void setView() {
        setContentView(R.layout.activity_order_weekday_apply);
    }

    @Override
    protected void initView() {

        mIsHeaterOrWater = getIntent().getBooleanExtra(EXTRA_HEATER_OR_WATER, false);
        mCurWeekday = getIntent().getIntExtra(EXTRA_CUR_WEEKDAY, 0);
        mOrderRecyclerWeekAdapter = new OrderRecyclerWeekAdapter(mCurWeekday);

        mRvOrderWeek.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvOrderWeek.setLayoutManager(layoutManager);
        mRvOrderWeek.setAdapter(mOrderRecyclerWeekAdapter);
        // A fixed size holds here because the adapter always reports seven rows.
        mRvOrderWeek.setHasFixedSize(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_weekday_apply, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_weekday_apply_right:
                // Holds only the extra days; the current day is sent separately as mCurWeekday.
                int[] applyWeek = mOrderRecyclerWeekAdapter.getChooseWeekDays();
                showProgressDlg("请求中");
                String deviceId = DeviceManager.getInstance().getCurDeviceId();
                uOrderFastApplyApi api = new uOrderFastApplyApiImpl();
                api.fastApply(this, deviceId, mIsHeaterOrWater, mCurWeekday, applyWeek, new uOrderFastApplyApi.ResultListener() {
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
                // Every item, this one included after its request starts, still goes to the base
                // handling below.
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
