/*
 * Represents one device: id, MAC and name, plus nested attribute, type, location and version
 * beans. parseJSON fills this instance from a JSON object and hands each nested object to its own
 * bean's parseJSON; toJSON mirrors that structure. For database storage, beanToValues stores the
 * three strings as columns and turns three nested beans into byte arrays through ByteObjectUtil.
 * cursorToBean reads the same columns back into this instance.
 */
package com.galdarix.app.smartwater.net.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.app.smartwater.db.ByteObjectUtil;
import com.galdarix.uhome.gasboiler.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceBean extends BaseBean<DeviceBean> {

	private static final long serialVersionUID = 1L;

	// 设备id
	private String mId;
	// 设备mac
	private String mMac;
	// 设备名称
	private String mName;
	// 设备属性(品牌,型号等)
	private DeviceAttributeBean mAttributeBean;
	// 设备类型
	private DeviceTypeBean mTypeBean;
	// 设备位置(地区编码,经纬度)
	private DevicLocationBean mLocationBean;

	private DeviceVersionBean mDeviceVersionBean;
	
	/**
	 * isChcek starts false, is not part of JSON or database conversion, and appears only in
	 * toString.
	 */
	public boolean isChcek=false;

	public DevicLocationBean getmLocationBean() {
		return mLocationBean;
	}

	public void setmLocationBean(DevicLocationBean mLocationBean) {
		this.mLocationBean = mLocationBean;
	}

	public DeviceVersionBean getmDeviceVersionBean() {
		return mDeviceVersionBean;
	}

	public void setmDeviceVersionBean(DeviceVersionBean mDeviceVersionBean) {
		this.mDeviceVersionBean = mDeviceVersionBean;
	}

	@Override
	public DeviceBean parseJSON(JSONObject jsonObj) {
		try {
			// id, mac and name use getString, so each must be present. If one is missing, the
			// JSONException skips every later step, leaving the remaining fields and all nested
			// beans as they were before the call.
			setId(jsonObj.getString("id"));
			setMac(jsonObj.getString("mac"));
			setName(jsonObj.getString("name"));
			// optJSONObject returns null when the key is absent or not an object. In that case the
			// nested bean keeps its previous value instead of being cleared.
			JSONObject attrs = jsonObj.optJSONObject("attrs");
			if (attrs != null) {
				setAttributeBean(new DeviceAttributeBean().parseJSON(attrs));
			}
			JSONObject type = jsonObj.optJSONObject("type");
			if (type != null) {
				setTypeBean(new DeviceTypeBean().parseJSON(type));
			}
			JSONObject location = jsonObj.optJSONObject("location");
			if (location != null) {
				setmLocationBean(new DevicLocationBean().parseJSON(location));
			}
			JSONObject version = jsonObj.optJSONObject("version");
			if (version != null) {
				setmDeviceVersionBean(new DeviceVersionBean().parseJSON(version));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return this;
	}

	@Override
	public JSONObject toJSON() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("id", mId);
			obj.put("mac", mMac);
			obj.put("name", mName);
			// Nested beans are added only when set. A null id, mac or name is dropped, because put
			// with null removes the key.
			if (mAttributeBean != null) {
				obj.put("attrs", mAttributeBean.toJSON());
			}
			if (mTypeBean != null) {
				obj.put("type", mTypeBean.toJSON());
			}
			if (mLocationBean != null) {
				obj.put("location", mLocationBean.toJSON());
			}
			if (mDeviceVersionBean != null) {
				obj.put("version", mDeviceVersionBean.toJSON());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public DeviceBean cursorToBean(Cursor cursor) {
		
		// These column names match the keys beanToValues writes, so the row must have been stored
		// through beanToValues. mLocationBean has no column and is not read here.
		mId = cursor.getString(cursor.getColumnIndex("mId"));
		mMac = cursor.getString(cursor.getColumnIndex("mMac"));
		mName = cursor.getString(cursor.getColumnIndex("mName"));

		mAttributeBean = (DeviceAttributeBean) ByteObjectUtil
				.readObjFromByteArray(cursor.getBlob(cursor
						.getColumnIndex("mAttributeBean")));
		mTypeBean = (DeviceTypeBean) ByteObjectUtil
				.readObjFromByteArray(cursor.getBlob(cursor
						.getColumnIndex("mTypeBean")));
		
		mDeviceVersionBean = (DeviceVersionBean) ByteObjectUtil
				.readObjFromByteArray(cursor.getBlob(cursor
						.getColumnIndex("mDeviceVersionBean")));
		return this;
	}

	@Override
	public ContentValues beanToValues() {
		// Writes three string columns and three byte-array columns. mLocationBean and isChcek are
		// not stored, so a bean read back through cursorToBean keeps whatever location and flag
		// the receiving instance already had.
		ContentValues value = new ContentValues();
		
		value.put("mId", mId);
		value.put("mMac", mMac);
		value.put("mName", mName);
		value.put("mAttributeBean",
				ByteObjectUtil.convertObjByteArray(mAttributeBean));
		value.put("mTypeBean",
				ByteObjectUtil.convertObjByteArray(mTypeBean));
		value.put("mDeviceVersionBean",
				ByteObjectUtil.convertObjByteArray(mDeviceVersionBean));
		
		return value;
	}

	public String getId() {
		return mId;
	}

	public void setId(String mId) {
		this.mId = mId;
	}

	public String getMac() {
		return mMac;
	}

	public void setMac(String mMac) {
		this.mMac = mMac;
	}

	public String getName() {
		return mName;
	}

	public void setName(String mName) {
		this.mName = mName;
	}

	public DeviceAttributeBean getAttributeBean() {
		return mAttributeBean;
	}

	public void setAttributeBean(DeviceAttributeBean mAttributeBean) {
		this.mAttributeBean = mAttributeBean;
	}

	public DeviceTypeBean getTypeBean() {
		return mTypeBean;
	}

	public void setTypeBean(DeviceTypeBean mTypeBean) {
		this.mTypeBean = mTypeBean;
	}

	@Override
	public String toString() {
		return "DeviceBean [mId=" + mId + ", mMac=" + mMac + ", mName=" + mName
				+ ", mAttributeBean=" + mAttributeBean + ", mTypeBean="
				+ mTypeBean + ", mLocationBean=" + mLocationBean
				+ ", mDeviceVersionBean=" + mDeviceVersionBean + ", isChcek="
				+ isChcek + "]";
	}
	
}
