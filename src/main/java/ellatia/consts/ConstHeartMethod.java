/*
 * Reads and writes attributes of a boiler-type device through the uSDK layer, where each attribute
 * is named by a short datapoint code and each device is addressed by its MAC address. Each device
 * method first calls getControlManagerInst so that the shared ControlManager is filled in. It then
 * looks the device up by MAC into the shared mUSDKDevice field and does nothing, or returns a
 * fallback, when that lookup yields null. Writers hand a datapoint code and a value to
 * sendCommand. Most readers fetch the attribute string with getDeviceAttrvalue and either compare
 * it with a fixed value to get a boolean or normalise it to a string that defaults to "0". All
 * state is static, so the class is used without instances and every call replaces the cached
 * device.
 */
package ellatia.consts;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceAlarm;
import com.galdarix.uhome.usdk.api.uSDKDeviceAttribute;
import com.galdarix.uhome.usdk.api.uSDKDeviceStatusConst;
import com.galdarix.uhome.usdk.api.uSDKDeviceTypeConst;
import com.galdarix.uhome.usdk.api.uSDKTransparentMessage;

import java.util.ArrayList;
import java.util.HashMap;

import ellatia.manager.BinderWIFIManager;
import ellatia.manager.ControlManager;

/**
 * Static holder of device helpers; the datapoint codes and values are passed through exactly as
 * written, so a change to any code must be matched by every method that reads or writes the same
 * code.
 */
public class ConstHeartMethod {
    /**
     * Filled lazily by getControlManagerInst; any method that touches it must call that first or
     * risk a NullPointerException.
     */
    public static ControlManager mControlManager = null;
    /**
     * Overwritten by every device lookup, so it only holds the device found by the most recent
     * call, or null if that MAC was not found.
     */
    public static uSDKDevice mUSDKDevice = null;
    public static boolean isOnlineDevice = false;
    public static HashMap<String, uSDKDeviceAttribute> attrLists = null;
    public static BinderWIFIManager mBinderWIFIManager = null;


    /**
     * Caches the application's ControlManager on first use; if the application hands back null,
     * the check runs again on the next call, so the lookup is retried rather than stored.
     */
    public static void getControlManagerInst() {
        if (mControlManager == null) {
            mControlManager = HaierApplication.getInst().getControlManager();
        }
    }

    /**
     * Like the other version and identity getters that follow, it returns an empty string rather
     * than null when no device matches the MAC, so callers can show the result directly.
     */
    public static String getEProtocolVer(String macAddress) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null)
            return mControlManager.getEProtocolVer(mUSDKDevice);
        return "";
    }

    public static String getSmartLinkDevfileVersion(String macAddress) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null)
            return mControlManager.getSmartLinkDevfileVersion(mUSDKDevice);
        return "";
    }

    public static String getSmartLinkHardwareVersion(String macAddress) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null)
            return mControlManager.getSmartLinkHardwareVersion(mUSDKDevice);
        return "";
    }

    public static String getSmartLinkPlatform(String macAddress) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null)
            return mControlManager.getSmartLinkPlatform(mUSDKDevice);
        return "";
    }

    public static String getSmartLinkSoftwareVersion(String macAddress) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null)
            return mControlManager.getSmartLinkSoftwareVersion(mUSDKDevice);
        return "";
    }

    /**
     * Unlike the string getters, this one returns null for an unknown MAC, so callers must check
     * before using the status constant; getType and getTransparentMessage behave the same way.
     */
    public static uSDKDeviceStatusConst getStatus(String macAddress) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null)
            return mControlManager.getStatus(mUSDKDevice);
        return null;
    }

    public static uSDKDeviceTypeConst getType(String macAddress) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null)
            return mControlManager.getType(mUSDKDevice);
        return null;
    }

    public static String getTypeIdentifier(String macAddress) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null)
            return mControlManager.getTypeIdentifier(mUSDKDevice);
        return "";
    }

    public static uSDKTransparentMessage getTransparentMessage(String macAddress) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null)
            return mControlManager.getTransparentMessage(mUSDKDevice);
        return null;
    }

    /**
     * The device lookup only gates the call: sendCommand is given the MAC again, not the found
     * device, so a MAC that fails the lookup sends nothing at all.
     */
    public static void openMachine(Context context, String macAddress) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null) {
            mControlManager.sendCommand(macAddress, "21900J", "319001", context);
        }
    }

    /**
     * Returns true only when the stored value equals the exact string that openMachine writes; a
     * missing device, a null or empty value, or any other value all yield false, so false cannot
     * tell "closed" from "unknown".
     */
    public static boolean getOpenMachineStatus(String macAddress) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null) {
            String ret = mControlManager.getDeviceAttrvalue(macAddress, "21900J");
            if (!TextUtils.isEmpty(ret) && "319001".equals(ret)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes to the same datapoint as openMachine with the paired value that getCloseMachineStatus
     * checks for.
     */
    public static void closeMachine(Context context, String macAddress) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null) {
            mControlManager.sendCommand(macAddress, "21900J", "319000", context);
        }
    }

    /**
     * This check and getOpenMachineStatus can both return false at once, for example when the
     * attribute is empty or the device is missing.
     */
    public static boolean getCloseMachineStatus(String macAddress) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null) {
            String ret = mControlManager.getDeviceAttrvalue(macAddress, "21900J");
            if (!TextUtils.isEmpty(ret) && "319000".equals(ret)) {
                return true;
            }
        }
        return false;
    }

    /**
     * hotWaterOpen, hotWaterClose and getHotWaterOpen share one datapoint; the open and close
     * values are the same pair used for the machine and heater switches.
     */
    public static void hotWaterOpen(Context context, String macAddress) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null) {
            mControlManager.sendCommand(macAddress, "21900M", "319001", context);
        }
    }

    public static boolean getHotWaterOpen(String macAddress) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null) {
            String ret = mControlManager.getDeviceAttrvalue(macAddress, "21900M");
            if (!TextUtils.isEmpty(ret) && "319001".equals(ret)) {
                return true;
            }
        }
        return false;
    }

    public static void hotWaterClose(Context context, String macAddress) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null) {
            mControlManager.sendCommand(macAddress, "21900M", "319000", context);
        }
    }

    /**
     * Same pattern as openMachine and closeMachine, but on the heater datapoint, which
     * getHeaterOpen reads back.
     */
    public static void heaterOpen(Context context, String macAddress) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null) {
            mControlManager.sendCommand(macAddress, "21900K", "319001", context);
        }
    }

    public static boolean getHeaterOpen(String macAddress) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null) {
            String ret = mControlManager.getDeviceAttrvalue(macAddress, "21900K");
            if (!TextUtils.isEmpty(ret) && "319001".equals(ret)) {
                return true;
            }
        }
        return false;
    }

    public static void heaterClose(Context context, String macAddress) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null) {
            mControlManager.sendCommand(macAddress, "21900K", "319000", context);
        }
    }

    /**
     * Reads the same datapoint that setHotWaterTemper writes. Null or empty turns into "0" and
     * anything else is trimmed, so " 45 " comes back as "45".
     */
    public static String getHotWaterSetTemper(String macAddress) {
        String ret = "0";
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null) {
            String datapoint = "219005";
            String tmp = mControlManager.getDeviceAttrvalue(macAddress, datapoint);
            // A value made only of spaces passes this check and trims to "", so " " is returned as
            // an empty string and not as "0".
            if (tmp != null && !tmp.equals(""))
                tmp = tmp.trim();
            else
                tmp = "0";
            ret = tmp;
        }
        return ret;
    }

    /**
     * The temperature string is sent as given, with no range check or formatting, so callers must
     * supply the form the device expects.
     */
    public static void setHotWaterTemper(String tmp, Context context, String macAddress) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null) {
            String datapoint = "219005";
            mControlManager.sendCommand(macAddress, datapoint, tmp, context);
        }
    }

    /**
     * Reads a datapoint separate from the set-point one, so the set value and the measured value
     * can differ while the device is still reaching the target.
     */
    public static String getHotWaterActualTemper(String macAddress) {
        String ret = "0";
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null) {
            String datapoint = "61900e";
            String tmp = mControlManager.getDeviceAttrvalue(macAddress, datapoint);
            if (tmp != null && !tmp.equals(""))
                tmp = tmp.trim();
            else
                tmp = "0";
            ret = tmp;
        }
        return ret;
    }

    /**
     * Unlike the other readers, this one neither trims nor replaces an empty string: " 60 " is
     * returned as " 60 " and "" as "", while only null falls back to "0". getHeaterIndoorTemp
     * reads the same datapoint with the trimming rules.
     */
    public static String getHeaterSetTemper(String macAddress) {
        String ret = "0";
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null) {
            String datapoint = "21900P";
            String tmp = mControlManager.getDeviceAttrvalue(macAddress, datapoint);
            if (tmp != null)
                ret = tmp;
        }
        return ret;
    }

    /**
     * setHeaterTemper, setHeaterWaterInTemp and setHeaterIndoorTemp all write this same datapoint,
     * so whichever runs last decides the stored value.
     */
    public static void setHeaterTemper(String tmp, Context context, String macAddress) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null) {
            String datapoint = "21900P";
            mControlManager.sendCommand(macAddress, datapoint, tmp, context);
        }
    }

    /**
     * Shares its datapoint with getHeaterCurrentIndoorTemp and logs the raw value before any
     * checks, including null.
     */
    public static String getHeaterActualTemper(String macAddress) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null) {
            String datapoint = "61901k";
            String ret = mControlManager.getDeviceAttrvalue(macAddress, datapoint);
            Log.d("ConstHeartMethod", "HeaterActualTemper=" + ret);
            // TextUtils.isEmpty rejects null and "", but "  " gets through and is returned as ""
            // after trimming instead of "0".
            if (!TextUtils.isEmpty(ret)) {
                ret = ret.trim();
                return ret;
            }
        }
        return "0";
    }

    /**
     * Same null-or-empty-to-"0" and trim rules as getHotWaterSetTemper, applied to its own
     * read-only datapoint; getHeaterWaterCH4 and getHeaterWaterStorage follow the same pattern.
     */
    public static String getHeaterWaterCO(String macAddress) {
        String ret = "0";
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null) {
            String datapoint = "61900m";
            String tmp = mControlManager.getDeviceAttrvalue(macAddress, datapoint);
            if (tmp != null && !tmp.equals(""))
                tmp = tmp.trim();
            else
                tmp = "0";
            ret = tmp;
        }
        return ret;
    }

    public static String getHeaterWaterCH4(String macAddress) {
        String ret = "0";
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null) {
            String datapoint = "61900n";
            String tmp = mControlManager.getDeviceAttrvalue(macAddress, datapoint);
            if (tmp != null && !tmp.equals(""))
                tmp = tmp.trim();
            else
                tmp = "0";
            ret = tmp;
        }
        return ret;
    }

    public static String getHeaterWaterStorage(String macAddress) {
        String ret = "0";
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null) {
            String datapoint = "61900f";
            String tmp = mControlManager.getDeviceAttrvalue(macAddress, datapoint);
            if (tmp != null && !tmp.equals(""))
                tmp = tmp.trim();
            else
                tmp = "0";
            ret = tmp;
        }
        return ret;
    }

    /**
     * Open and close write the paired values to one datapoint that is not the one
     * getHeaterWaterStorage reads, so the read-back may not show the switch state.
     */
    public static void setHeaterWaterStorageOpen(Context context, String macAddress) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null) {
            String datapoint = "61900w";
            mControlManager.sendCommand(macAddress, datapoint, "319001", context);
        }
    }

    public static void setHeaterWaterStorageClose(Context context, String macAddress) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null) {
            String datapoint = "61900w";
            mControlManager.sendCommand(macAddress, datapoint, "319000", context);
        }
    }

    /**
     * Follows the usual normalisation: a null or empty pressure becomes "0" and any other value is
     * trimmed.
     */
    public static String getWaterPressure(String macAddress) {
        String ret = "0";
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null) {
            if (mUSDKDevice != null) {
                String datapoint = "61900O";
                String tmp = mControlManager.getDeviceAttrvalue(macAddress, datapoint);
                if (tmp != null && !tmp.equals(""))
                    tmp = tmp.trim();
                else
                    tmp = "0";
                ret = tmp;
            }
        }
        return ret;
    }

    /**
     * Returns the raw trimmed string without parsing it, so any unit or scale is left to the
     * caller.
     */
    public static String getRatedPower(String macAddress) {
        String ret = "0";
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null) {
            String datapoint = "61900p";
            String tmp = mControlManager.getDeviceAttrvalue(macAddress, datapoint);
            if (tmp != null && !tmp.equals(""))
                tmp = tmp.trim();
            else
                tmp = "0";
            ret = tmp;
        }
        return ret;
    }

    /**
     * getHeaterImmediately reads this datapoint back but changes a stored "0" into another value,
     * so a read right after writing "0" does not echo it.
     */
    public static void setHeaterImmediately(String tmp, Context context, String macAddress) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null) {
            String datapoint = "21900O";
            mControlManager.sendCommand(macAddress, datapoint, tmp, context);
        }
    }

    public static String getHeaterImmediately(Context context, String macAddress) {
        String ret = "0";
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null) {
            String datapoint = "21900O";
            String tmp = mControlManager.getDeviceAttrvalue(macAddress, datapoint);
            if (tmp == null || tmp.equals(""))
                tmp = "0";
            // a missing or zero value is reported as 35
            if (tmp != null && tmp.equals("0"))
                tmp = "35";
            // Trimming comes after the "0" comparison, so a stored " 0 " does not match and is
            // returned as "0"; only an exact "0", or null or empty, turns into the substitute.
            ret = tmp.trim();
        }
        return ret;
    }

    /**
     * Reads a datapoint different from the one that setHeaterImmediately writes, and is true only
     * on the exact value used by the other boolean checks.
     */
    public static boolean getHeaterImmediatelyState(Context context, String macAddress) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null) {
            String datapoint = "61900D";
            String ret = mControlManager.getDeviceAttrvalue(macAddress, datapoint);
            if (!TextUtils.isEmpty(ret) && "319001".equals(ret)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes the same datapoint as setHeaterTankTemp, and getHeaterTankTemp reads it back.
     */
    public static void setHeaterWaterStorageTemper(String tmp, Context context, String macAddress) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null) {
            String datapoint = "219006";
            mControlManager.sendCommand(macAddress, datapoint, tmp, context);
        }
    }

    public static void setHeaterWaterInTemp(String tmp, Context context, String macAddress) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null) {
            String datapoint = "21900P";
            mControlManager.sendCommand(macAddress, datapoint, tmp, context);
        }
    }

    /**
     * Needs a type identifier of at least 40 characters whose characters at indexes 38 and 39 are
     * hex digits. A shorter identifier throws StringIndexOutOfBoundsException and a non-hex pair
     * throws NumberFormatException; neither is caught here.
     */
    public static boolean getIsTank(Context context, String macAddress) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null) {
            int isTank = 0;
            String ret = mUSDKDevice.getTypeIdentifier();
            // an odd hex byte at positions 38-40 of the type identifier marks a tank model
            isTank = Integer.parseInt(ret.substring(38, 40), 16);
            // Only the lowest bit of that byte counts: "03" parses to 3 and gives true, while "0A"
            // parses to 10 and gives false.
            if (isTank % 2 == 1)
                return true;
        }
        return false;
    }

    public static void setHeaterTankTemp(String tmp, Context context, String macAddress) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null) {
            String datapoint = "219006";
            mControlManager.sendCommand(macAddress, datapoint, tmp, context);
        }
    }

    /**
     * Reads back the datapoint shared by setHeaterTankTemp and setHeaterWaterStorageTemper, using
     * the null-or-empty-to-"0" and trim rules.
     */
    public static String getHeaterTankTemp(Context context, String macAddress) {
        String ret = "0";
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null) {
            String datapoint = "219006";
            String tmp = mControlManager.getDeviceAttrvalue(macAddress, datapoint);
            if (tmp != null && !tmp.equals(""))
                tmp = tmp.trim();
            else
                tmp = "0";
            ret = tmp;
        }
        return ret;
    }

    /**
     * The caller's alarmID is sent as the value of this datapoint, so it must be in the form the
     * device uses for alarm identifiers.
     */
    public static void setStopAlarm(Context context, String macAddress, String alarmID) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null) {
            String datapoint = "2000ZX";
            mControlManager.sendCommand(macAddress, datapoint, alarmID, context);
        }
    }

    public static void setHeaterIndoorTemp(String tmp, Context context, String macAddress) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null) {
            String datapoint = "21900P";
            mControlManager.sendCommand(macAddress, datapoint, tmp, context);
        }
    }

    /**
     * Reads the same datapoint as getHeaterSetTemper but trims the value and maps null or empty to
     * "0", so the two can return different strings for the same stored value.
     */
    public static String getHeaterIndoorTemp(Context context, String macAddress) {
        String ret = "0";
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null) {
            String datapoint = "21900P";
            String tmp = mControlManager.getDeviceAttrvalue(macAddress, datapoint);
            if (tmp != null && !tmp.equals(""))
                tmp = tmp.trim();
            else
                tmp = "0";
            ret = tmp;
        }
        return ret;
    }

    /**
     * Trimmed twin of getHeaterActualTemper on the same datapoint, without the logging.
     */
    public static String getHeaterCurrentIndoorTemp(Context context, String macAddress) {
        String ret = "0";
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null) {
            String datapoint = "61901k";
            String tmp = mControlManager.getDeviceAttrvalue(macAddress, datapoint);
            if (tmp != null && !tmp.equals(""))
                tmp = tmp.trim();
            else
                tmp = "0";
            ret = tmp;
        }
        return ret;
    }

    /**
     * Same exact-match test as the other boolean getters: true only for that one value, false for
     * a missing device or any other value.
     */
    public static boolean getSanTongFaStatus(String macAddress) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null) {
            String datapoint = "61900B";
            String ret = mControlManager.getDeviceAttrvalue(macAddress, datapoint);
            if (!TextUtils.isEmpty(ret) && "319001".equals(ret)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the device state only once per call and does not refresh it, so the result is only as
     * current as the attribute that ControlManager holds.
     */
    public static boolean getFlameStatus(String macAddress) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null) {
            String datapoint = "61900z";
            String ret = mControlManager.getDeviceAttrvalue(macAddress, datapoint);
            if (!TextUtils.isEmpty(ret) && "319001".equals(ret)) {
                return true;
            }
        }
        return false;
    }

    public static String mAlarmMessageAll = "";

    /**
     * Raw list shared through the static setter and getter; it is null until setResultList is
     * first called.
     */
    static ArrayList mResultList;

    /**
     * Stores the caller's list reference without copying, so later changes the caller makes to
     * that list show through getResultList.
     */
    public static void setResultList(ArrayList list) {
        mResultList = list;
    }

    public static ArrayList getResultList() {
        return mResultList;
    }

    /**
     * Unlike the other writers, this one sends the datapoint code itself as the value.
     */
    public static void setAlarmReset(Context context, String macAddress) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null) {
            String datapoint = "219003";
            mControlManager.sendCommand(macAddress, datapoint, datapoint, context);
        }

    }

    /**
     * Reads alarms straight from the device object instead of through ControlManager, and returns
     * null, not an empty list, when no device matches the MAC.
     */
    public static ArrayList<uSDKDeviceAlarm> getAlarmList(Context context, String macAddress) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(macAddress);
        if (mUSDKDevice != null)
            return mUSDKDevice.getAlarmList();
        else
            return null;
    }

}
