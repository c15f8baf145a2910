package com.galdarix.app.smartwater.net.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.uhome.gasboiler.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds a name, a phone number and two check flags, and writes the name, number and private check
 * flag to JSON. parseJSON returns this without reading anything, and the cursor and ContentValues
 * conversions return null.
 */
public class MachineBean extends BaseBean<MachineBean> {
	private static final long serialVersionUID = 1L;
	private String mName;
	private String mPhoneNum;
	/**
	 * isCheck is private, has accessors and is written by toJSON. isPhoneCheck is public, has no
	 * accessors and never appears in the JSON.
	 */
	private boolean isCheck;
	public boolean isPhoneCheck;

	@Override
	public MachineBean parseJSON(JSONObject jsonObj) {
		return this;
	}

	/**
	 * The output keys are title, type and data, holding the name, the phone number and isCheck, so
	 * a receiver must read those keys and not the field names.
	 */
	@Override
	public JSONObject toJSON() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("title", mName);
			obj.put("type", mPhoneNum);
			obj.put("data", isCheck);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public MachineBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

	public String getmName() {
		return mName;
	}

	public void setmName(String mName) {
		this.mName = mName;
	}

	public String getmPhoneNum() {
		return mPhoneNum;
	}

	public void setmPhoneNum(String mPhoneNum) {
		this.mPhoneNum = mPhoneNum;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

}
