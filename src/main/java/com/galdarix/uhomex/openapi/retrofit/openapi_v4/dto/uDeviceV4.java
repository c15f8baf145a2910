/*
 * Describes one device: id, name, a status flag, and nested beans for type info, modules,
 * location, attributes and address. Each DeviceModulesBean holds a module id and type plus a list
 * of key/value ModuleInfosBean pairs. Location, attrs and address can only be set. typeInfo and
 * deviceModules can be both read and written.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto;

import java.util.List;

/**
 * Device as the V4 open API exchanges it (device/queryList, device/bind, device/updateProfile).
 * JSON keys are the field names.
 */
public class uDeviceV4 {
    private String id;
    private String name;
    /**
     * No setter exists, so status stays false unless filled from outside the class; isStatus
     * reports it.
     */
    private boolean status;
    private TypeInfoBean typeInfo;
    /**
     * getDeviceModules returns this same list reference, so changes made through it alter this
     * device.
     */
    private List<DeviceModulesBean> deviceModules;
    private LocationBean location;
    /**
     * attrs and address have setters only.
     */
    private AttrsBean attrs;
    private AddressBean address;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isStatus() {
        return status;
    }

    public TypeInfoBean getTypeInfo() {
        return typeInfo;
    }

    public void setTypeInfo(TypeInfoBean typeInfo) {
        this.typeInfo = typeInfo;
    }

    public List<DeviceModulesBean> getDeviceModules() {
        return deviceModules;
    }

    public void setDeviceModules(List<DeviceModulesBean> deviceModules) {
        this.deviceModules = deviceModules;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    public void setAttrs(AttrsBean attrs) {
        this.attrs = attrs;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    /** mainType decimal (e.g. "18"), deviceType hex sub type, typeId 64 hex chars */
    public static class TypeInfoBean {
        /**
         * mainType and deviceType have getters alone; typeId is the only field of this bean that
         * can be set.
         */
        private String mainType;
        private String deviceType;
        private String typeId;

        public String getMainType() {
            return mainType;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }
    }

    /**
     * One module of the device: moduleId can only be set, moduleType can be read and written, and
     * moduleInfos carries its details.
     */
    public static class DeviceModulesBean {
        private String moduleId;
        private String moduleType;
        private List<ModuleInfosBean> moduleInfos;

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public String getModuleType() {
            return moduleType;
        }

        public void setModuleType(String moduleType) {
            this.moduleType = moduleType;
        }

        public List<ModuleInfosBean> getModuleInfos() {
            return moduleInfos;
        }

        public void setModuleInfos(List<ModuleInfosBean> moduleInfos) {
            this.moduleInfos = moduleInfos;
        }

        /**
         * One string key with its string value; since moduleInfos is a plain list, finding a value
         * means scanning the list for its key.
         */
        public static class ModuleInfosBean {
            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }

    /**
     * Latitude and longitude are kept as strings and can only be set, so any number formatting is
     * left to the caller.
     */
    public static class LocationBean {
        private String latitude;
        private String longitude;

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }

    /** Device attributes of device/updateProfile (no member is set by the app). */
    public static class AttrsBean {
    }

    /** Device address of device/updateProfile (no member is set by the app). */
    public static class AddressBean {
    }
}
