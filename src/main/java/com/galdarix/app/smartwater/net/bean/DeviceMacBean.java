/*
 * Holds a device_id and an error string and maps them to the database columns user_id and
 * is_first_add respectively. cursorToBean and beanToValues use the same pairing, so a stored row
 * reads back into the same fields.
 */
package com.galdarix.app.smartwater.net.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.uhome.gasboiler.bean.BaseBean;

import org.json.JSONObject;

public class DeviceMacBean extends BaseBean<DeviceMacBean> {
	public String device_id;
	public String error;

	@Override
	public DeviceMacBean cursorToBean(Cursor cursor) {
		device_id = cursor.getString(cursor.getColumnIndex("user_id"));
		error = cursor.getString(cursor
				.getColumnIndex("is_first_add"));
		return this;
	}

	@Override
	public ContentValues beanToValues() {
		ContentValues values = new ContentValues();
		values.put("user_id", device_id);
		values.put("is_first_add", error);
		return values;
	}

	@Override
	public JSONObject toJSON() {
		return null;
	}

	@Override
	public DeviceMacBean parseJSON(JSONObject jsonObj) {
		return null;
	}

}
