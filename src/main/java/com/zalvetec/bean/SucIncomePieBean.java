/*
 * Parses the top-level pie JSON in two levels: a data object becomes a nested SucIncomePieBean
 * stored in the inherited data field, and that nested call turns data.chart_datas into an
 * IncomePieBean, which PieActivity reads as bean.data.chart_datas.
 */
package com.zalvetec.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class SucIncomePieBean extends BaseBean<SucIncomePieBean>{
	
	public IncomePieBean chart_datas;
	
	
	@Override
	public SucIncomePieBean parseJSON(JSONObject inputJsonObj) {
		if (inputJsonObj.has("data")) {
		try {
			JSONObject data_ = inputJsonObj.getJSONObject("data");
			SucIncomePieBean sucIncomePieBean = new SucIncomePieBean();
			sucIncomePieBean.parseJSON(data_);
			data = sucIncomePieBean;
		} catch (JSONException e) {
			e.printStackTrace();
		}
			
		}
		
		if (inputJsonObj.has("chart_datas")) {
			try {
				JSONObject chart_datas_ = inputJsonObj.getJSONObject("chart_datas");
				IncomePieBean incomePieBean = new IncomePieBean();
				incomePieBean.parseJSON(chart_datas_);
				chart_datas = incomePieBean;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return this;
	}

}
