/*
 * Static helpers that connect SDK device objects (uSDKDevice) with the app's uDeviceModel. They
 * filter device lists, pull out MACs and display names, turn REST DTOs into models through the
 * SDK's model factory and back, attach live SDK devices to models by MAC, and format attribute
 * dumps. The attribute printers find the model for a MAC in DeviceManager. They then use the class
 * name of its status attribute object as the key into DeviceAttr's static field and annotation
 * caches, which label each attribute with its KeyMap name and type. The class keeps no state of
 * its own.
 */
package com.galdarix.uhomex.usdk;

import android.content.Context;
import android.text.TextUtils;

import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceAttribute;
import com.galdarix.uhome.usdk.api.uSDKDeviceStatusConst;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;
import com.galdarix.uhomex.DeviceManager;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.uDevice;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.uDeviceV4;
import com.galdarix.uhomex.usdk.annotation.KeyMap;
import com.galdarix.uhomex.usdk.model.attr.DeviceAttr;
import com.galdarix.uhomex.usdk.model.uDeviceModel;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class uSDKHelper {

    /**
     * 过滤无效对象
     */
    public static List<uSDKDevice> deviceListFilter(List<uSDKDevice> deviceList) {
        // Always returns a new list, even for null input, so callers can iterate without a null
        // check; non-null entries keep their original order.
        List<uSDKDevice> deviceListAfterFilter = new ArrayList<uSDKDevice>();
        if (deviceList != null) {
            for (int i = 0; i < deviceList.size(); i++) {
                if (deviceList.get(i) != null) {
                    deviceListAfterFilter.add(deviceList.get(i));
                }
            }
        }
        return deviceListAfterFilter;
    }

    public static boolean isSuccess(uSDKErrorConst result) {
        // Only RET_USDK_OK counts as success; a null result is treated as failure rather than
        // throwing.
        return result != null && result.equals(uSDKErrorConst.RET_USDK_OK);
    }

    public static List<String> getMacList(List<uSDKDevice> deviceList) {
        List<String> devMacList = new ArrayList<String>();
        if (deviceList != null) {
            for (int i = 0; i < deviceList.size(); i++) {
                // Devices that are null or have an empty MAC are skipped, but duplicate MACs are
                // kept, so the result can be shorter than the input and may repeat values.
                if (deviceList.get(i) != null && !TextUtils.isEmpty(deviceList.get(i).getDeviceMac())) {
                    devMacList.add(deviceList.get(i).getDeviceMac());
                }
            }
        }
        return devMacList;
    }

    public static ArrayList<String> getMacListVo(List<uDeviceModel> deviceVoList) {
        ArrayList<String> devMacList = new ArrayList<>();
        if (deviceVoList != null) {
            for (int i = 0; i < deviceVoList.size(); i++) {
                if (deviceVoList.get(i) != null && !TextUtils.isEmpty(deviceVoList.get(i).getMac())) {
                    devMacList.add(deviceVoList.get(i).getMac());
                }
            }
        }
        return devMacList;
    }

    /**
     * 判断设备是否当前device
     */
    public static <T extends uDeviceModel> boolean isCurDevice(uSDKDevice device, T curDevice) {
        // The match is an exact, case-sensitive String.equals on the MAC; an empty MAC on either
        // side never matches, even if both are empty.
        return device != null && !TextUtils.isEmpty(device.getDeviceMac())
                && curDevice != null && !TextUtils.isEmpty(curDevice.getMac())
                && device.getDeviceMac().equals(curDevice.getMac());
    }

    public static boolean isDeviceError(uSDKDevice device) {
        // Any alarm in the list counts as an error; a null alarm list means no error.
        return device != null && device.getAlarmList() != null && !device.getAlarmList().isEmpty();
    }

    public static String printDevInfo(uSDKDevice device) {
        return null;
    }

    /**
     * 通过MAC地址获取对应设备的属性map
     */
    public static Map<String, Field> getFieldMapByMac(String mac) {
        // If no model is registered for the MAC, or it has no status attribute, the lookup key
        // stays the empty string, so the result depends on what the cache holds under that key.
        uDeviceModel device = DeviceManager.getInstance().findDevWithMac(mac);
        String attrClazzName = "";
        if (device != null && device.getStatusAttr() != null) {
            attrClazzName = device.getStatusAttr().getClass().getName();
        }
        // The cache is keyed by the fully qualified class name of the status attribute object, so
        // all devices sharing an attribute class share one field map.
        return DeviceAttr.sClazzFieldMap == null ? null : DeviceAttr.sClazzFieldMap.get(attrClazzName);
    }

    /**
     * 通过MAC地址获取对应设备的注解map
     */
    public static Map<String, Annotation[]> getAnnotationMapByMac(String mac) {
        uDeviceModel device = DeviceManager.getInstance().findDevWithMac(mac);
        String attrClazzName = "";
        if (device != null && device.getStatusAttr() != null) {
            attrClazzName = device.getStatusAttr().getClass().getName();
        }
        // Same key scheme as getFieldMapByMac, but reads the annotation cache; both caches must be
        // filled for the same class for the printers to label an attribute.
        return DeviceAttr.sClazzAnnotationMap == null ? null : DeviceAttr.sClazzAnnotationMap.get(attrClazzName);
    }

    public static String printAttr(String mac, Map<String, uSDKDeviceAttribute> attrSource) {
        StringBuilder sb = new StringBuilder();
        if (attrSource != null) {
            // Copying into a TreeMap prints the keys in natural String order and leaves the
            // caller's map unchanged.
            Map<String, uSDKDeviceAttribute> treeAttrMap = new TreeMap<String, uSDKDeviceAttribute>(attrSource);
            for (Map.Entry<String, uSDKDeviceAttribute> entry : treeAttrMap.entrySet()) {
                // Each entry repeats the MAC lookup through DeviceManager, because the field map
                // is fetched again for every key.
                Field fieldCache = getFieldMapByMac(mac) == null ? null : getFieldMapByMac(mac).get(entry.getKey());
                if (fieldCache != null) {
                    Annotation[] annotations = (getAnnotationMapByMac(mac) == null ?
                            null : getAnnotationMapByMac(mac).get(entry.getKey()));
                    // The first annotation stored for the field is taken as its KeyMap. The
                    // generic cast in findAnnotation is unchecked, so a different annotation type
                    // would fail with ClassCastException here.
                    KeyMap keyMap = findAnnotation(annotations, 0);

                    String name = keyMap == null ? "" : keyMap.name();
                    DeviceAttr.AttrType type = keyMap == null ? null : keyMap.type();
                    // Example output for an attribute with a KeyMap: a tab, then "key=K,
                    // name=[T]N, value=V". When keyMap is null the type prints as the text "null"
                    // and the name is empty.
                    sb.append(String.format("\tkey=%s, name=[%s]%s, value=%s \n",
                            entry.getKey(), type == null ? null : type.getName(),
                            name, entry.getValue().getAttrvalue()));
                } else {
                    // Attributes without a cached field are printed only as key and value.
                    sb.append(String.format("\tkey=%s, value=%s \n",
                            entry.getKey(), entry.getValue().getAttrvalue()));
                }
            }
        }
        return sb.toString();
    }

    public static String printAttr(String mac, List<uSDKDeviceAttribute> attrSource) {
        StringBuilder sb = new StringBuilder();
        if (attrSource != null && !attrSource.isEmpty()) {
            // Unlike the map overload, this sorts the caller's list in place by attribute name.
            // Any entry with an empty name compares as equal to everything.
            Collections.sort(attrSource, new Comparator<uSDKDeviceAttribute>() {
                @Override
                public int compare(uSDKDeviceAttribute lhs, uSDKDeviceAttribute rhs) {
                    return !TextUtils.isEmpty(lhs.getAttrname()) && !TextUtils.isEmpty(rhs.getAttrname())
                            ? lhs.getAttrname().compareTo(rhs.getAttrname())
                            : 0;
                }
            });
            Iterator<uSDKDeviceAttribute> iterator = attrSource.iterator();
            while (iterator.hasNext()) {
                uSDKDeviceAttribute entry = iterator.next();
                if (entry != null) {
                    // Null entries are skipped here, after sorting.
                    Field fieldCache = getFieldMapByMac(mac) == null ? null : getFieldMapByMac(mac).get(entry.getAttrname());
                    if (fieldCache != null) {
                        Annotation[] annotations = (getAnnotationMapByMac(mac) == null ?
                                null : getAnnotationMapByMac(mac).get(entry.getAttrname()));
                        KeyMap keyMap = findAnnotation(annotations, 0);

                        String name = keyMap == null ? "" : keyMap.name();
                        DeviceAttr.AttrType type = keyMap == null ? null : keyMap.type();
                        sb.append(String.format("\tkey=%s, name=[%s]%s, value=%s \n",
                                entry.getAttrname(), type == null ? null : type.getName(),
                                name, entry.getAttrvalue()));
                    } else {
                        sb.append(String.format("\tkey=%s, value=%s \n",
                                entry.getAttrname(), entry.getAttrvalue()));
                    }
                }
            }
        }
        return sb.toString();
    }

    public static <T extends Annotation> T findAnnotation(Annotation[] annotations, int index) {
        // Returns null for a null array, a negative index or an index past the end, so callers
        // only need one null check.
        return annotations == null || index < 0 || annotations.length <= index ? null : (T) annotations[index];
    }

    public static List<String> getDevMacListUSDK(Context context) {
        List<String> devNameList = new ArrayList<String>();
        // The Context argument is not used; the list comes straight from the SDK.
        List<uSDKDevice> devList = uSDKApi.getDeviceList();
        if (devList == null || devList.isEmpty()) {
            // An empty or missing SDK list yields a single placeholder text entry rather than an
            // empty list, so callers can't tell "no devices" from a device list by size alone.
            devNameList.add("没有设备");
        } else {
            for (uSDKDevice device : devList) {
                devNameList.add(device.getDeviceMac());
            }
        }
        return devNameList;
    }

    public static List<String> getDevNameList(List<uDeviceModel> deviceVos) {
        List<String> devNameList = new ArrayList<String>();
        if (deviceVos != null && !deviceVos.isEmpty()) {
            for (uDeviceModel device : deviceVos) {
                // The MAC stands in when a device has no name, so the result has one entry per
                // model and keeps the list order. Null elements in the input would throw.
                if (!TextUtils.isEmpty(device.getName())) {
                    devNameList.add(device.getName());
                } else {
                    devNameList.add(device.getMac());
                }
            }
        }
        return devNameList;
    }

    public static ArrayList<uDeviceModel> decodeRestApiDevList(List<uDevice> devices) {
        ArrayList<uDeviceModel> devInfoList = new ArrayList<uDeviceModel>();
        // The input list must be non-null, since the for-each throws NullPointerException on null.
        for (uDevice device : devices) {
            if (device != null && device.getType() != null) {
                String mainType = device.getType().getType();
                String subType = device.getType().getSubType();
                String typeId = device.getType().getTypeIdentifier();

                uDeviceModel deviceVo = null;
                if (uSDKApi.getDeviceModelFactory() != null) {
                    // The factory picks the concrete model subclass from the main type, sub type
                    // and type identifier. If no factory is set, the device is dropped.
                    deviceVo = uSDKApi.getDeviceModelFactory().createDeviceModel(mainType, subType, typeId);
                }
                // A model is kept only when parseHttpDevice reports success, so the output can be
                // shorter than the input.
                if (deviceVo != null && deviceVo.parseHttpDevice(device)) {
                    devInfoList.add(deviceVo);
                }
            }
        }
        return devInfoList;
    }

    public static ArrayList<uDeviceModel> decodeRestApiDevListV4(List<uDeviceV4> devices) {
        ArrayList<uDeviceModel> devInfoList = new ArrayList<uDeviceModel>();
        for (uDeviceV4 device : devices) {
            if (device != null && device.getTypeInfo() != null) {
                String mainType = device.getTypeInfo().getMainType();
                // In the v4 DTO the device type takes the place of the sub type when choosing the
                // model class.
                String subType = device.getTypeInfo().getDeviceType();
                String typeId = device.getTypeInfo().getTypeId();

                uDeviceModel deviceVo = null;
                if (uSDKApi.getDeviceModelFactory() != null) {
                    deviceVo = uSDKApi.getDeviceModelFactory().createDeviceModel(mainType, subType, typeId);
                }
                if (deviceVo != null && deviceVo.parseHttpDeviceV4(device)) {
                    devInfoList.add(deviceVo);
                }
            }
        }
        return devInfoList;
    }

    public static List<uDevice> encodeRestApiDevList(List<uDeviceModel> deviceVos) {
        List<uDevice> devList = new ArrayList<uDevice>();
        for (uDeviceModel devInfo : deviceVos) {
            // The input list and its elements must be non-null; each model converts itself, and
            // the output keeps the input order.
            devList.add(devInfo.toHttpDevice());
        }
        return devList;
    }

    public static uSDKDevice newRemoteDevice(uDeviceModel device) {
        uSDKDevice device1 = null;
        if (device != null) {
            String mac = device.getMac();
            String typeIdentifier = device.getTypeIdentifier();
            uSDKDeviceStatusConst online = device.getOnlineStatus();
            String smartLinkSoftwareVersion = device.getSmartLinkSoftwareVersion();
            String smartLinkPlatform = device.getSmartLinkPlatform();
            // This marks the model as remote-logged-in as a side effect, before the SDK builds the
            // remote instance from the model's MAC, type id, online status and smart-link details.
            device.setRemoteLogin(true);
            device1 = uSDKDevice.newRemoteDeviceInstance(mac, typeIdentifier,
                    online, smartLinkSoftwareVersion, smartLinkPlatform);
        }
        return device1;
    }

    public static void updateDeviceInfoList(List<uDeviceModel> deviceVos) {
        // The SDK list is read once and matched against each model by MAC, which takes models
        // times SDK devices comparisons.
        List<uSDKDevice> uSDKDevices = uSDKApi.getDeviceList();
        if (deviceVos != null && !deviceVos.isEmpty()) {
            for (int i = 0; i < deviceVos.size(); i++) {
                String mac = deviceVos.get(i).getMac();
                if (!TextUtils.isEmpty(mac) && uSDKDevices != null) {
                    for (int j = 0; j < uSDKDevices.size(); j++) {
                        // All SDK devices are scanned without breaking early, so if two share a
                        // MAC, the last one wins. Models with an empty MAC are left untouched.
                        if (mac.equals(uSDKDevices.get(j).getDeviceMac())) {
                            deviceVos.get(i).setDevice(uSDKDevices.get(j));
                        }
                    }
                }
            }
        }
    }

    public static boolean hasVirtualDevices(List<uDeviceModel> deviceVos) {
        if (deviceVos != null && !deviceVos.isEmpty()) {
            Iterator<uDeviceModel> iterator = deviceVos.iterator();
            while (iterator.hasNext()) {
                uDeviceModel deviceVo = iterator.next();
                // Returns on the first virtual model found. Null elements in the list would throw.
                if (deviceVo.isVirtual()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static int findFirstOnlineDevice(List<uDeviceModel> deviceVos) {
        if (deviceVos != null && !deviceVos.isEmpty()) {
            for (int i = 0; i < deviceVos.size(); i++) {
                // Null models are skipped. Returns the index of the first online model.
                if (deviceVos.get(i) != null && deviceVos.get(i).isOnline()) {
                    return i;
                }
            }
        }
        // Zero is returned both when nothing is online and when index 0 is online, so callers
        // can't tell these cases apart.
        return 0;
    }

    // Clamps the power to 100..800 and rounds it to the nearest hundred.
    public static int decodePowerCmd(int purePower) {
        if (purePower >= 100) {
            if (purePower > 800) {
                return 800;
            } else {
                // Math.rint rounds halves to the even value, for example 150 → rint(1.5)=2 → 200
                // and 250 → rint(2.5)=2 → 200, while 349 → 300. An input of exactly 800 returns
                // 800 through this branch.
                return (int) (Math.rint(purePower / 100.0) * 100.0);
            }
        } else {
            // Anything below 100, including zero and negative values, becomes the minimum of 100.
            return 100;
        }
    }
}
