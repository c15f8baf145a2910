/*
 * Static helpers that reach the device table and the MAC-error table through the content provider.
 * Each call uses one of two URIs and passes an operation name in the selection argument instead of
 * SQL. getDeviceList keeps a static list cached for one userId and re-queries only when that list
 * is empty or the userId changes. Every write to the device table clears the list so the next read
 * reloads it. getDeviceBeanByMac searches the same cached list.
 */
package com.galdarix.app.smartwater.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.galdarix.app.smartwater.net.bean.DeviceBean;
import com.galdarix.app.smartwater.net.bean.DeviceMacBean;

import java.util.ArrayList;

public class HaierAppSqliteDB extends BaseDBUtil {
	
	/**
	 * These paths must equal the patterns registered in ItotemContentProvider's UriMatcher, or
	 * calls fail with "Unknown URI".
	 */
	public final static Uri DEVICEBEAN_DB_URI = build("devicelist_url/");
	public final static Uri ADD_FIRST_PHOTO_DB_URI = build("add_first_photo_uri");
	/**
	 * Process-wide cache shared by all users. Only getDeviceList fills it; every write to the
	 * device table clears it.
	 */
	public static ArrayList<DeviceBean> deviceList = new ArrayList<DeviceBean>();
	/**
	 * The userId the cache was loaded for; TextUtils.equals treats two nulls as equal.
	 */
	private static String deviceListUserId;
	
	/**
	 * A null or empty list does nothing, and the cache is kept. Otherwise the cache is cleared,
	 * then each bean is inserted separately with deviceUserId set to userId.
	 */
	public static void insertDeviceList(Context context,ArrayList<DeviceBean> bean,String userId){
		if(bean != null && bean.size() > 0){
			deviceList.clear();
			for(DeviceBean mbean : bean){
				ContentValues cv = mbean.beanToValues();
				cv.put("deviceUserId", userId);
				context.getContentResolver().insert(DEVICEBEAN_DB_URI, cv);
			}
		}
	}

	public static DeviceBean getDeviceBeanByMac(Context context,String userId,String mac){
		// This local name refers to the same static list that getDeviceList returns, so a match is
		// the cached instance itself.
		ArrayList<DeviceBean> deviceList = getDeviceList(context,userId);
		if(!deviceList.isEmpty()){
			for(DeviceBean bean : deviceList){
				// Returns the first bean whose MAC equals mac; a null mac never matches.
				if(bean.getMac().equals(mac)){
					return bean;
				}
			}
		}
		return null;
	}
	
	public static ArrayList<DeviceBean> getDeviceList(Context mContext,String userId){

		// A non-empty cache is returned only when it was loaded for the same userId.
		if (!deviceList.isEmpty() && TextUtils.equals(userId, deviceListUserId)) {
			return deviceList;
		} else {
			// The list is cleared and the userId recorded before querying, so a failed or empty
			// query leaves an empty cache and the next call queries again.
			deviceList.clear();
			deviceListUserId = userId;
			// The userId goes in the projection array and "getDeviceList" in the selection; the
			// provider reads projection[0] as the user id.
			Cursor cursor = mContext.getContentResolver()
					.query(DEVICEBEAN_DB_URI, new String[] { userId },
							"getDeviceList", null, null);
			 try {
			        if(cursor != null && cursor.getCount() >0) {
			            while (cursor.moveToNext()) {
			            	// If reading throws partway, the rows added so far stay cached under
			            	// this userId.
			            	deviceList.add(new DeviceBean().cursorToBean(cursor));
			            }
			        }
			    } catch (Exception e) {
			        e.printStackTrace();
			    }
			    finally {
			        if (cursor != null) {
			            cursor.close();
			        }
			    }
			return deviceList;
		}
	}
	
	public static void delDeviceBeanById(Context mContext,String deviceid,String userId){
		// selectionArgs order is deviceid then userId, matching the provider's delDeviceBeanById
		// call.
		mContext.getContentResolver().delete(DEVICEBEAN_DB_URI,"delDeviceBeanById", new String[]{deviceid,userId});
		deviceList.clear();
	}
	
	public static void delAllDeviceBean(Context mContext){
		mContext.getContentResolver().delete(DEVICEBEAN_DB_URI,"delAllDeviceBean", null);
		deviceList.clear();
	}
	
	public static void updateChatStatus(Context mContext,String name,String macid,String userid){
		ContentValues cv = new ContentValues();
		cv.put("mName", name);
		// Only mName is written. The mac and user id go to the provider as selectionArgs, and the
		// provider passes them on with a null where clause.
		mContext.getContentResolver().update(DEVICEBEAN_DB_URI,cv,"updateChatStatus",new String[]{macid,userid});
		deviceList.clear();
	}
	
	public static void addMacError(Context mContext,DeviceMacBean bean){
		// MAC-error rows bypass the device cache, so nothing is cleared here.
		mContext.getContentResolver().insert(ADD_FIRST_PHOTO_DB_URI, bean.beanToValues());
	}
	
	public static DeviceMacBean getAddMacEroor(Context mContext,String deviceId) {
		DeviceMacBean bean = null;
		Cursor cursor = mContext.getContentResolver()
				.query(ADD_FIRST_PHOTO_DB_URI, null, deviceId, null, null);
		try {
			// Only the first row is read. A null cursor raises NullPointerException, which the
			// catch handles, and the method returns null.
			if (cursor.moveToNext()) {
				bean = new DeviceMacBean().cursorToBean(cursor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return bean;
	}
	
	public static void delMacError(Context mContext,String deviceId){
		// Removes the MAC-error row for this deviceId; the device cache is unaffected.
		mContext.getContentResolver().delete(ADD_FIRST_PHOTO_DB_URI,"delMacError", new String[]{deviceId});
	}
}
