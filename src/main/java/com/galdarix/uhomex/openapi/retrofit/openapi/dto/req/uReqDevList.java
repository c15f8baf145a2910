/*
 * Request body wrapping a list of uDevice entries under the key devices; the setter stores the
 * given list itself, with no copy.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi.dto.req;

import com.google.gson.annotations.Expose;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.uDevice;

import java.util.List;

public class uReqDevList {
    @Expose
    private List<uDevice> devices;

    public List<uDevice> getDevices() {
        return devices;
    }

    public void setDevices(List<uDevice> devices) {
        this.devices = devices;
    }
}
