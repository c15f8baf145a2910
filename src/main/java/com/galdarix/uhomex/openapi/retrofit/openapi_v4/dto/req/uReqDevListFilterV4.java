/*
 * Filter body for OpenApiV4DeviceService.deviceListGet. It has two optional strings, mainType and
 * typeId, which start as null until their setters are called.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.req;

public class uReqDevListFilterV4 {
    private String mainType;
    private String typeId;

    public String getMainType() {
        return mainType;
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
