/*
 * Parses a pie chart's chart_datas object into an optional ChartTypeBean and a list of
 * SectionsBean, one for each object element of sections. maxValue is not read from JSON;
 * PieActivity fills it in afterwards.
 */
package com.zalvetec.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IncomePieBean extends BaseBean<IncomePieBean>
{
	public ChartTypeBean chart_type;
	public float 		maxValue;//				最大的圆弧分配数值
	public ArrayList<SectionsBean> sections;

	@Override
	public IncomePieBean parseJSON(JSONObject inputJsonObj) 
	{
		// inputJsonObj must be non-null, because has() is called on it directly.
		if (inputJsonObj.has("chart_type")) 
		{
			try 
			{
				JSONObject chart_type_json = inputJsonObj.getJSONObject("chart_type");
				ChartTypeBean chart_type_bean = new ChartTypeBean();
				chart_type_bean.parseJSON(chart_type_json);
				chart_type = chart_type_bean;
				
			} catch (JSONException e) 
			{
				e.printStackTrace();
			}
			
		}
		JSONArray sections_json = inputJsonObj.optJSONArray("sections");
		if (sections_json != null) 
		{
			//多个构建类
			sections = new ArrayList<SectionsBean>();
			int sections_json_length = sections_json.length();
			for (int i = 0; i < sections_json_length; i++) 
			{
				JSONObject object2 = sections_json.optJSONObject(i);
				// Non-object elements are skipped, so sections can be shorter than the JSON array.
				if (object2 != null) 
				{
					SectionsBean section = new SectionsBean();
					section.parseJSON(object2);
					sections.add(section);
				}
			}
		}
		

		return this;
	}
}
