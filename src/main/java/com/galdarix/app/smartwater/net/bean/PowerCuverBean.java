/*
 * Holds a month's water and gas totals plus a list of NodesBean points read from a "nodes" array.
 * parseJSON fills this instance and passes the object to parseItemList, which builds one NodesBean
 * per array element. toJSON and the cursor and ContentValues conversions return null.
 */
package com.galdarix.app.smartwater.net.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.uhome.gasboiler.bean.BaseBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PowerCuverBean extends BaseBean<PowerCuverBean> {
	private static final long serialVersionUID = 1L;
	private String mSequenceId = "87620056570355357690";
	
	public String month;//查询的今天的年月日
	public String monthWater;//查询的月的总值
	public String monthGas;
	public ArrayList<NodesBean>nodes;

	
	public PowerCuverBean() {}


	public PowerCuverBean(String month, String monthWater, String monthGas,ArrayList<NodesBean>nodes) {
		this.month = month;
		this.monthWater = monthWater;
		this.monthGas = monthGas;
		this.nodes = nodes;
	}


	@Override
	public PowerCuverBean parseJSON(JSONObject jsonObj) {
		month = jsonObj.optString("month");
		monthWater = jsonObj.optString("monthWater");
		monthGas = jsonObj.optString("monthGas");
		nodes = parseItemList(jsonObj);
		return this;
	}

	@Override
	public JSONObject toJSON() {
		return null;
	}

	@Override
	public PowerCuverBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

	
	/**
	 * Replaces nodes with a fresh list before parsing, so a second parseJSON never appends to the
	 * old points. If "nodes" is missing, getJSONArray throws and the list stays empty. If element
	 * i is not an object, elements 0 to i-1 are kept and the rest are dropped.
	 */
	private ArrayList<NodesBean> parseItemList(JSONObject jsonObj) {
		nodes = new ArrayList<NodesBean>();
		if (jsonObj != null) {
			try {
				JSONArray array = jsonObj.getJSONArray("nodes");
				int len = array.length();
				for (int i = 0; i < len; i++) {
					JSONObject obj = array.getJSONObject(i);
					NodesBean n = new NodesBean();
					nodes.add(n.parseJSON(obj));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return nodes;
	}
	
}
