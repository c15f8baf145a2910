/*
 * Stores login details for up to three remembered users in fixed slots One, Two and Three, each
 * slot holding a name, a password, a Long time value and a remember flag under its own key. Every
 * method shares one static SharedPreferencesWater, imported from the gasboiler sharedPreferences
 * package rather than the class used by ConstServerMethod, and created from the Context of
 * whichever call first finds it null. Each setter writes a fixed key and its getter reads that key
 * back, so the slot number exists only in the method and key names.
 */
package com.galdarix.uhome.gasboiler.consts;

import android.content.Context;

import com.galdarix.uhome.gasboiler.sharedPreferences.SharedPreferencesWater;

public class ConstUserMethod {

    /**
     * Lazily created by the first call of any method in this class; once it is set, the Context
     * passed to later calls is not used.
     */
    private static SharedPreferencesWater mPrefs;

    /**
     * A slot's name, password, time and remember flag are written by separate calls, so filling a
     * slot means calling each setter; nothing here keeps the four values in step.
     */
    public static void setUserNameOne(Context mContext, String userNameOne) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        mPrefs.sharedSaveString("userNameOne", userNameOne);
    }

    public static String getUserNameOne(Context mContext) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        return mPrefs.sharedGetString("userNameOne");
    }

    public static void setUserNameTwo(Context mContext, String userNameTwo) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        mPrefs.sharedSaveString("userNameTwo", userNameTwo);
    }

    public static String getUserNameTwo(Context mContext) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        return mPrefs.sharedGetString("userNameTwo");
    }

    /**
     * Slot three follows the same pattern as slots one and two, with its own keys; slots never
     * share or move values between each other.
     */
    public static void setUserNameThree(Context mContext, String userNameThree) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        mPrefs.sharedSaveString("userNameThree", userNameThree);
    }

    public static String getUserNameThree(Context mContext) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        return mPrefs.sharedGetString("userNameThree");
    }

    /**
     * Passwords are saved as the given strings and returned unchanged by the matching getter.
     */
    public static void setUserPassWordOne(Context mContext, String userPassWordOne) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        mPrefs.sharedSaveString("userPassWordOne", userPassWordOne);
    }

    public static String getUserPassWordOne(Context mContext) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        return mPrefs.sharedGetString("userPassWordOne");
    }

    public static void setUserPassWordTwo(Context mContext, String userPassWordTwo) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        mPrefs.sharedSaveString("userPassWordTwo", userPassWordTwo);
    }

    public static String getUserPassWordTwo(Context mContext) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        return mPrefs.sharedGetString("userPassWordTwo");
    }


    public static void setUserPassWordThree(Context mContext, String userPassWordThree) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        mPrefs.sharedSaveString("userPassWordThree", userPassWordThree);
    }

    public static String getUserPassWordThree(Context mContext) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        return mPrefs.sharedGetString("userPassWordThree");
    }

    /**
     * Time values use sharedSaveLong/sharedGetLong instead of the string methods, so these keys
     * hold long entries and must be read back with the Long getters.
     */
    public static void setUserTimeOne(Context mContext, Long userTimeOne) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        mPrefs.sharedSaveLong("userTimeOne", userTimeOne);
    }

    public static Long getUserTimeOne(Context mContext) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        return mPrefs.sharedGetLong("userTimeOne");
    }

    public static void setUserTimeTwo(Context mContext, Long userTimeTwo) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        mPrefs.sharedSaveLong("userTimeTwo", userTimeTwo);
    }

    public static Long getUserTimeTwo(Context mContext) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        return mPrefs.sharedGetLong("userTimeTwo");
    }

    public static void setUserTimeThree(Context mContext, Long userTimeThree) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        mPrefs.sharedSaveLong("userTimeThree", userTimeThree);
    }

    public static Long getUserTimeThree(Context mContext) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        return mPrefs.sharedGetLong("userTimeThree");
    }

    /**
     * Each slot's remember flag is its own boolean key; the name and password methods neither read
     * nor clear it, so callers decide what the flag means for the other three values.
     */
    public static void setIsRememberOne(Context mContext, Boolean isRememberOne) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        mPrefs.sharedSaveBoolean("isRememberOne", isRememberOne);
    }

    public static Boolean getIsRememberOne(Context mContext) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        return mPrefs.sharedGetBoolean("isRememberOne");
    }

    public static void setIsRememberTwo(Context mContext, Boolean isRememberTwo) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        mPrefs.sharedSaveBoolean("isRememberTwo", isRememberTwo);
    }

    public static Boolean getIsRememberTwo(Context mContext) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        return mPrefs.sharedGetBoolean("isRememberTwo");
    }

    public static void setIsRememberThree(Context mContext, Boolean isRememberThree) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        mPrefs.sharedSaveBoolean("isRememberThree", isRememberThree);
    }

    public static Boolean getIsRememberThree(Context mContext) {
        if (mPrefs == null) {
            mPrefs = new SharedPreferencesWater(mContext);
        }
        return mPrefs.sharedGetBoolean("isRememberThree");
    }

}
