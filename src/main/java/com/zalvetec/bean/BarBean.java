/*
 * Holds one bar series of a chart: its values, per-bar fill colors, name, stroke color, join type
 * and line width. parseJSON fills the fields from a JSON object and returns the same instance; a
 * null object leaves every field at its initial null or -1.
 */
package com.zalvetec.bean;

import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 填充柱形数据成员
 * 
 */
public class BarBean extends BaseBean<BarBean> {
	private float[] data = null;// 填充柱形数据
	private int[] fillColor = null;// 填充柱形颜色
	private String name = null;// 名称
	private int joinType = -1;// 点的类型
	private int lineWidth = -1;// 线宽度
	private int strokeColor = -1;// 风格颜色
						
	@Override
	public BarBean parseJSON(JSONObject inputJsonObj) {
		if (inputJsonObj != null) {
			JSONArray dataArray = inputJsonObj.optJSONArray("data");
			if (dataArray != null) {
				data = new float[dataArray.length()];
				for (int i = 0; i < dataArray.length(); i++) {
					// A value that fails to parse is printed and stored as 0, so data keeps one
					// slot for each JSON element.
					float temp = 0;
					try {
						temp = Float.parseFloat(dataArray.optString(i));
					} catch (Exception e) {
						e.printStackTrace();
					}

					data[i] = temp;
				}
			}
			JSONArray fillColorArray = inputJsonObj.optJSONArray("fill_colors");
			if (fillColorArray!=null) {
				fillColor = new int[fillColorArray.length()];
				for (int i = 0; i < fillColorArray.length(); i++) {
					// Color.parseColor errors are not caught here or for stroke_color, so a bad
					// color string stops the parse and reaches the caller.
					fillColor[i] = Color.parseColor(fillColorArray.optString(i));
				}
			}
			name = inputJsonObj.optString("name");
			strokeColor = Color.parseColor(inputJsonObj.optString("stroke_color"));
			// optInt yields 0 when the key is missing, which replaces the -1 defaults.
			joinType = inputJsonObj.optInt("join_type");
			lineWidth = inputJsonObj.optInt("line_width");
		}
		return this;
	}
	
	public float[] getData() {
		return data;
	}

	public void setData(float[] data) {
		this.data = data;
	}

	public int[] getFillColor() {
		return fillColor;
	}

	public void setFillColor(int[] fillColor) {
		this.fillColor = fillColor;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getJoinType() {
		return joinType;
	}

	public void setJoinType(int joinType) {
		this.joinType = joinType;
	}

	public int getLineWidth() {
		return lineWidth;
	}

	public void setLineWidth(int lineWidth) {
		this.lineWidth = lineWidth;
	}

	public int getStrokeColor() {
		return strokeColor;
	}

	public void setStrokeColor(int strokeColor) {
		this.strokeColor = strokeColor;
	}

}
