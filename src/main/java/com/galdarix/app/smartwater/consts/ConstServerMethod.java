/*
 * Static getters and setters that store app and device settings (user id, MAC, versions, alarm
 * data and so on) as strings, plus one per-user boolean, in a single SharedPreferencesWater. Every
 * method first builds that wrapper from the Context it is given if the static field is still null,
 * then reads or writes one key. Because the wrapper supplies defaults, string getters return ""
 * and getIsBinder returns false for keys never written. Writes commit synchronously, so a getter
 * called right after its setter sees the new value.
 */
package com.galdarix.app.smartwater.consts;

import android.content.Context;
import android.util.Log;

public class ConstServerMethod {
	
	/**
	 * Built once from the first Context any method receives and then reused, so Context arguments
	 * passed to later calls are not used.
	 */
	private static SharedPreferencesWater mPrefs;

	/**
	 * Holds no state of its own; every member is static.
	 */
	public ConstServerMethod() {
		
	}
	
	public static void setUserId(Context mContext,String userId) {
		if (mPrefs == null) {
			mPrefs = new SharedPreferencesWater(mContext);
		}
		mPrefs.sharedSaveString("userId", userId );
	}

	public static String getUserId(Context mContext) {
		if (mPrefs == null) {
			mPrefs = new SharedPreferencesWater(mContext);
		}
		return mPrefs.sharedGetString("userId");
	}
	
	/**
	 * Logs the MAC at error level before saving it under "macId".
	 */
	public static void setMacId(Context mContext,String macId) {
		Log.e("+++++++++++", "+++++++++++=+++++"+macId);
		if (mPrefs == null) {
			mPrefs = new SharedPreferencesWater(mContext);
		}
		mPrefs.sharedSaveString("macId", macId );
	}

	public static String getMacId(Context mContext) {
		if (mPrefs == null) {
			mPrefs = new SharedPreferencesWater(mContext);
		}
		return mPrefs.sharedGetString("macId");
	}
	
	/**
	 * The stored key is "type", not "typeId", so other code reading the raw preferences must use
	 * "type".
	 */
	public static void setTypeId(Context mContext,String type) {
		if (mPrefs == null) {
			mPrefs = new SharedPreferencesWater(mContext);
		}
		mPrefs.sharedSaveString("type", type );
	}

	public static String getTypeId(Context mContext) {
		if (mPrefs == null) {
			mPrefs = new SharedPreferencesWater(mContext);
		}
		return mPrefs.sharedGetString("type");
	}
	public static void setTypeIdentifier(Context mContext,String TypeIdentifier) {
		if (mPrefs == null) {
			mPrefs = new SharedPreferencesWater(mContext);
		}
		mPrefs.sharedSaveString("TypeIdentifier", TypeIdentifier );
	}

	public static String getTypeIdentifier(Context mContext) {
		if (mPrefs == null) {
			mPrefs = new SharedPreferencesWater(mContext);
		}
		return mPrefs.sharedGetString("TypeIdentifier");
	}
	
	public static void setEProtocolVer(Context mContext,String eProtocolVer) {
		if (mPrefs == null) {
			mPrefs = new SharedPreferencesWater(mContext);
		}
		mPrefs.sharedSaveString("eProtocolVer", eProtocolVer );
	}

	public static String getEProtocolVer(Context mContext) {
		if (mPrefs == null) {
			mPrefs = new SharedPreferencesWater(mContext);
		}
		return mPrefs.sharedGetString("eProtocolVer");
	}
	
	public static void setSmartLinkSoftwareVersion(Context mContext,String smartLinkSoftwareVersion) {
		if (mPrefs == null) {
			mPrefs = new SharedPreferencesWater(mContext);
		}
		mPrefs.sharedSaveString("smartLinkSoftwareVersion", smartLinkSoftwareVersion );
	}

	public static String getSmartLinkSoftwareVersion(Context mContext) {
		if (mPrefs == null) {
			mPrefs = new SharedPreferencesWater(mContext);
		}
		return mPrefs.sharedGetString("smartLinkSoftwareVersion");
	}
	
	public static void setSmartLinkHardwareVersion(Context mContext,String smartLinkHardwareVersion) {
		if (mPrefs == null) {
			mPrefs = new SharedPreferencesWater(mContext);
		}
		mPrefs.sharedSaveString("smartLinkHardwareVersion", smartLinkHardwareVersion );
	}

	public static String getSmartLinkHardwareVersion(Context mContext) {
		if (mPrefs == null) {
			mPrefs = new SharedPreferencesWater(mContext);
		}
		return mPrefs.sharedGetString("smartLinkHardwareVersion");
	}
	
	public static void setSmartLinkDevfileVersion(Context mContext,String smartLinkDevfileVersion) {
		if (mPrefs == null) {
			mPrefs = new SharedPreferencesWater(mContext);
		}
		mPrefs.sharedSaveString("smartLinkDevfileVersion", smartLinkDevfileVersion );
	}

	public static String getSmartLinkDevfileVersion(Context mContext) {
		if (mPrefs == null) {
			mPrefs = new SharedPreferencesWater(mContext);
		}
		return mPrefs.sharedGetString("smartLinkDevfileVersion");
	}
	
	public static void setSmartLinkPlatform(Context mContext,String smartLinkPlatform) {
		if (mPrefs == null) {
			mPrefs = new SharedPreferencesWater(mContext);
		}
		mPrefs.sharedSaveString("smartLinkPlatform", smartLinkPlatform );
	}

	public static String getSmartLinkPlatform(Context mContext) {
		if (mPrefs == null) {
			mPrefs = new SharedPreferencesWater(mContext);
		}
		return mPrefs.sharedGetString("smartLinkPlatform");
	}
	/**
	 * Stored under the key "online", not "status".
	 */
	public static void setStatus(Context mContext,String online) {
		if (mPrefs == null) {
			mPrefs = new SharedPreferencesWater(mContext);
		}
		mPrefs.sharedSaveString("online", online);
	}

	public static String getStatus(Context mContext) {
		if (mPrefs == null) {
			mPrefs = new SharedPreferencesWater(mContext);
		}
		return mPrefs.sharedGetString("online");
	}
	public static void setSpecialCode(Context mContext,String specialCode) {
		if (mPrefs == null) {
			mPrefs = new SharedPreferencesWater(mContext);
		}
		mPrefs.sharedSaveString("specialCode", specialCode);
	}

	public static String getSpecialCode(Context mContext) {
		if (mPrefs == null) {
			mPrefs = new SharedPreferencesWater(mContext);
		}
		return mPrefs.sharedGetString("specialCode");
	}
	
	/**
	 * The key is the userName value itself, in the same preferences file as the fixed string keys,
	 * so a user name equal to one of them (for example "userId") would share that key. A null
	 * isBinder throws NullPointerException when it is unboxed inside sharedSaveBoolean.
	 */
	public static void setIsBinder(Context mContext,String userName,Boolean isBinder) {
		if (mPrefs == null) {
			mPrefs = new SharedPreferencesWater(mContext);
		}
		mPrefs.sharedSaveBoolean(userName, isBinder);
	}

	/**
	 * A user with no saved flag gets false, boxed to Boolean, never null.
	 */
	public static Boolean getIsBinder(Context mContext,String userName) {
		if (mPrefs == null) {
			mPrefs = new SharedPreferencesWater(mContext);
		}
		return mPrefs.sharedGetBoolean(userName);
	}
	public static void setClientId(Context mContext,String clientId) {
		if (mPrefs == null) {
			mPrefs = new SharedPreferencesWater(mContext);
		}
		mPrefs.sharedSaveString("clientId", clientId);
	}
	
	public static String getClientId(Context mContext) {
		if (mPrefs == null) {
			mPrefs = new SharedPreferencesWater(mContext);
		}
		return mPrefs.sharedGetString("clientId");
	}
	public static void setAlarmCode(Context mContext,String alarmCode) {
		if (mPrefs == null) {
			mPrefs = new SharedPreferencesWater(mContext);
		}
		mPrefs.sharedSaveString("alarmCode", alarmCode);
	}
	
	public static String getAlarmCode(Context mContext) {
		if (mPrefs == null) {
			mPrefs = new SharedPreferencesWater(mContext);
		}
		return mPrefs.sharedGetString("alarmCode");
	}
	/**
	 * Despite its parameter name, this writes the "alarmMac" key and leaves "alarmCode" untouched.
	 */
	public static void setAlarmMac(Context mContext,String alarmCode) {
		if (mPrefs == null) {
			mPrefs = new SharedPreferencesWater(mContext);
		}
		mPrefs.sharedSaveString("alarmMac", alarmCode);
	}
	
	public static String getAlarmMac(Context mContext) {
		if (mPrefs == null) {
			mPrefs = new SharedPreferencesWater(mContext);
		}
		return mPrefs.sharedGetString("alarmMac");
	}
	/**
	 * The key is lower-case "scancode", matching getScanCode below.
	 */
	public static void setScanCode(Context mContext,String scancode) {
		if (mPrefs == null) {
			mPrefs = new SharedPreferencesWater(mContext);
		}
		mPrefs.sharedSaveString("scancode", scancode);
	}
	
	public static String getScanCode(Context mContext) {
		if (mPrefs == null) {
			mPrefs = new SharedPreferencesWater(mContext);
		}
		return mPrefs.sharedGetString("scancode");
	}
}
