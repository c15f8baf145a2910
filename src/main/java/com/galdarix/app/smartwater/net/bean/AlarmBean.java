/*
 * Models one alarm record. parseJSON builds a fresh AlarmBean from a server JSON object, and
 * toJSON writes a subset of its fields back out. The id, code, message and time sit in private
 * fields behind getter/setter pairs. The solution text, deviceId, status and serviceCode are
 * public fields that are set directly.
 */
package com.galdarix.app.smartwater.net.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.uhome.gasboiler.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class AlarmBean extends BaseBean<AlarmBean> {
	private static final long serialVersionUID = 1L;
	// alarmId

	private String mAlermId;
	// 告警代码
	private String mAlermCode;
	// 告警信息
	private String mAlermMsg;
	// 告警处理方案
	public String mAlermDesc;
	// 告警时间
	private String mAlermTime;

	public String deviceId;
	public String status;
	public String serviceCode;
	/**
	 * ShowDeleteFlag starts false and is not touched by parsing or serialization, so it holds only
	 * in-memory state that callers set.
	 */
	public boolean ShowDeleteFlag=false;

	public AlarmBean() {

	}

	public AlarmBean(String id, String code, String alermMsg, String alerm_time) {
		super();
		mAlermId = id;
		mAlermCode = code;
		mAlermMsg = alermMsg;
		mAlermTime = alerm_time;
	}

	@Override
	public AlarmBean parseJSON(JSONObject jsonObj) {
		// A new instance is returned and the receiver is left untouched. Any key missing from
		// jsonObj becomes an empty string through optString rather than null, so {} yields all
		// eight string fields as "" and ShowDeleteFlag as false.
		AlarmBean mAlarmBran = new AlarmBean();
		mAlarmBran.setAlerm_id(jsonObj.optString("alarmId"));
		mAlarmBran.setAlerm_code(jsonObj.optString("alarmCode"));
		mAlarmBran.setAlerm_msg(jsonObj.optString("alermMsg"));
		mAlarmBran.mAlermDesc=jsonObj.optString("alermSolution");
		mAlarmBran.deviceId=jsonObj.optString("deviceId");
		mAlarmBran.status=jsonObj.optString("status");
		mAlarmBran.serviceCode=jsonObj.optString("serviceCode");
		mAlarmBran.setAlerm_time(jsonObj.optString("alarmTime"));
		
		return mAlarmBran;
	}

	@Override
	public JSONObject toJSON() {
		// Only id, code, message and time are written, under underscore keys that differ from the
		// camel-case keys parseJSON reads. A field that is still null is dropped, because
		// JSONObject.put with a null value removes the key.
		JSONObject obj = new JSONObject();
		try {
			obj.put("alerm_id", mAlermId);
			obj.put("alerm_code", mAlermCode);
			obj.put("alerm_msg", mAlermMsg);
			obj.put("alerm_time", mAlermTime);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public AlarmBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getAlerm_id() {
		return mAlermId;
	}

	public void setAlerm_id(String mAlerm_id) {
		this.mAlermId = mAlerm_id;
	}

	public String getAlerm_code() {
		return mAlermCode;
	}

	public void setAlerm_code(String mAlerm_code) {
		this.mAlermCode = mAlerm_code;
	}

	public String getAlerm_msg() {
		return mAlermMsg;
	}

	public void setAlerm_msg(String mAlerm_msg) {
		this.mAlermMsg = mAlerm_msg;
	}

	public String getAlerm_time() {
		return mAlermTime;
	}

	public void setAlerm_time(String mAlerm_time) {
		this.mAlermTime = mAlerm_time;
	}
}
