/*
 * Persists device and session settings for the gas boiler app as key/value pairs through a single
 * lazily created SharedPreferencesWater held in a static field, so every getter and setter in the
 * class uses the same store. Each setter saves its argument under a fixed string key, and the
 * matching getter reads that same key back, so renaming a key in one method without its partner
 * makes earlier saved values unreachable. Strings go through sharedSaveString/sharedGetString and
 * flags through sharedSaveBoolean/sharedGetBoolean. getHeaterImmediately is the only getter that
 * changes what it reads, substituting a default for empty or zero values.
 */
package com.galdarix.uhome.gasboiler.consts;

import android.content.Context;

import com.galdarix.app.smartwater.consts.SharedPreferencesWater;

public class ConstServerMethod {
    /**
     * Shared by every method and built from the Context passed to whichever call first finds it
     * null; once it is set, the Context arguments of all later calls are not used.
     */
    private static SharedPreferencesWater mPrefs;

    /**
     * Every method repeats this null check before touching mPrefs, so any of them can be the first
     * call made and no separate initialisation step is required.
     */
    public static void setUserId(Context mContext, String userId) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        mPrefs.sharedSaveString("userId", userId);
    }

    public static String getUserId(Context mContext) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        return mPrefs.sharedGetString("userId");
    }

    public static void setMacId(Context mContext, String macId) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        mPrefs.sharedSaveString("macId", macId);
    }

    public static String getMacId(Context mContext) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        return mPrefs.sharedGetString("macId");
    }

    /**
     * Stored under the key "type" even though the methods are named TypeId; setTypeIdentifier
     * writes the separate key "TypeIdentifier", so the two values are independent of each other.
     */
    public static void setTypeId(Context mContext, String type) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        mPrefs.sharedSaveString("type", type);
    }

    public static String getTypeId(Context mContext) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        return mPrefs.sharedGetString("type");
    }

    public static void setTypeIdentifier(Context mContext, String TypeIdentifier) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        mPrefs.sharedSaveString("TypeIdentifier", TypeIdentifier);
    }

    public static String getTypeIdentifier(Context mContext) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        return mPrefs.sharedGetString("TypeIdentifier");
    }

    public static void setEProtocolVer(Context mContext, String eProtocolVer) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        mPrefs.sharedSaveString("eProtocolVer", eProtocolVer);
    }

    public static String getEProtocolVer(Context mContext) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        return mPrefs.sharedGetString("eProtocolVer");
    }

    /**
     * The smart link software, hardware, devfile and platform values are four separate string
     * keys, each saved and read on its own; setting one does not touch the others.
     */
    public static void setSmartLinkSoftwareVersion(Context mContext, String smartLinkSoftwareVersion) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        mPrefs.sharedSaveString("smartLinkSoftwareVersion", smartLinkSoftwareVersion);
    }

    public static String getSmartLinkSoftwareVersion(Context mContext) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        return mPrefs.sharedGetString("smartLinkSoftwareVersion");
    }

    public static void setSmartLinkHardwareVersion(Context mContext, String smartLinkHardwareVersion) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        mPrefs.sharedSaveString("smartLinkHardwareVersion", smartLinkHardwareVersion);
    }

    public static String getSmartLinkHardwareVersion(Context mContext) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        return mPrefs.sharedGetString("smartLinkHardwareVersion");
    }

    public static void setSmartLinkDevfileVersion(Context mContext, String smartLinkDevfileVersion) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        mPrefs.sharedSaveString("smartLinkDevfileVersion", smartLinkDevfileVersion);
    }

    public static String getSmartLinkDevfileVersion(Context mContext) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        return mPrefs.sharedGetString("smartLinkDevfileVersion");
    }

    public static void setSmartLinkPlatform(Context mContext, String smartLinkPlatform) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        mPrefs.sharedSaveString("smartLinkPlatform", smartLinkPlatform);
    }

    public static String getSmartLinkPlatform(Context mContext) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        return mPrefs.sharedGetString("smartLinkPlatform");
    }

    /**
     * Stored under the key "online" although the methods are called setStatus/getStatus, so
     * anything reading this entry by key must use "online".
     */
    public static void setStatus(Context mContext, String online) {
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

    public static void setSpecialCode(Context mContext, String specialCode) {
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
     * Unlike the other setters, the key is the caller's userName string itself rather than a fixed
     * name, so each distinct user name gets its own boolean entry.
     */
    public static void setIsBinder(Context mContext, String userName, Boolean isBinder) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        mPrefs.sharedSaveBoolean(userName, isBinder);
    }

    /**
     * Reads the entry keyed by userName, so the caller must pass exactly the same string used in
     * setIsBinder; a different spelling or case reads a different key.
     */
    public static Boolean getIsBinder(Context mContext, String userName) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        return mPrefs.sharedGetBoolean(userName);
    }

    /**
     * The on/off flag for the heart alarm is kept under "mHeartAlarm", separate from its threshold
     * string under "mHeartAlarmValue" written by setHeartAlarmValue.
     */
    public static void setIsHeartAlarm(Context mContext, boolean isAlarm) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        mPrefs.sharedSaveBoolean("mHeartAlarm", isAlarm);
    }

    public static boolean getIsHeartAlarm(Context mContext) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        return mPrefs.sharedGetBoolean("mHeartAlarm");
    }

    /**
     * The gas alarm flag lives under "mGasAlarm" and its threshold under "mGasAlarmValue"; the two
     * are set and read independently.
     */
    public static void setIsGasAlarm(Context mContext, boolean isAlarm) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        mPrefs.sharedSaveBoolean("mGasAlarm", isAlarm);
    }

    public static boolean getIsGasAlarm(Context mContext) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        return mPrefs.sharedGetBoolean("mGasAlarm");
    }

    /**
     * Saves the Wi-Fi password as given under the key "mPassWord"; getWiFiPassWord returns that
     * same string.
     */
    public static void setWiFiPassWord(Context mContext, String mPassWord) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        mPrefs.sharedSaveString("mPassWord", mPassWord);
    }

    public static String getWiFiPassWord(Context mContext) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        return mPrefs.sharedGetString("mPassWord");
    }

    /**
     * The threshold is kept as a String, so callers that need a number must parse the value
     * returned by getHeartAlarmValue.
     */
    public static void setHeartAlarmValue(Context mContext, String mAlarmValue) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        mPrefs.sharedSaveString("mHeartAlarmValue", mAlarmValue);
    }

    public static String getHeartAlarmValue(Context mContext) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        return mPrefs.sharedGetString("mHeartAlarmValue");
    }

    public static void setGasAlarmValue(Context mContext, String mAlarmValue) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        mPrefs.sharedSaveString("mGasAlarmValue", mAlarmValue);
    }

    public static String getGasAlarmValue(Context mContext) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        return mPrefs.sharedGetString("mGasAlarmValue");
    }

    /**
     * Boolean flag stored under "mIsOpenHotValue"; the method names say Value but the entry holds
     * only true or false.
     */
    public static void setIsOpenHotValue(Context mContext, boolean mIsOpenHotWater) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        mPrefs.sharedSaveBoolean("mIsOpenHotValue", mIsOpenHotWater);
    }

    public static boolean getIsOpenHotValue(Context mContext) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        return mPrefs.sharedGetBoolean("mIsOpenHotValue");
    }

    /**
     * The value is stored unchanged, including "0" or an empty string; the replacement with a
     * default happens only when it is read back in getHeaterImmediately.
     */
    public static void setHeaterImmediately(Context mContext, String mHeaterImmediately) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        mPrefs.sharedSaveString("mHeaterImmediately", mHeaterImmediately);
    }

    /**
     * Returns "60" when the stored value is null, empty or "0", and the stored string otherwise;
     * for example, stored "45" gives "45", while stored "0" or "" gives "60". A caller therefore
     * never receives "0" or an empty string from this method.
     */
    public static String getHeaterImmediately(Context mContext) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        String mHeaterImmediately = mPrefs.sharedGetString("mHeaterImmediately");
        if (mHeaterImmediately == null || mHeaterImmediately.equals("")) {
            return "60";
        } else if (mHeaterImmediately != null && mHeaterImmediately.equals("0")) {
            return "60";
        }
        // Reads the same key again and returns it; at this point the value has already been
        // checked to be neither empty nor "0".
        return mPrefs.sharedGetString("mHeaterImmediately");

    }

    /**
     * The week day is kept as a plain String; no format is checked here, so readers must agree on
     * how it is encoded.
     */
    public static void setWeekDay(Context mContext, String weekDay) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        mPrefs.sharedSaveString("weekDay", weekDay);
    }

    public static String getWeekDay(Context mContext) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        return mPrefs.sharedGetString("weekDay");
    }

}
