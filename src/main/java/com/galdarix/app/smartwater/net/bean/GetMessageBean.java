/*
 * Holds seven descriptive strings about a machine and its device, filled either by the all-fields
 * constructor or from a JSON object. parseJSON returns a new instance and leaves the receiver
 * untouched, so the receiver's own fields change only through the constructor or setters. toJSON
 * and the cursor and ContentValues conversions return null, so only the JSON-to-bean direction
 * yields data.
 */
package com.galdarix.app.smartwater.net.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.uhome.gasboiler.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMessageBean extends BaseBean<GetMessageBean> {

	/**
	 * Any of these may be null, because parseJSON stores null for every key that is absent or JSON
	 * null.
	 */
	private String machineId, deviceId, deviceName, producedTime, buyTime,
			producer, runTime;

	public String getMachineId() {
		return machineId;
	}

	public void setMachineId(String machineId) {
		this.machineId = machineId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getProducedTime() {
		return producedTime;
	}

	public void setProducedTime(String producedTime) {
		this.producedTime = producedTime;
	}

	public String getBuyTime() {
		return buyTime;
	}

	public void setBuyTime(String buyTime) {
		this.buyTime = buyTime;
	}

	public String getRunTime() {
		return runTime;
	}

	public void setRunTime(String runTime) {
		this.runTime = runTime;
	}

	public String getProducer() {
		return producer;
	}

	public void setProducer(String producer) {
		this.producer = producer;
	}

	public GetMessageBean() {
	}

	public GetMessageBean(String machineId, String deviceId, String deviceName,
			String producedTime, String buyTime, String producer, String runTime) {
		this.machineId = machineId;
		this.deviceId = deviceId;
		this.deviceName = deviceName;
		this.producedTime = producedTime;
		this.buyTime = buyTime;
		this.producer = producer;
		this.runTime = runTime;
	}

	/**
	 * Each key is checked with isNull first, so an absent key or a JSON null becomes a Java null
	 * instead of the empty string that optString would give. All reads share one try block. If any
	 * getString throws, the fields after it stay null, and the partly filled bean is still
	 * returned rather than an error.
	 */
	@Override
	public GetMessageBean parseJSON(JSONObject jsonObj) {
		GetMessageBean bean = new GetMessageBean();
		try {
			bean.setMachineId(jsonObj.isNull("machineId") ? null : jsonObj.getString("machineId"));
			bean.setDeviceId(jsonObj.isNull("deviceId") ? null : jsonObj.getString("deviceId"));

			bean.setDeviceName(jsonObj.isNull("deviceName") ? null : jsonObj.getString("deviceName"));
			bean.setProducedTime(jsonObj.isNull("producedTime") ? null : jsonObj.getString("producedTime"));
			bean.setRunTime(jsonObj.isNull("runTime") ? null : jsonObj.getString("runTime"));
			bean.setProducer((jsonObj.isNull("producer") ? null : jsonObj.getString("producer")));
			bean.setBuyTime(jsonObj.isNull("buyTime") ? null : jsonObj.getString("buyTime"));//购买日期
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

	@Override
	public JSONObject toJSON() {
		return null;
	}

	@Override
	public GetMessageBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

}
