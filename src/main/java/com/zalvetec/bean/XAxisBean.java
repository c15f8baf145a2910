/*
 * Fills an x-axis bean from a JSON object: the labels array becomes a string array and line_width
 * becomes an int. parseJSON returns the bean itself, so the call can be chained.
 */
package com.zalvetec.bean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * X轴数据成员: the labels under the chart ("labels") and the axis line width ("line_width").
 */
public class XAxisBean extends BaseBean<XAxisBean> {
	private static final long serialVersionUID = 1L;
	private String[] labels = new String[0];// 标签
	private int lineWidth = -1;// 线宽

	@Override
	public XAxisBean parseJSON(JSONObject inputJsonObj) {
		if (inputJsonObj != null) {
			JSONArray array = inputJsonObj.optJSONArray("labels");
			// Without a labels array, the labels already held stay, an empty array on a fresh
			// bean.
			if (array != null) {
				labels = new String[array.length()];
				for (int i = 0; i < array.length(); i++) {
					labels[i] = array.optString(i);
				}
			}
			// A missing line_width keeps the current value, which is -1 on a fresh bean.
			lineWidth = inputJsonObj.optInt("line_width", lineWidth);
		}
		return this;
	}

	public String[] getLabels() {
		return labels;
	}

	public int getLineWidth() {
		return lineWidth;
	}
}
