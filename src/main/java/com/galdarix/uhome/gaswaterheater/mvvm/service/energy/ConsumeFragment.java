/*
 * Shows a device's water and gas cost by loading its latest seven days of usage from
 * DeviceExtraManager, multiplying each day's value by a user-set unit price, and filling the
 * summary texts and a two-line chart. Unit prices are kept as strings in preferences, read in
 * onCreateView, and rewritten from an input dialog. The dialog's confirm handler recomputes the
 * texts and chart from the lists the loader left in fields, so it does not fetch again. Raw values
 * are divided by mUnitSwitch before display, and tapping the chart opens HistoryDetailActivity
 * with the current prices.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.service.energy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.app.BaseFragment;
import com.galdarix.uhome.gaswaterheater.mvvm.base.DeviceExtraManager;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uDevLatest7daysApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.ErrorInfo;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.UASEnergy7Days;
import com.galdarix.uhome.gaswaterheater.ui.utils.AlertDialogUtils;
import com.galdarix.uhome.gaswaterheater.ui.utils.ToastUtils;
import com.galdarix.uhome.gaswaterheater.utils.PreferencesUtils;
import com.galdarix.uhome.gaswaterheater.utils.assist.EmojiFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc： 耗费详情
 */
public class ConsumeFragment extends BaseFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * ButterKnife fills these in onCreateView and nulls them in onDestroyView, so they may only be
     * touched while the view exists.
     */
    @Bind(R.id.lay_water_unit_money)
    LinearLayout mLayWaterUnitMoney;
    @Bind(R.id.lay_gas_unit_money)
    LinearLayout mLayGasUnitMoney;
    @Bind(R.id.text_water_consume)
    TextView mTextWaterConsume;
    @Bind(R.id.text_water_unit_money)
    TextView mTextWaterUnitMoney;
    @Bind(R.id.text_gas_consume)
    TextView mTextGasConsume;
    @Bind(R.id.text_gas_unit_money)
    TextView mTextGasUnitMoney;
    @Bind(R.id.text_water_use)
    TextView mTextWaterUse;
    @Bind(R.id.text_gas_use)
    TextView mTextGasUse;
    @Bind(R.id.text_energy_money)
    TextView mTextEnergyMoney;
    @Bind(R.id.chart_history)
    LineChart mChartHistory;
    /**
     * Reassigned on every showInputDialog call; the confirm handler reads whichever dialog's field
     * was assigned last.
     */
    private EditText mEditUnitMoney;
    private ImageView mImgClean;
    //用水\用气金额
    private float mWaterMoney, mGasMoney;
    //用水\用气单价
    private float mWaterUnitMoney = 1, mGasUnitMoney = 1;
    /**
     * Divisor applied to every raw usage and monthly value before it is shown or charted.
     */
    private int mUnitSwitch = 1000;
    /**
     * Number of x positions on the chart; setData draws x from 0 to this minus one, so 0 to 6.
     */
    private int mChartTotalCount = 7;
    //用水\用气数值
    private List<Float> mDataWater, mDataGas;
    /**
     * Each day's raw value times the current unit price, not yet divided by mUnitSwitch; rebuilt
     * on load and on a price change, and setData does the division.
     */
    List<Float> dataWaterMoney, dataGasMoney;
    public static final String TAG_CONSUME = "耗费";
    //单价的存储键
    public static final String WATER_UNIT_MONEY = "WaterUnitMoney";
    /**
     * Both keys are also used as Intent extra names, carrying floats to HistoryDetailActivity
     * while preferences hold the typed strings.
     */
    public static final String GAS_UNIT_MONEY = "GasUnitMoney";

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ConsumeFragment.
     */
    public static ConsumeFragment newInstance(String param1, String param2) {
        ConsumeFragment fragment = new ConsumeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public ConsumeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the bare constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_consume, container, false);
        // Must run before the lines below, which use bound fields.
        ButterKnife.bind(this, view);
        //获取之前设置的用户输入的单价
        String waterUnitMoney = PreferencesUtils.getString(getActivity(), WATER_UNIT_MONEY);
        String gasUnitMoney = PreferencesUtils.getString(getActivity(), GAS_UNIT_MONEY);
        // A price never saved, or saved empty, defaults to "1", matching the fields' starting
        // value.
        if (waterUnitMoney == null || waterUnitMoney.equals("")) {
            waterUnitMoney = "1";
        }
        if (gasUnitMoney == null || gasUnitMoney.equals("")) {
            gasUnitMoney = "1";
        }
        // Both parses share one try, so a bad water string also skips the gas parse; the fields
        // keep their previous values, starting at 1.
        try {
            mWaterUnitMoney = Float.parseFloat(waterUnitMoney);
            mGasUnitMoney = Float.parseFloat(gasUnitMoney);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Shows the stored string as saved, not the parsed float.
        mTextWaterUnitMoney.setText(waterUnitMoney);
        mTextGasUnitMoney.setText(gasUnitMoney);

        int showCount = 7;
        // text shown until data is loaded
        mChartHistory.setNoDataText(getResources().getString(R.string.toast_loading));
        mChartHistory.setDoubleTapToZoomEnabled(false);
        // Minimum x zoom is total over visible count; with 7 and 7 that is 1, so the whole range
        // fits without forced zoom.
        mChartHistory.setScaleMinima((float) mChartTotalCount / showCount, 1f);
        mChartHistory.moveViewToX(mChartTotalCount);
        mChartHistory.animateX(2000);
        XAxis xAxis = mChartHistory.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(showCount);
        xAxis.setValueFormatter(new DayAxisValueFormatter(mChartHistory));
        mChartHistory.getAxisLeft().setStartAtZero(true);
        // Started after the chart is configured; results arrive later through the callback below.
        getDevLatest7days();
        return view;
    }

    /**
     * 获取最新7天数据
     */
    private void getDevLatest7days() {
        DeviceExtraManager.getInstance().getDevLatest7days(getActivity(), new uDevLatest7daysApi.ResultListener() {
            @Override
            public void onSuccess(UASEnergy7Days devLatest7days) {
                // The response can arrive after onDestroyView has nulled the bound views or after
                // the fragment is detached; drawing then is skipped.
                if (mTextWaterConsume == null || getActivity() == null) {
                    return;
                }
                //list数据集合
                List<UASEnergy7Days.NodesBean> datas = devLatest7days.getNodes();
                //用水
                mDataWater = new ArrayList<>();
                //用气
                mDataGas = new ArrayList<>();
                // A missing, empty or non-numeric water or gas value counts as 0.
                for (int i = 0; i < datas.size(); i++) {
                    // Index i of each list matches node i, so water and gas for a day share an x
                    // position.
                    float val1 = parseNodeValue(datas.get(i).getUseWater());
                    mDataWater.add(i, val1);
                    float val2 = parseNodeValue(datas.get(i).getUseGas());
                    mDataGas.add(i, val2);
                }
                //------------------------------------------------------------用水
                dataWaterMoney = new ArrayList<>();
                // Per-day money is raw value times unit price, and waterConsume is their sum for
                // the daily average below.
                float waterConsume = 0;
                for (int i = 0; i < mDataWater.size(); i++) {
                    float waterMoney = mDataWater.get(i) * mWaterUnitMoney;
                    dataWaterMoney.add(waterMoney);
                    waterConsume += waterMoney;
                }
                String monthWater = devLatest7days.getMonthWater();
                if (monthWater == null || monthWater.equals("")) {
                    monthWater = "0";
                }
                // Monthly water is divided by mUnitSwitch and then rounded to one decimal, e.g.
                // "12345" gives 12.345, Math.round(123.45) is 123, so 12.3.
                mWaterMoney = Float.parseFloat(monthWater) / mUnitSwitch;
                float round = Math.round(mWaterMoney * 10);
                mWaterMoney = (float) (round / 10.0);

                // Shown cost is the rounded month times unit price, e.g. 12.3 at price 2 gives
                // "24.6".
                float waterMoneyReset = mWaterMoney * mWaterUnitMoney;
                String waterConsumeStr = String.format("%.1f", waterMoneyReset);
                // Font shrinks as the text grows: "9.5" (3 chars) gets 50, "24.6" gets 40, "123.4"
                // to "9999.9" get 35, 7 to 8 chars get 30, longer gets 22.
                if (waterConsumeStr.length() < 4) {
                    mTextWaterConsume.setTextSize(50);
                }
                if (waterConsumeStr.length() == 4) {
                    mTextWaterConsume.setTextSize(40);
                }
                if (waterConsumeStr.length() > 4 && waterConsumeStr.length() <= 6) {
                    mTextWaterConsume.setTextSize(35);
                }
                if (waterConsumeStr.length() > 6 && waterConsumeStr.length() <= 8) {
                    mTextWaterConsume.setTextSize(30);
                }
                if (waterConsumeStr.length() > 8) {
                    mTextWaterConsume.setTextSize(22);
                }
                mTextWaterConsume.setText(waterConsumeStr);

                // Daily average is summed money over day count over mUnitSwitch, e.g. seven days
                // summing 14000 at price 1 show "2.0"; an empty node list shows "0.0".
                mTextWaterUse.setText(String.format("%.1f", mDataWater.isEmpty() ? 0f : waterConsume / mDataWater.size() / mUnitSwitch));
                //--------------------------------------------------------用气
                dataGasMoney = new ArrayList<>();
                float gasConsume = 0;
                for (int i = 0; i < mDataGas.size(); i++) {
                    float gasMoney = mDataGas.get(i) * mGasUnitMoney;
                    dataGasMoney.add(gasMoney);
                    gasConsume += gasMoney;
                }
                String monthGas = devLatest7days.getMonthGas();
                if (monthGas == null || monthGas.equals("")) {
                    monthGas = "0";
                }
                // Unlike water, gas is rounded before dividing, so "12345" gives 12345.0 and then
                // 12.345, which at price 2 shows "24.7".
                mGasMoney = Float.parseFloat(monthGas);
                mGasMoney = (float) (Math.round(mGasMoney * 10) / 10.0);
                mGasMoney = mGasMoney / mUnitSwitch;

                float gasMoneyReset = mGasMoney * mGasUnitMoney;
                String gasConsumeStr = String.format("%.1f", gasMoneyReset);
                if (gasConsumeStr.length() < 4) {
                    mTextGasConsume.setTextSize(50);
                }
                if (gasConsumeStr.length() == 4) {
                    mTextGasConsume.setTextSize(40);
                }
                if (gasConsumeStr.length() > 4 && gasConsumeStr.length() <= 6) {
                    mTextGasConsume.setTextSize(35);
                }
                if (gasConsumeStr.length() > 6 && gasConsumeStr.length() <= 8) {
                    mTextGasConsume.setTextSize(30);
                }
                if (gasConsumeStr.length() > 8) {
                    mTextGasConsume.setTextSize(22);
                }
                mTextGasConsume.setText(gasConsumeStr);
                mTextGasUse.setText(String.format("%.1f", mDataGas.isEmpty() ? 0f : gasConsume / mDataGas.size() / mUnitSwitch));

                //--------------------------------------------------------------------
                setData(mChartTotalCount, dataWaterMoney, dataGasMoney);
                mChartHistory.invalidate();
            }

            @Override
            public void onFailure(ErrorInfo error) {
                // Only the server's error message is shown; texts and chart keep their loading
                // state.
                if (getActivity() == null) {
                    return;
                }
                ToastUtils.show(getActivity(), error.getErrMsg());
            }
        });
    }

    /**
     * Turns a node string into a float, with null or empty giving 0 and any string
     * Float.parseFloat rejects also giving 0, e.g. "3.5" gives 3.5 and "abc" gives 0.
     */
    static float parseNodeValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0f;
        }
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the load callback checks for this before drawing.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.chart_history)
    public void onClick() {
        // Passes IsConsume as true and both current unit prices as float extras under the
        // preference key names.
        if (mChartHistory.isClickable()) {
            Intent intent = new Intent(getActivity(), HistoryDetailActivity.class);
            intent.putExtra("IsConsume", true);
            intent.putExtra(WATER_UNIT_MONEY, mWaterUnitMoney);
            intent.putExtra(GAS_UNIT_MONEY, mGasUnitMoney);
            startActivity(intent);
        }
    }

    /**
     * Reads indices 0 to count - 1 of both lists, stopping early at the end of the shorter list.
     * The update branch assumes the chart already holds exactly two line sets, in
     * the order they are created below.
     */
    private void setData(int count, List<Float> data1, List<Float> data2) {
        float start = 0;
        // Fixes the x range to 0 through count minus one, so fewer days leave the right side
        // empty.
        mChartHistory.getXAxis().setAxisMinValue(start);
        mChartHistory.getXAxis().setAxisMaxValue(count - 1);
        ArrayList<Entry> yVals1 = new ArrayList<>();
        ArrayList<Entry> yVals2 = new ArrayList<>();
        for (int i = 0; i < count && i < data1.size() && i < data2.size(); i++) {
            // Divides each money value by mUnitSwitch, e.g. a raw 2500 at price 2 is 5000 and
            // plots at 5.0.
            yVals1.add(new Entry(i, data1.get(i) / mUnitSwitch));
            yVals2.add(new Entry(i, data2.get(i) / mUnitSwitch));

        }
        LineDataSet set1, set2;
        // Once data exists, the two sets are updated in place, keeping their styling; only the
        // first load builds them.
        if (mChartHistory.getData() != null &&
                mChartHistory.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) mChartHistory.getData().getDataSetByIndex(0);
            set2 = (LineDataSet) mChartHistory.getData().getDataSetByIndex(1);

            set1.setValues(yVals1);
            set2.setValues(yVals2);

            // The data recalculates its bounds first, then the chart its axes; callers still call
            // invalidate to redraw.
            mChartHistory.getData().notifyDataChanged();
            mChartHistory.notifyDataSetChanged();
        } else {
            // Water goes in index 0 and gas in index 1, the order the update branch reads them
            // back.
            set1 = new LineDataSet(yVals1, "DataSet 1");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(Color.parseColor("#005aaa"));
            set1.setCircleColor(Color.WHITE);
            set1.setLineWidth(2f);
            set1.setCircleRadius(3f);
            set1.setDrawHighlightIndicators(false);
            set1.setDrawCircleHole(false);
            set1.setDrawValues(false);

            set2 = new LineDataSet(yVals2, "DataSet 2");
            set2.setAxisDependency(YAxis.AxisDependency.LEFT);
            set2.setColor(Color.parseColor("#32beff"));
            set2.setCircleColor(Color.WHITE);
            set2.setLineWidth(2f);
            set2.setCircleRadius(3f);
            set2.setDrawHighlightIndicators(false);
            set2.setDrawCircleHole(false);
            set2.setDrawValues(false);

            // create a data object with the data sets
            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the datasets
            dataSets.add(set2);

            // create a data object with the data sets
            LineData lineData = new LineData(dataSets);
            lineData.setValueTextColor(Color.WHITE);
            lineData.setValueTextSize(9f);
            // set data
            mChartHistory.setData(lineData);
        }
    }

    @OnClick({R.id.lay_water_unit_money, R.id.lay_gas_unit_money})
    public void onClick(View view) {
        // The clicked row's id is passed on to choose which price the dialog edits.
        switch (view.getId()) {
            case R.id.lay_water_unit_money:
                showInputDialog(R.id.lay_water_unit_money);
                break;
            case R.id.lay_gas_unit_money:
                showInputDialog(R.id.lay_gas_unit_money);
                break;

        }
    }

    private void showInputDialog(int view) {
        // The dialog is shown before its views are looked up below, since its custom layout exists
        // only after show().
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle("输入单价")
                .setView(R.layout.layout_edittext)
                .setNegativeButton("取消", (dialogInterface, which) -> {
                })
                .setPositiveButton("确定", (dialogInterface, which) -> {
                    // mEditUnitMoney is assigned after show() below, before the user can press
                    // this button.
                    String unitMoney = mEditUnitMoney.getText().toString().trim();
                    // Empty input closes the dialog with no change.
                    if (TextUtils.isEmpty(unitMoney)) {
                        return;
                    } else {
                        // A string that fails to parse leaves the value at 0.
                        float unitMoneyFloat = 0f;
                        try {
                            unitMoneyFloat = Float.parseFloat(unitMoney);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // Accepts 0 to 100 inclusive; outside that a toast is shown and the old
                        // price stays.
                        if (unitMoneyFloat > 100 || unitMoneyFloat < 0) {
                            ToastUtils.show(getActivity(), getString(R.string.toast_input_number_out));
                            return;
                        } else {
                            switch (view) {
                                case R.id.lay_water_unit_money:
                                    // The new price is kept in memory, shown and stored even when
                                    // no data has loaded yet.
                                    mWaterUnitMoney = unitMoneyFloat;
                                    if (mDataWater == null || mDataWater.size() <= 0) {
                                        mTextWaterUnitMoney.setText(unitMoney);
                                        PreferencesUtils.putString(getActivity(), WATER_UNIT_MONEY, unitMoney);
                                        return;
                                    } else {
                                        // Rebuilds per-day money and its sum with the new price,
                                        // as the load callback does, using the kept raw values.
                                        dataWaterMoney = new ArrayList<>();
                                        float waterConsume = 0;
                                        for (int i = 0; i < mDataWater.size(); i++) {
                                            float waterMoney = mDataWater.get(i) * mWaterUnitMoney;
                                            dataWaterMoney.add(waterMoney);
                                            waterConsume += waterMoney;
                                        }
                                        //---------------------------------------------
                                        float waterMoneyReset = mWaterMoney * mWaterUnitMoney;
                                        String waterConsumeStr = String.format("%.1f", waterMoneyReset);
                                        if (waterConsumeStr.length() < 4) {
                                            mTextWaterConsume.setTextSize(50);
                                        }
                                        if (waterConsumeStr.length() == 4) {
                                            mTextWaterConsume.setTextSize(40);
                                        }
                                        if (waterConsumeStr.length() > 4 && waterConsumeStr.length() <= 6) {
                                            mTextWaterConsume.setTextSize(35);
                                        }
                                        if (waterConsumeStr.length() > 6 && waterConsumeStr.length() <= 8) {
                                            mTextWaterConsume.setTextSize(30);
                                        }
                                        if (waterConsumeStr.length() > 8) {
                                            mTextWaterConsume.setTextSize(22);
                                        }
                                        mTextWaterConsume.setText(waterConsumeStr);

                                        //--------------------------------------------------------------
                                        mTextWaterUnitMoney.setText(unitMoney);
                                        // Saves the trimmed typed string, so onCreateView later
                                        // shows exactly what was entered.
                                        PreferencesUtils.putString(getActivity(), WATER_UNIT_MONEY, unitMoney);
                                        // mDataWater is non-empty on this branch, so the division
                                        // by its size cannot be by zero.
                                        mTextWaterUse.setText(String.format("%.1f", waterConsume / mDataWater.size() / mUnitSwitch));
                                        // Falls back to the raw gas values when no gas money list
                                        // exists.
                                        if (dataGasMoney == null || dataGasMoney.size() <= 0) {
                                            setData(mChartTotalCount, dataWaterMoney, mDataGas);
                                        } else {
                                            setData(mChartTotalCount, dataWaterMoney, dataGasMoney);
                                        }
                                        mChartHistory.invalidate();
                                    }
                                    break;
                                case R.id.lay_gas_unit_money:
                                    // Mirrors the water branch for gas, using mGasMoney, which was
                                    // rounded before being divided.
                                    mGasUnitMoney = unitMoneyFloat;
                                    if (mDataGas == null || mDataGas.size() <= 0) {
                                        mTextGasUnitMoney.setText(unitMoney);
                                        PreferencesUtils.putString(getActivity(), GAS_UNIT_MONEY, unitMoney);
                                        return;
                                    } else {
                                        dataGasMoney = new ArrayList<>();
                                        float gasConsume = 0;
                                        for (int i = 0; i < mDataGas.size(); i++) {
                                            float gasMoney = mDataGas.get(i) * mGasUnitMoney;
                                            dataGasMoney.add(gasMoney);
                                            gasConsume += gasMoney;
                                        }

                                        //--------------------------------------------------------
                                        float gasMoneyReset = mGasMoney * mGasUnitMoney;
                                        String gasConsumeStr = String.format("%.1f", gasMoneyReset);
                                        if (gasConsumeStr.length() < 4) {
                                            mTextGasConsume.setTextSize(50);
                                        }
                                        if (gasConsumeStr.length() == 4) {
                                            mTextGasConsume.setTextSize(40);
                                        }
                                        if (gasConsumeStr.length() > 4 && gasConsumeStr.length() <= 6) {
                                            mTextGasConsume.setTextSize(35);
                                        }
                                        if (gasConsumeStr.length() > 6 && gasConsumeStr.length() <= 8) {
                                            mTextGasConsume.setTextSize(30);
                                        }
                                        if (gasConsumeStr.length() > 8) {
                                            mTextGasConsume.setTextSize(22);
                                        }
                                        mTextGasConsume.setText(gasConsumeStr);
                                       //------------------------------------------------
                                        mTextGasUnitMoney.setText(unitMoney);
                                        PreferencesUtils.putString(getActivity(), GAS_UNIT_MONEY, unitMoney);
                                        mTextGasUse.setText(String.format("%.1f", gasConsume / mDataGas.size() / mUnitSwitch));
                                        if (dataWaterMoney == null || dataWaterMoney.size() <= 0) {
                                            // Falls back to the raw water values when no water
                                            // money list exists.
                                            setData(mChartTotalCount, mDataWater, dataGasMoney);
                                        } else {
                                            setData(mChartTotalCount, dataWaterMoney, dataGasMoney);
                                        }

                                        mChartHistory.invalidate();
                                    }
                                    break;
                            }
                        }
                    }
                }).show();
        // Widening must wait until show() has created the dialog window.
        AlertDialogUtils.setDialogWidth(dialog);
        View dialogView = dialog.findViewById(R.id.lay_edit);
        mEditUnitMoney = (EditText) dialogView.findViewById(R.id.edit_input);
        // Replaces any existing input filters on the field with the single EmojiFilter.
        mEditUnitMoney.setFilters(new InputFilter[]{new EmojiFilter()});
        mEditUnitMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // temp is a snapshot taken before this call's edits; each edit to editable
                // triggers the watcher again, so corrections apply one at a time.
                String temp = editable.toString();

                // 首位为0且后面不是小数点时，在0后补小数点
                if (temp.startsWith("0") && !temp.startsWith("0.") && temp.length() > 1) {
                    editable.insert(1, ".");
                }
                // 以小数点开头时，在前面补0
                if (temp.startsWith(".")) {
                    editable.insert(0, "0");
                }
                // 整数最多四位，小数点后只能有两位
                int posDot = temp.indexOf(".");
                // With no dot, a fifth digit is removed, e.g. "12345" becomes "1234"; with a dot,
                // a third decimal is removed, e.g. "1.234" becomes "1.23".
                if (posDot <= 0) {
                    if (temp.length() > 4) {
                        editable.delete(4, 5);
                    }
                } else {
                    if ((temp.length() - posDot - 1) > 2) {
                        editable.delete(posDot + 3, posDot + 4);
                    }
                }
            }
        });
        // The clear icon empties the input field.
        mImgClean = (ImageView) dialogView.findViewById(R.id.img_clean);
        mImgClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEditUnitMoney.setText("");
            }
        });

    }
}
