/*
 * Wraps one app-private SharedPreferences file named "haier_water_app" behind a static instance,
 * with key constants for heater, hot-water, login and token values. getInst builds the instance on
 * its first call. The constructor stores the preferences and one shared editor in static fields,
 * and every save and get goes through them. Each save writes one key and commits synchronously,
 * and each get returns a fixed default when the key is absent.
 */
package com.galdarix.uhome.gasboiler.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesWater {
	public static final String HEATER_BG_KEY = "heater_bg_key";
	public static final String HEATER_OPEN_KEY = "heater_key";// 标识是否打开了热水器
	public static final String HEATER_INITIALIZATION = "heater_initialization";// 热水器初始化
	public static final String HEATER_SET_TEMP = "heater_set_temp";// 热水器设定温度
	public static final String HEATER_CURRENT_TEMP = "heater_current_temp";// 当前温度
	public static final String HEATER_ORDER = "heaterOrder";
	public static final String HOT_OPEN_KEY = "hot_key";
	public static final String HOT_BG_KEY = "hot_bg_key";
	public static final String HOT_WATER_INITIALIZATION = "hot_water_initialization";
	public static final String HOT_SET_TEMP = "hot_set_temp";
	public static final String HOT_CURRENT_TEMP = "hot_current_temp";// 当前温度
	public static final String TOKEN = "token";
	public static final String MAC_TYPE = "heaterBoiler";
	public static final String USER_NAME = "user_name";
	public static final String ISFIRSTLOGIN = "isFirstLogin";
	private static SharedPreferencesWater mSharedPreferencesWater;
	private static SharedPreferences mPreferences;
	private static SharedPreferences.Editor mEditor;

	/**
	 * The context is used only on the first call; later calls return the same instance whatever
	 * context is passed.
	 */
	public static SharedPreferencesWater getInst(Context mContext) {
		if (mSharedPreferencesWater == null) {
			mSharedPreferencesWater = new SharedPreferencesWater(mContext);
		}
		return mSharedPreferencesWater;
	}

	/**
	 * Each construction, including a direct call to this public constructor, replaces the static
	 * preferences and editor that every instance uses.
	 */
	public SharedPreferencesWater(Context mContext) {
		mPreferences = mContext.getSharedPreferences("haier_water_app",
				Context.MODE_PRIVATE);
		mEditor = mPreferences.edit();
	}

	/**
	 * The Boolean is unboxed, so a null value throws NullPointerException; commit writes to disk
	 * before returning.
	 */
	public void sharedSaveBoolean(String key, Boolean value) {
		mEditor.putBoolean(key, value);
		mEditor.commit();
	}

	public boolean sharedGetBoolean(String key) {
		// An absent key reads as false.
		Boolean getPreferences = mPreferences.getBoolean(key, false);
		return getPreferences;

	}

	public void sharedSaveString(String key, String value) {
		mEditor.putString(key, value);
		mEditor.commit();
	}

	public String sharedGetString(String key) {
		// An absent key reads as null.
		String getPreferences = mPreferences.getString(key, null);
		return getPreferences;
	}

	public void sharedSaveInt(String key, int value) {
		mEditor.putInt(key, value);
		mEditor.commit();
	}

	public int sharedGetInt(String key) {
		// An absent key reads as 1, not 0, so a stored 1 can't be told apart from a missing key.
		int getPreferences = mPreferences.getInt(key, 1);
		return getPreferences;
	}

	/**
	 * The Long is unboxed, so a null value throws NullPointerException.
	 */
	public void sharedSaveLong(String key, Long value) {
		mEditor.putLong(key, value);
		mEditor.commit();
	}

	public Long sharedGetLong(String key) {
		// An absent key reads as 0L.
		Long getPreferences = mPreferences.getLong(key, 0);
		return getPreferences;
	}
}
