/*
 * Reply type for OpenApiV4DeviceService.deviceListGet. It adds a list of uDeviceV4 to the common
 * uRespBase fields, and the list stays null if the reply has no devices entry.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.resp;

import com.google.gson.annotations.Expose;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespBase;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.uDeviceV4;

import java.util.List;

public class uRespDevListV4 extends uRespBase {
    @Expose
    private List<uDeviceV4> devices;

    public List<uDeviceV4> getDevices() {
        return devices;
    }

    public void setDevices(List<uDeviceV4> devices) {
        this.devices = devices;
    }
}
