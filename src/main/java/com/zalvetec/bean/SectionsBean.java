/*
 * Holds one pie sector as raw strings, value included, plus an optional color list; callers
 * convert value themselves, as PieActivity does with Float.parseFloat.
 */
package com.zalvetec.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 扇区数据成员
 *
 */
public class SectionsBean extends BaseBean<SectionsBean> 
{
	public String 	stroke_color;
	public String 	value;
	public String 	name;
	public String 	font_size;
	public ArrayList<String> colors;
	@Override
	public SectionsBean parseJSON(JSONObject inputJsonObj) 
	{
		// The input must be non-null; colors stays null when no colors array is present.
		stroke_color = inputJsonObj.optString("stroke_color");
		value 		= inputJsonObj.optString("value");
		name 			= inputJsonObj.optString("name");
		font_size 		= inputJsonObj.optString("font_size");
		JSONArray jsonArray = inputJsonObj.optJSONArray("colors");
		if (jsonArray != null) {
			int jsonArray_length = jsonArray.length();
			colors = new ArrayList<String>();
			for (int i = 0; i < jsonArray_length; i++) {
				colors.add(jsonArray.optString(i));
			}
		}
		return this;
	}
}
