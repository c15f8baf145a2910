/*
 * Shows this month's water and gas totals, the average daily use and a seven-point line chart of
 * both, and opens the history detail screen when the chart is tapped. onCreateView binds the
 * views, configures the chart axes and then starts the seven-day request. The callback fills the
 * text views and passes the raw per-day lists to setData, which either builds two data sets or
 * swaps the values of existing ones. Raw server numbers are divided by mUnitSwitch before they are
 * shown anywhere. The callback checks that the chart is still bound, because onDestroyView clears
 * the fields and the reply can arrive later.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.service.energy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.galdarix.uhome.gaswaterheater.ui.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用量
 */
public class EstimateFragment extends BaseFragment {

    public static final String TAG_ESTIMATE = "用量";
    /**
     * Bundle keys for the two optional string arguments. onCreate copies them into mParam1 and
     * mParam2 only when arguments were set.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @Bind(R.id.text_water_estimate)
    TextView mTextWaterEstimate;
    @Bind(R.id.text_water_use)
    TextView mTextWaterUse;
    @Bind(R.id.text_gas_estimate)
    TextView mTextGasEstimate;
    @Bind(R.id.text_gas_use)
    TextView mTextGasUse;
    @Bind(R.id.text_energy_m3)
    TextView mTextEnergyM3;
    @Bind(R.id.chart_history)
    LineChart mChartHistory;

    private String mParam1;
    private String mParam2;
    /**
     * Number of x slots the chart spans, indexes 0 to 6. Against a visible range of 7 the scale
     * minimum works out to 7/7 = 1, so the whole week fits without scrolling.
     */
    private int mChartTotalCount = 7;
    /**
     * Divisor applied to every raw value, both in the text views and in the chart points. For
     * example, a raw 12500 is shown as 12.5.
     */
    private int mUnitSwitch = 1000;

    /**
     * Stores both strings in the arguments bundle so they survive fragment recreation; onCreate
     * reads them back.
     */
    public static EstimateFragment newInstance(String param1, String param2) {
        EstimateFragment fragment = new EstimateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public EstimateFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_estimate, container, false);
        ButterKnife.bind(this, view);

        final int visibleRange = 7;

        mChartHistory.setNoDataText(getResources().getString(R.string.toast_loading));
        mChartHistory.setDoubleTapToZoomEnabled(false);
        // A larger mChartTotalCount would make the minimum scale exceed 1 and force horizontal
        // scrolling. moveViewToX then starts the view at the latest day.
        mChartHistory.setScaleMinima((float) mChartTotalCount / visibleRange, 1f);
        mChartHistory.moveViewToX(mChartTotalCount);

        mChartHistory.animateX(2000);

        XAxis xAxis = mChartHistory.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps axis labels on whole day indexes, so each label lines up with one
        // data point.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(visibleRange);

        xAxis.setValueFormatter(new DayAxisValueFormatter(mChartHistory));

        YAxis leftAxis = mChartHistory.getAxisLeft();
        // Fixes the y baseline at 0 whatever the smallest daily value is.
        leftAxis.setStartAtZero(true);

        // The request starts only after the chart is configured, so the callback's setData works
        // on a fully set-up chart.
        getDevLatest7days();

        return view;
    }

    // 获取最近7天能耗
    public void getDevLatest7days() {
        // The listener runs asynchronously and may fire after onDestroyView has unbound every view
        // field.
        DeviceExtraManager.getInstance().getDevLatest7days(getActivity(), new uDevLatest7daysApi.ResultListener() {
            @Override
            public void onSuccess(UASEnergy7Days energy7Days) {
                // ButterKnife.unbind sets this field to null in onDestroyView. A null here means
                // the view is gone, and no bound field may be touched.
                if (mChartHistory == null) {
                    return;
                }
                List<UASEnergy7Days.NodesBean> datas = energy7Days.getNodes();
                List<Float> dataWater = new ArrayList<>();
                List<Float> dataGas = new ArrayList<>();

                float waterList = 0.0f;
                float gasList = 0.0f;

                // A missing, empty or non-numeric water or gas value counts as 0. The sums feed the
                // daily averages below.
                for (int i = 0; i < datas.size(); i++) {
                    float water = ConsumeFragment.parseNodeValue(datas.get(i).getUseWater());
                    dataWater.add(i, water);
                    float gas = ConsumeFragment.parseNodeValue(datas.get(i).getUseGas());
                    dataGas.add(i, gas);
                    waterList = waterList + water;
                    gasList = gasList + gas;
                }

                {
                    String waterStr = energy7Days.getMonthWater();
                    // A null or empty monthly total is treated as 0. Any other non-numeric text
                    // makes Float.parseFloat throw NumberFormatException.
                    if (waterStr == null || waterStr.equals("")) {
                        waterStr = "0";
                    }
                    float monthWater = Float.parseFloat(waterStr) / mUnitSwitch;
                    // String.format uses the default locale, so the decimal separator follows the
                    // device setting. For example, a raw 12345 becomes 12.345 and is shown as
                    // 12.3.
                    String waterMonth = String.format("%.1f", monthWater);
                    // Font size shrinks as the text grows: up to 3 characters ("9.5") uses 50,
                    // exactly 4 ("12.3") uses 40, 5 to 6 uses 35, 7 to 8 uses 30, and anything
                    // longer uses 22.
                    if (waterMonth.length() < 4) {
                        mTextWaterEstimate.setTextSize(50);
                    }
                    if (waterMonth.length() == 4) {
                        mTextWaterEstimate.setTextSize(40);
                    }
                    if (waterMonth.length() > 4 && waterMonth.length() <= 6) {
                        mTextWaterEstimate.setTextSize(35);
                    }
                    if (waterMonth.length() > 6 && waterMonth.length() <= 8) {
                        mTextWaterEstimate.setTextSize(30);
                    }
                    if (waterMonth.length() > 8) {
                    mTextWaterEstimate.setTextSize(22);
                    }
                    mTextWaterEstimate.setText(waterMonth);
                    // The average is taken over the days actually received, not over seven. For
                    // example, a water sum of 21000 over 3 nodes gives 21000 / 3 / 1000 = 7.0. An
                    // empty list shows 0.0 instead of dividing by zero.
                    float waterday = dataWater.isEmpty() ? 0f : waterList / dataWater.size() / mUnitSwitch;
                    mTextWaterUse.setText(String.format("%.1f", waterday));
                }

                {
                    // Applies the same defaulting, text sizing and daily averaging as the water
                    // block, using the gas fields and views.
                    String gasStr = energy7Days.getMonthGas();
                    if (gasStr == null || gasStr.equals("")) {
                        gasStr = "0";
                    }
                    float monthGas = Float.parseFloat(gasStr) / mUnitSwitch;
                    String gasMonth = String.format("%.1f", monthGas);
                    if (gasMonth.length() < 4) {
                        mTextGasEstimate.setTextSize(50);
                    }
                    if (gasMonth.length() == 4) {
                        mTextGasEstimate.setTextSize(40);
                    }
                    if (gasMonth.length() > 4 && gasMonth.length() <= 6) {
                        mTextGasEstimate.setTextSize(35);
                    }
                    if (gasMonth.length() > 6 && gasMonth.length() <= 8) {
                        mTextGasEstimate.setTextSize(30);
                    }
                    if (gasMonth.length() > 8) {
                        mTextGasEstimate.setTextSize(22);
                    }
                    mTextGasEstimate.setText(gasMonth);
                    float gasday = dataGas.isEmpty() ? 0f : gasList / dataGas.size() / mUnitSwitch;
                    mTextGasUse.setText(String.format("%.1f", gasday));
                }

                // Passes the raw values because setData divides by mUnitSwitch itself; invalidate
                // then redraws the chart with the new points.
                setData(mChartTotalCount, dataWater, dataGas);
                mChartHistory.invalidate();
            }

            @Override
            public void onFailure(ErrorInfo error) {
                // getActivity returns null once the fragment is detached, leaving no context for
                // the toast.
                if (getActivity() == null) {
                    return;
                }
                ToastUtils.show(getActivity(), error.getErrMsg());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; the null check at the top of onSuccess depends on this.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.chart_history)
    public void onClick() {
        // Navigation only happens while the chart is clickable.
        if (mChartHistory.isClickable()) {
            Intent intent = new Intent(getActivity(), HistoryDetailActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Builds two line data sets from the raw daily lists: index 0 is water and index 1 is gas. The
     * x axis is fixed to 0..count-1, and points are made only for indexes present in both lists,
     * so 5 water and 7 gas values draw 5 points per line. The first call creates and styles both
     * sets. Later calls expect the chart to hold these two sets and only replace their values,
     * which keeps the styling.
     */
    private void setData(int count, List<Float> data1, List<Float> data2) {
        float start = 0f;

        mChartHistory.getXAxis().setAxisMinValue(start);
        mChartHistory.getXAxis().setAxisMaxValue(count - 1);

        ArrayList<Entry> yVals1 = new ArrayList<>();
        ArrayList<Entry> yVals2 = new ArrayList<>();

        for (int i = 0; i < count && i < data1.size() && i < data2.size(); i++) {
            // x is the day index and y the raw value divided by mUnitSwitch; for example, 2500
            // becomes 2.5.
            yVals1.add(new Entry(i, (float) data1.get(i) / mUnitSwitch));
            yVals2.add(new Entry(i, (float) data2.get(i) / mUnitSwitch));
        }

        if (mChartHistory.getData() != null && mChartHistory.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mChartHistory.getData().getDataSetByIndex(0);
            LineDataSet set2 = (LineDataSet) mChartHistory.getData().getDataSetByIndex(1);
            set1.setValues(yVals1);
            set2.setValues(yVals2);
            // Both calls are needed: the data object recomputes its bounds, and then the chart
            // recomputes its axes from them.
            mChartHistory.getData().notifyDataChanged();
            mChartHistory.notifyDataSetChanged();
        } else {
            LineDataSet set1 = new LineDataSet(yVals1, "DataSet 1");

            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(Color.parseColor("#005aaa"));
            set1.setCircleColor(Color.WHITE);
            set1.setLineWidth(2f);
            set1.setCircleRadius(3f);
            set1.setDrawHighlightIndicators(false);
            set1.setDrawCircleHole(false);
            set1.setDrawValues(false);

            // The gas line is styled like the water line except for its lighter colour.
            LineDataSet set2 = new LineDataSet(yVals2, "DataSet 2");

            set2.setAxisDependency(YAxis.AxisDependency.LEFT);
            set2.setColor(Color.parseColor("#32beff"));
            set2.setCircleColor(Color.WHITE);
            set2.setLineWidth(2f);
            set2.setCircleRadius(3f);
            set2.setDrawHighlightIndicators(false);
            set2.setDrawCircleHole(false);
            set2.setDrawValues(false);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets
            dataSets.add(set2);

            LineData data = new LineData(dataSets);
            data.setValueTextColor(Color.WHITE);
            data.setValueTextSize(9f);

            // Once data is set, later calls to setData take the update branch above.
            mChartHistory.setData(data);
        }
    }
}
