/*
 * Thin wrapper over one private SharedPreferences file named "haier_water_app". The constructor
 * opens the file and keeps one Editor that every save method reuses. Each save puts a single value
 * and commits it at once. Each get returns a fixed default when the key is absent: false, "" or 0.
 */
package com.galdarix.app.smartwater.consts;

import android.content.Context;
import android.content.SharedPreferences;

/***
 * 设置本地存储
 */
public class SharedPreferencesWater {
	public static final String HOT_ELECTRICITY_KEY = "hot_electricity_key";
	public static final String HOT_SOLAR_KEY = "hot_solar_key";
	public static final String HOT_GAS_KEY = "hot_gas_key";
	public static final String HOT_BG_KEY = "hot_bg_key";
	public static final String HOT_OPEN_KEY = "hot_key";
	public static final String HOT_CURRENT_TEMP = "hot_current_temp";
	public static final String HEATER_ELECTRICITY_KEY = "heater_electricity_key";
	public static final String HEATER_SOLAR_KEY = "heater_solar_key";
	public static final String HEATER_GAS_KEY = "heater_gas_key";
	public static final String HEATER_BG_KEY = "heater_bg_key";
	public static final String HEATER_OPEN_KEY = "heater_key";
	public static final String HEATER_CURRENT_TEMP = "heater_current_temp";

	private SharedPreferences mPreferences;
	/**
	 * One Editor is created per wrapper and reused, so values put by different save calls all go
	 * through the same editor.
	 */
	private SharedPreferences.Editor mEditor;

	public SharedPreferencesWater(Context mContext) {
		// MODE_PRIVATE limits the file to this app.
		mPreferences = mContext.getSharedPreferences("haier_water_app",
				Context.MODE_PRIVATE);
		mEditor = mPreferences.edit();
	}

	public void sharedSaveBoolean(String key, Boolean value) {
		mEditor.putBoolean(key, value);
		// commit() writes to disk before returning, unlike apply(); its boolean result is not
		// passed on to callers.
		mEditor.commit();
	}

	public boolean sharedGetBoolean(String key) {
		boolean getPreferences = mPreferences.getBoolean(key, false);
		return getPreferences;
	}

	public void sharedSaveString(String key, String value) {
		mEditor.putString(key, value);
		mEditor.commit();
	}

	public String sharedGetString(String key) {
		// The "" default means callers cannot tell an unset key from a stored empty string.
		String getPreferences = mPreferences.getString(key, "");
		return getPreferences;
	}

	public void sharedSaveInt(String key, int value) {
		mEditor.putInt(key, value);
		mEditor.commit();
	}

	public int sharedGetInt(String key) {
		// Returns 0 for a missing key, the same as a stored 0.
		int getPreferences = mPreferences.getInt(key, 0);
		return getPreferences;
	}

}
