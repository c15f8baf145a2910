/*
 * Wraps a bar-and-line chart. It inflates its layout into itself and finds the chart, legend, unit
 * label and two axis views. setData feeds all of them from one ChartDataBean: the bar maximum
 * drives the left axis, and the line maximum drives the right axis and the chart.
 */
package com.zalvetec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvetec.bean.BarBean;
import com.zalvetec.bean.BrokenLineBean;
import com.zalvetec.bean.ChartDataBean;
import com.zalvetec.utils.MathMaxUtils;
import com.slidingmenu.lib.R;

import java.util.ArrayList;

public class LayoutView extends LinearLayout {
	private Context mContext = null;
	private LeftLineChartView mChartLeft = null;
	private LeftLineChartView mChartRight = null;
	private RectChartView mRectChartView = null;
	private LinearLayout mLayout = null;
	private TextView mTvUnit = null;
	private ChartNotesView mChartNotesView = null;
	/**图的高度*/
	int mChartViewHeight = 0;

	public LayoutView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;

		init();
	}

	private void init() {
		// Inflating with this as root attaches the layout and returns this, so mLayout and this
		// view share lookups such as tvUnit.
		mLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.view_chart, this);
		mChartViewHeight = mContext.getResources().getDimensionPixelSize(R.dimen.chart_view_height);
		mRectChartView = (RectChartView) mLayout.findViewById(R.id.chartView);
		mChartNotesView = (ChartNotesView)mLayout.findViewById(R.id.chartNotesView);
		mChartLeft = (LeftLineChartView) mLayout.findViewById(R.id.chart_left);
		mChartLeft.setRight(true);
		mChartLeft.setTextPaddingRight(15);
		mChartRight = (LeftLineChartView) mLayout.findViewById(R.id.chart_right);
		mChartRight.setRight(false);
		mChartRight.setTextPaddingLeft(10);
		mTvUnit = (TextView) findViewById(R.id.tvUnit);
	}
	
	/**
	 * 设置数据
	 * @param chartData
	 */
	public void setData(ChartDataBean chartData) {
		if(chartData != null) {
			float lineMax = 0;
			ArrayList<BarBean> barsList = chartData.getBars();
			ArrayList<BrokenLineBean> linesList = chartData.getLines();
			mChartNotesView.setData(barsList, linesList);
			
			mTvUnit.setText("（单位：" + chartData.getyAxis().getUnit() + ")");

			float barsMax = MathMaxUtils.getTheBarsMax(barsList);
			mChartLeft.setMax(barsMax, 0);
			mChartLeft.setData(chartData.getyAxis(), true);

			// Without lines the right axis goes INVISIBLE, keeping its space in the layout, and
			// lineMax stays 0 when passed to the chart.
			if(linesList.size() > 0) {
				mChartRight.setVisibility(View.VISIBLE);
				lineMax = MathMaxUtils.getTheLinesMax(linesList);
				mChartRight.setMax(lineMax, 1);
				mChartRight.setData(chartData.getyAxis(), false);
			} else {
				mChartRight.setVisibility(View.INVISIBLE);
			}
			mRectChartView.setData(chartData, barsMax, lineMax);
		}
	}
	
	/**
	 * 设置左右滑动
	 * @param dx
	 */
	public void setScrollTo(int dx) {
		// Scrolling is handed straight to the chart area; the axis views are not moved here.
		mRectChartView.setScrollTo(dx);
	}
}
