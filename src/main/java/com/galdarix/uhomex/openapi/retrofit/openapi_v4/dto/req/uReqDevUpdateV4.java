/*
 * Update body for OpenApiV4DeviceService.deviceUpdate. It reuses every field of uDeviceV4 and adds
 * a builder that fills in the id, attributes, location and address, leaving anything it does not
 * set at its uDeviceV4 default.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req;

import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.uDeviceV4;

public class uReqDevUpdateV4 extends uDeviceV4 {
    /**
     * Each Builder creates its instance once, when the Builder is constructed, and every setter
     * writes straight into that object. Any setter call made after build() therefore changes the
     * object already returned.
     */
    public static class Builder {
        uReqDevUpdateV4 instance = new uReqDevUpdateV4();

        public Builder setDeviceId(String devid) {
            instance.setId(devid);
            return this;
        }

        public Builder setAttrs(uDeviceV4.AttrsBean attrs) {
            instance.setAttrs(attrs);
            return this;
        }

        public Builder setLocation(uDeviceV4.LocationBean location) {
            instance.setLocation(location);
            return this;
        }

        public Builder setAddress(uDeviceV4.AddressBean address) {
            instance.setAddress(address);
            return this;
        }

        /**
         * Returns the same object on every call rather than a copy. Calling build() twice gives
         * two references to one request.
         */
        public uReqDevUpdateV4 build() {
            return instance;
        }
    }
}
