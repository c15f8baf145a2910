/*
 * Holds the style of one y axis: unit text, line width, stroke and font colors, font size and a
 * type code. parseJSON copies these from a JSON object through the setters and returns the same
 * instance; a null object leaves all defaults in place.
 */
package com.zalvetec.bean;

import android.graphics.Color;

import org.json.JSONObject;

/**
 * Y轴数据成员
 * 
 */
public class YAxisBean extends BaseBean<YAxisBean> {
	private static final long serialVersionUID = 1L;
	private String unit = null;// 单位
	private int lineWidth = -1;// 线宽
	private int strokeColor = -1;// 线颜色
	private int gridColor = -1;// 网格颜色
	private int fontSize = -1;// 字体大小
	private int fontColor = -1;// 字体颜色
	private int type = -1;// 主副类型

	@Override
	public YAxisBean parseJSON(JSONObject inputJsonObj) {
		if (inputJsonObj != null) {
			setUnit(inputJsonObj.optString("unit"));
			setLineWidth(inputJsonObj.optInt("line_width"));
			// Color.parseColor is not guarded, so an unparseable stroke_color or font_color throws
			// out of parseJSON and leaves later fields unset; ChartDataBean does not catch it
			// either.
			setStrokeColor(Color.parseColor(inputJsonObj
					.optString("stroke_color")));
			// optInt turns a missing font_size into 0 rather than keeping -1.
			setFontSize(inputJsonObj.optInt("font_size"));
			setFontColor(Color.parseColor(inputJsonObj.optString("font_color")));
			setType(inputJsonObj.optInt("type"));
		}
		return this;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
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

	public int getGridColor() {
		return gridColor;
	}

	public void setGridColor(int gridColor) {
		this.gridColor = gridColor;
	}

	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public int getFontColor() {
		return fontColor;
	}

	public void setFontColor(int fontColor) {
		this.fontColor = fontColor;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
