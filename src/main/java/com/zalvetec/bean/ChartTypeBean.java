/*
 * Holds the chart style code from a chart_type JSON object; type stays -1 for a null object and
 * becomes 0 when the key is missing.
 */
package com.zalvetec.bean;

import org.json.JSONObject;

/**
 * 图表类型
 *
 */
public class ChartTypeBean extends BaseBean<ChartTypeBean> {
	private static final long serialVersionUID = 1L;
	public static final int TYPE_OVERDRAFT_CHART = 1;// 账单样式一
	public static final int TYPE_TRANSACTION_CHART = 2;// 账单样式二
	private int type = -1;// 样式

	@Override
	public ChartTypeBean parseJSON(JSONObject inputJsonObj) {
		if (inputJsonObj != null) {
			setType(inputJsonObj.optInt("type"));
		}
		return this;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
