/*
 * Adds boolean access and a Base64 round trip for strings to the shared preferences that
 * uPreferencesUtils' prefs(context), getString and putString work on. encodeToPreference turns the
 * value into UTF-8 bytes, Base64-encodes them without line breaks and stores the text.
 * decodeFromPreference reverses both steps on what getString returns. A value stored under the
 * same key in plain form comes back as defValue when it is not valid Base64, and as other text
 * when it happens to be valid.
 */
package com.galdarix.uhome.gaswaterheater.utils;

import android.content.Context;
import android.util.Base64;

import com.galdarix.uhome.gaswaterheater.utils.io.StringCodingUtils;
import com.galdarix.uhomex.utils.uPreferencesUtils;

import java.nio.charset.Charset;

/**
 * The app's preferences (the same file as uPreferencesUtils), plus booleans and an encoded form
 * for stored credentials so they are not kept as plain text.
 */
public class PreferencesUtils extends uPreferencesUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background, so it does not block the caller.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** Stores value encoded; decodeFromPreference gives it back. */
    public static void encodeToPreference(Context context, String key, String value) {
        // A null value is stored as null rather than encoded, and decodeFromPreference then gives
        // defValue for it.
        putString(context, key, value == null ? null
                : Base64.encodeToString(StringCodingUtils.getBytes(value, UTF_8), Base64.NO_WRAP));
    }

    public static String decodeFromPreference(Context context, String key) {
        return decodeFromPreference(context, key, null);
    }

    public static String decodeFromPreference(Context context, String key, String defValue) {
        String stored = getString(context, key);
        // A null stored value yields defValue without any decoding attempt.
        if (stored == null) {
            return defValue;
        }
        try {
            return new String(Base64.decode(stored, Base64.NO_WRAP), UTF_8);
        } catch (IllegalArgumentException e) {
            return defValue;
        }
    }
}
