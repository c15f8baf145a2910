package com.galdarix.app.smartwater.net.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.uhome.gasboiler.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One running value of a device (UserAPIRunTime): its type and its value.
 */
public class RunTimeBean extends BaseBean<RunTimeBean> {
	private static final long serialVersionUID = 1L;
	private String mType;
	private String mValue;

	/** Reads the keys toJSON writes; a missing key gives "". */
	@Override
	public RunTimeBean parseJSON(JSONObject jsonObj) {
		mType = jsonObj.optString("type");
		mValue = jsonObj.optString("value");
		return this;
	}

	@Override
	public JSONObject toJSON() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("type", mType);
			obj.put("value", mValue);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public RunTimeBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

	public String getType() {
		return mType;
	}

	public String getVaule() {
		return mValue;
	}
}
