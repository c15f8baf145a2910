/*
 * Holds one line series of a chart: name, point values, stroke color, join type and line width.
 * parseJSON copies these from a JSON object through the setters and returns the same instance, so
 * calls can be chained; a null object changes nothing.
 */
package com.zalvetec.bean;

import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 添加柱形表线数据成员
 *
 */
public class BrokenLineBean extends BaseBean<BrokenLineBean> {
    private String name = null;// 名称
    private float[] data = null;// 点
    private int strokeColor = -1;// 风格颜色
    private int joinType = -1;// 点的类型
    private int lineWidth = -1;// 线宽度

    @Override
    public BrokenLineBean parseJSON(JSONObject inputJsonObj) {
        if (inputJsonObj != null) {
            setName(inputJsonObj.optString("name"));
            JSONArray jsonData = inputJsonObj.optJSONArray("data");
            if (jsonData!=null) {
                data = new float[jsonData.length()];
                for (int i = 0; i < jsonData.length(); i++) {
                    // Each point that fails Float.parseFloat is printed and kept as 0, so indices
                    // still line up with the JSON array, e.g. ["3","x","5"] gives {3, 0, 5}.
                    float temp = 0;
                    try {
                        temp = Float.parseFloat(jsonData.optString(i));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    data[i] = temp;
                }
            }
            // Color.parseColor is outside any try, so an unparseable stroke_color throws out of
            // parseJSON and the join type and width are not set.
            setStrokeColor(Color.parseColor(inputJsonObj
                    .optString("stroke_color")));
            // optInt gives 0 for a missing key, so a missing key replaces the -1 default with 0.
            setJoinType(inputJsonObj.optInt("join_type"));
            setLineWidth(inputJsonObj.optInt("line_width"));
        }
        return this;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float[] getData() {
        return data;
    }

    public void setData(float[] data) {
        this.data = data;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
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

    public void setLineWidth(int lineWidht) {
        this.lineWidth = lineWidht;
    }

    private static final long serialVersionUID = 1L;

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
