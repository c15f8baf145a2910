/*
 * Carries a device's basic information as seven strings: machine and device ids, name, produced,
 * buy and run times, and producer. parseJSON reads each field from a same-named JSON key into a
 * new bean, and toJSON writes them back under those keys. The remaining members are plain
 * accessors and a toString that lists all seven fields.
 */
package com.galdarix.app.smartwater.net.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.uhome.gasboiler.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class BasicInfoBean extends BaseBean<BasicInfoBean> {
	private String mMachineId;
	private String mDeviceId;
	private String mDeviceName;
	private String mProducedTime;
	private String mBuyTime;
	private String mRunTime;
	// 制造商
	private String mProducer;
      /** Construct**/
	public BasicInfoBean() {
		super();
	}
	/**
	 * Assigns all seven fields in parameter order. The parameter names shadow the fields, so the
	 * this. qualifier is needed on each line.
	 */
	public BasicInfoBean(String mMachineId, String mDeviceId,
			String mDeviceName, String mProducedTime, String mBuyTime,
			String mRunTime, String mProducer) {
		
		this.mMachineId = mMachineId;
		this.mDeviceId = mDeviceId;
		this.mDeviceName = mDeviceName;
		this.mProducedTime = mProducedTime;
		this.mBuyTime = mBuyTime;
		this.mRunTime = mRunTime;
		this.mProducer = mProducer;
	}
	/** Override Methods **/
	
	
	@Override
	public BasicInfoBean parseJSON(JSONObject jsonObj) {
		// A new bean is filled and returned, leaving the receiver unchanged.
		BasicInfoBean bean = new BasicInfoBean();
		try {
			// isNull is true both for an absent key and for an explicit JSON null, so either case
			// stores Java null instead of letting getString throw. For example, {"deviceName":
			// null} or {} leaves mDeviceName null.
			bean.setmMachineId(jsonObj.isNull("machineId") ? null : jsonObj.getString("machineId"));
			bean.setmDeviceId(jsonObj.isNull("deviceId") ? null : jsonObj.getString("deviceId"));
			bean.setmDeviceName(jsonObj.isNull("deviceName") ? null : jsonObj.getString("deviceName"));
			bean.setmProducedTime(jsonObj.isNull("producedTime") ? null : jsonObj.getString("producedTime"));
			bean.setmBuyTime(jsonObj.isNull("buyTime") ? null : jsonObj.getString("buyTime"));
			bean.setmRunTime(jsonObj.isNull("runTime") ? null : jsonObj.getString("runTime"));
			bean.setmProducer(jsonObj.isNull("producer") ? null : jsonObj.getString("producer"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

	@Override
	public JSONObject toJSON() {
		// Null fields are left out of the result, because JSONObject.put with a null value removes
		// the key. Parsing that output with parseJSON gives null for them again, so the round trip
		// keeps nulls as nulls.
		JSONObject obj = new JSONObject();
		try {
			obj.put("machineId", mMachineId);
			obj.put("deviceId", mDeviceId);
			obj.put("deviceName", mDeviceName);
			obj.put("producedTime", mProducedTime);
			obj.put("buyTime", mBuyTime);
			obj.put("runTime", mRunTime);
			obj.put("producer", mProducer);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public BasicInfoBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}
	/** Setter and Getter **/

	public String getmMachineId() {
		return mMachineId;
	}
	public void setmMachineId(String mMachineId) {
		this.mMachineId = mMachineId;
	}
	public String getmDeviceId() {
		return mDeviceId;
	}
	public void setmDeviceId(String mDeviceId) {
		this.mDeviceId = mDeviceId;
	}
	public String getmDeviceName() {
		return mDeviceName;
	}
	public void setmDeviceName(String mDeviceName) {
		this.mDeviceName = mDeviceName;
	}
	public String getmProducedTime() {
		return mProducedTime;
	}
	public void setmProducedTime(String mProducedTime) {
		this.mProducedTime = mProducedTime;
	}
	public String getmBuyTime() {
		return mBuyTime;
	}
	public void setmBuyTime(String mBuyTime) {
		this.mBuyTime = mBuyTime;
	}
	public String getmRunTime() {
		return mRunTime;
	}
	public void setmRunTime(String mRunTime) {
		this.mRunTime = mRunTime;
	}
	public String getmProducer() {
		return mProducer;
	}
	public void setmProducer(String mProducer) {
		this.mProducer = mProducer;
	}
	@Override
	public String toString() {
		return "BasicInfoBean [mMachineId=" + mMachineId + ", mDeviceId="
				+ mDeviceId + ", mDeviceName=" + mDeviceName
				+ ", mProducedTime=" + mProducedTime + ", mBuyTime=" + mBuyTime
				+ ", mRunTime=" + mRunTime + ", mProducer=" + mProducer + "]";
	}
	

}
