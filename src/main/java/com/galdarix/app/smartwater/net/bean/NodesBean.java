/*
 * Stores one usage point as public time, water and gas strings, converted to and from JSON under
 * the same three keys, so a toJSON result parses back to equal values. PowerCuverBean builds its
 * list of points from these.
 */
package com.galdarix.app.smartwater.net.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.uhome.gasboiler.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class NodesBean extends BaseBean<NodesBean> {
	private static final long serialVersionUID = 1L;
	public String time;
	public String useWater;
	public String	useGas;
	
	/**
	 * Fills and returns this instance, which allows new NodesBean().parseJSON(obj). A missing key
	 * becomes an empty string.
	 */
	@Override
	public NodesBean parseJSON(JSONObject jsonObj) {
		time = jsonObj.optString("time");
		useWater = jsonObj.optString("useWater");
		useGas = jsonObj.optString("useGas");
		return this;
	}

	@Override
	public JSONObject toJSON() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("time", time);
			obj.put("useWater", useWater);
			obj.put("useGas", useGas);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public NodesBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

}
