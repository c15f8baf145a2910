/*
 * Lists monthly water and gas history, either as volumes or, when the launching intent sets
 * IS_CONSUME, as costs computed from unit prices passed in the same intent. initData reads the
 * extras and attaches an adapter over an empty list. Each onResume fetches the history again and
 * replaces the adapter's contents.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.service.energy;

import android.widget.ListView;

import butterknife.Bind;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.app.BaseActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.base.DeviceExtraManager;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uDevEnergyHistoryApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.ErrorInfo;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.UASEnergyHistory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HistoryDetailActivity extends BaseActivity {

    /**
     * Intent extra keys. The two price extras are read only when IS_CONSUME is true, and each
     * defaults to 0, which turns every cost into 0.0.
     */
    public static final String IS_CONSUME = "IsConsume";
    public static final String WATER_UNIT_MONEY = "WaterUnitMoney";
    public static final String GAS_UNIT_MONEY = "GasUnitMoney";
    @Bind(R.id.list_detail)  ListView listDetail;

    private List<UASEnergyHistory> mDatas;
    private HistoryDetailListAdapter mAdapter;
    private boolean mIsConsume;
    private float mWaterUnitMoney;
    private float mGasUnitMoney;

    @Override
    protected void setView() {
        setContentView(R.layout.activity_history_detail);
    }

    @Override
    protected void initData() {
        mIsConsume = getIntent().getBooleanExtra(IS_CONSUME, false);
        if (mIsConsume) {
            setTitle(getString(R.string.text_consume_history));
            mWaterUnitMoney = getIntent().getFloatExtra(WATER_UNIT_MONEY, 0f);
            mGasUnitMoney = getIntent().getFloatExtra(GAS_UNIT_MONEY, 0f);
        }
        mDatas = new ArrayList<>();
        // The adapter keeps this same list object and updateAll clears and refills it, so mDatas
        // always matches the rows shown.
        mAdapter = new HistoryDetailListAdapter(getApplicationContext(), mDatas, mIsConsume);
        listDetail.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen reloads the history.
        DeviceExtraManager.getInstance().getDevEnergyHistory(this, new uDevEnergyHistoryApi.ResultListener() {
            @Override
            public void onSuccess(List<UASEnergyHistory> energyHistory) {
                // A null or empty reply leaves the current rows in place, because the clear
                // happens only inside this branch.
                if (energyHistory != null && energyHistory.size() > 0) {
                    mDatas.clear();
                    if (mIsConsume) {
                        List<UASEnergyHistory> consumeHistory = new ArrayList<>();
                        for (int i = 0; i < energyHistory.size(); i++) {
                            // Each cost is built by dividing the raw value by 1000, rounding to
                            // one decimal, multiplying by the unit price, then multiplying by 1000
                            // again because the adapter divides by 1000 before display. For
                            // example, raw 12345 at price 3.5 gives 12.3, then 43.05, stored as
                            // about 43050.0.
                            float waterMoney = Float.parseFloat(energyHistory.get(i).getMonthWater());
                            float gasMoney = Float.parseFloat(energyHistory.get(i).getMonthGas());
                            waterMoney = waterMoney / 1000;
                            gasMoney = gasMoney / 1000;
                            waterMoney = (float) (Math.round(waterMoney * 10) / 10.0);
                            gasMoney = (float) (Math.round(gasMoney * 10) / 10.0);
                            waterMoney = mWaterUnitMoney * waterMoney * 1000;
                            gasMoney = mGasUnitMoney * gasMoney * 1000;
                            UASEnergyHistory history = new UASEnergyHistory();
                            history.setMonth(energyHistory.get(i).getMonth());
                            // Locale.US keeps a dot separator, so the adapter's Float.parseFloat
                            // can read the string back.
                            history.setMonthWater(String.format(Locale.US, "%.1f", waterMoney));
                            history.setMonthGas(String.format(Locale.US, "%.1f", gasMoney));
                            consumeHistory.add(history);
                        }
                        mAdapter.updateAll(consumeHistory);
                    } else {
                        mAdapter.updateAll(energyHistory);
                    }
                }
                // Also runs when nothing usable arrived; when updateAll was called it has already
                // notified.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(ErrorInfo error) {
            }
        });
    }
}
