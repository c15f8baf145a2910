/*
 * Gathers everything one chart needs from a chart_datas JSON object: chart type, x axis, main and
 * secondary y axes, and lists of line and bar series. parseJSON creates each sub-bean and calls
 * its own parseJSON with whatever optJSONObject returns, so ChartTypeBean and YAxisBean keep their
 * defaults when their section is absent. ChartActivity reads the x-axis labels from the result and
 * hands the whole bean to the drawing view.
 */
package com.zalvetec.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChartDataBean extends BaseBean<ChartDataBean> {

	private static final long serialVersionUID = 1L;
	private ChartTypeBean chart = null;// 图标类型
	private XAxisBean xAxis = null;// x轴
	private YAxisBean yAxis = null;// y轴
	private ArrayList<BrokenLineBean> lines = null;// 添加柱形表线数据组
	private ArrayList<BarBean> bars = null;// 填充柱形数据组
	private YAxisBean viceYAxis = null;// 副y轴

	@Override
	public ChartDataBean parseJSON(JSONObject inputJsonObj) {
		if (inputJsonObj != null) {
			// 表格样式
			chart = new ChartTypeBean();
			chart.parseJSON(inputJsonObj.optJSONObject("chart_type"));
			// x轴
			xAxis = new XAxisBean();
			xAxis.parseJSON(inputJsonObj.optJSONObject("xaxis"));
			// Y轴
			yAxis = new YAxisBean();
			yAxis.parseJSON(inputJsonObj.optJSONObject("yaxis"));
			// 第二Y轴
			viceYAxis = new YAxisBean();
			viceYAxis.parseJSON(inputJsonObj.optJSONObject("vice_yaxis"));
			// 线条
			JSONArray jsonLines = inputJsonObj.optJSONArray("lines");
			if (jsonLines != null) {
				lines = new ArrayList<BrokenLineBean>();
				for (int i = 0; i < jsonLines.length(); i++) {
					BrokenLineBean brokenLineBean = new BrokenLineBean();
					// optJSONObject returns null for a non-object element; the BrokenLineBean then
					// keeps its defaults but is still added, so list positions stay aligned with
					// the JSON.
					brokenLineBean.parseJSON(jsonLines.optJSONObject(i));
					lines.add(brokenLineBean);
				}

			}
			// 柱形
			JSONArray jsonBars = inputJsonObj.optJSONArray("bars");
			if (jsonBars != null) {
				bars = new ArrayList<BarBean>();
				for (int i = 0; i < jsonBars.length(); i++) {
					BarBean barBean = new BarBean();
					barBean.parseJSON(jsonBars.optJSONObject(i));
					bars.add(barBean);
				}
			}
		}
		return this;
	}

	public ChartTypeBean getChart() {
		return chart;
	}

	
	public void setChart(ChartTypeBean chart) {
		this.chart = chart;
	}

	public XAxisBean getxAxis() {
		return xAxis;
	}

	public void setxAxis(XAxisBean xAxis) {
		this.xAxis = xAxis;
	}

	public YAxisBean getyAxis() {
		return yAxis;
	}

	public void setyAxis(YAxisBean yAxis) {
		this.yAxis = yAxis;
	}

	public ArrayList<BrokenLineBean> getLines() {
		return lines;
	}

	public void setLines(ArrayList<BrokenLineBean> lines) {
		this.lines = lines;
	}

	public ArrayList<BarBean> getBars() {
		return bars;
	}

	public void setBars(ArrayList<BarBean> bars) {
		this.bars = bars;
	}

	public YAxisBean getViceYAxis() {
		return viceYAxis;
	}

	public void setViceYAxis(YAxisBean viceYAxis) {
		this.viceYAxis = viceYAxis;
	}

}
