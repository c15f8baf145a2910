/*
 * Wraps a list of uDeviceV4 as the body of OpenApiV4DeviceService.deviceBind. A single request can
 * therefore carry several devices.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req;

import com.google.gson.annotations.Expose;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.uDeviceV4;

import java.util.List;

public class uReqDevListV4 {
    @Expose
    private List<uDeviceV4> devices;

    public List<uDeviceV4> getDevices() {
        return devices;
    }

    public void setDevices(List<uDeviceV4> devices) {
        this.devices = devices;
    }

}
