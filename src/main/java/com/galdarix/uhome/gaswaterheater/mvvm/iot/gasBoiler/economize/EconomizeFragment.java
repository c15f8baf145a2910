/*
 * Shows a pie chart for one year, passed in at creation, that splits energy use into three slices,
 * with the sum of the first two shares written in the centre. onCreateView sets up the chart and
 * shows a placeholder centre text. It then requests the saving figures for the current device,
 * user and year. The listener fills mSpace and calls setData to draw the slices. The callbacks
 * check mChartEconomize for null because onDestroyView unbinds it, and setData needs both mSpace
 * and mParties to be set first.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.economize;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.app.BaseFragment;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl.uDevEnergyHistorySavingApiImpl;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uDevEnergyHistorySavingApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.ErrorInfo;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.UASEnergySaving;
import com.galdarix.uhomex.DeviceManager;
import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.usdk.uSDKApi;

import java.util.ArrayList;

public class EconomizeFragment extends BaseFragment {
    /**
     * Bundle key: newInstance stores the year under it and onCreateView reads the year back.
     */
    private static final String ARG_PARAM1 = "year";
    @Bind(R.id.chart_economize)
    PieChart mChartEconomize;

    private String year;


    /**
     * The three slice labels, indexed the same as mSpace, so setData can pair each value with its
     * label.
     */
    private String[] mParties;

    /**
     * Carries the year in the fragment's arguments, so onCreateView reads it from the arguments
     * and not from a field set here.
     */
    public static EconomizeFragment newInstance(String year) {
        EconomizeFragment fragment = new EconomizeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, year);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_economize, container, false);
        ButterKnife.bind(this, view);
        // Must be read before getDevHistorySaving below, which sends this year with the request.
        year = getArguments().getString(ARG_PARAM1);
        mParties = new String[]{
                getString(R.string.text_economize_green), getString(R.string.text_economize_normal),
                getString(R.string.text_economize_high)
        };
        mChartEconomize.setDescription("");
        mChartEconomize.setDrawEntryLabels(false);
        mChartEconomize.setHoleRadius(88f);
        mChartEconomize.setTransparentCircleRadius(11f);
        mChartEconomize.setDrawCenterText(true);
        // Placeholder centre text, shown until the request answers.
        mChartEconomize.setCenterText(generateCenterSpannableText("90"));
        getDevHistorySaving(new uDevEnergyHistorySavingApi.ResultListener() {
            @Override
            public void onSuccess(UASEnergySaving energySaving) {
                if (mChartEconomize != null) {
                    // Needs all three values; each string is parsed with Float.valueOf, which
                    // throws NumberFormatException on text that is not a number.
                    if (energySaving.getLow() != null && energySaving.getNormal() != null && energySaving.getHigh() != null) {
                        mSpace = new float[]{Float.valueOf(energySaving.getLow()), Float.valueOf(energySaving.getNormal()), Float.valueOf(energySaving.getHigh())};
                        // Centre value is low plus normal, truncated to an int: for example 62.5
                        // and 30.7 sum to 93.2 and show as 93.
                        String proportion = String.valueOf((int)(mSpace[0] + mSpace[1]));
                        Log.d("aaa", "onSuccess: " + energySaving.getLow() + "==" + energySaving.getNormal() + "==" + energySaving.getHigh() + "==" + proportion);
                        mChartEconomize.setCenterText(generateCenterSpannableText(proportion));
                        setData(3, 100);
                    } else {
                        // With any value missing, the chart shows one full first slice and 0 in
                        // the centre.
                        mSpace = new float[]{100,0,0};
                        mChartEconomize.setCenterText(generateCenterSpannableText("0"));
                        setData(3, 100);
                    }


                }
            }

            @Override
            public void onFailure(ErrorInfo error) {
                // On failure no data is set; only the centre text is blanked before the redraw.
                if (mChartEconomize != null) {
                    mChartEconomize.setCenterText("");
                    mChartEconomize.invalidate();
                }
            }
        });
        mChartEconomize.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        return view;
    }


    /**
     * Asks for the figures of the device currently chosen in DeviceManager, for the uSDK user and
     * this fragment's year, and sends the reply to listener.
     */
    private void getDevHistorySaving(uDevEnergyHistorySavingApi.ResultListener listener) {
        String deviceId = DeviceManager.getInstance().getCurDeviceId();
        String userId = uSDKApi.getUserId();
        uDevEnergyHistorySavingApiImpl impl = new uDevEnergyHistorySavingApiImpl();
        impl.getDevEnergyHistorySaving(getApiContext(getBaseActivity()), deviceId, year, userId, listener);
    }

    private ICallRecycler getApiContext(Context context) {
        // Uses the context as the call recycler when it implements ICallRecycler; a null context
        // or any other type falls back to this fragment.
        return context != null && context instanceof ICallRecycler ? (ICallRecycler) context : this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mChartEconomize, which the API callbacks check before they touch the chart.
        ButterKnife.unbind(this);
    }

    /**
     * Builds the digits, a '%', a newline and a four-character label, and uses span ends that
     * depend on the digit count to make the digits large and the rest small.
     */
    private SpannableString generateCenterSpannableText(String proportion) {
        //  绿色 与 标准 比例之和
        SpannableString s = new SpannableString(proportion + "%\n节能时间");
        // A three-digit value such as "100" makes nine characters: 0–3 get 7.2x and 3–9 ('%',
        // newline, label) get 1.8x; the branches below move these ends for one and two digits.
        if (proportion.length() == 3) {
            //百分比 字体大小
            s.setSpan(new RelativeSizeSpan(7.2f), 0, 3, 0);
            // 节能时间 字体大小
            s.setSpan(new RelativeSizeSpan(1.8f), 3, 9, 0);
        } else if (proportion.length() < 2) {
            //百分比 字体大小
            s.setSpan(new RelativeSizeSpan(8.8f), 0, 1, 0);
            // 节能时间 字体大小
            s.setSpan(new RelativeSizeSpan(1.8f), 1, 7, 0);
        } else {
            //百分比 字体大小
            s.setSpan(new RelativeSizeSpan(8.8f), 0, 2, 0);
            // 节能时间 字体大小
            s.setSpan(new RelativeSizeSpan(1.8f), 2, 8, 0);
        }
        return s;
    }


    /**
     * Builds one entry per index below count from mSpace and mParties, so count must not exceed
     * mSpace's length; the modulo wraps the label index.
     */
    private void setData(int count, float range) {

        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

        for (int i = 0; i < count; i++) {
            entries.add(new PieEntry(mSpace[i],
                    mParties[i % mParties.length]));
        }

        PieDataSet dataSet = new PieDataSet(entries, "Election Results");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<Integer>();
        // Colours are applied to the slices in entry order: low, normal, high.
        colors.add(Color.parseColor("#32beff"));
        colors.add(Color.parseColor("#005aaa"));
        colors.add(Color.parseColor("#de9624"));
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        mChartEconomize.setData(data);

        // undo all highlights
        mChartEconomize.highlightValues(null);

        mChartEconomize.invalidate();
    }

    /**
     * Three values in low, normal, high order; only the listener writes it and setData reads it,
     * and it is null until the first reply.
     */
    public float[] mSpace;

}
