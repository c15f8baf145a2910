/*
 * Device version pair: the protocol version string and the nested smartlink module versions.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi.dto;

public class uDeviceVer {
    /**
     * Gson keys on the field name eProtocolVer, not on the EProtocolVer accessor names.
     */
    private String eProtocolVer;
    private uSmartlinkVer smartlink;

    public void setEProtocolVer(String eProtocolVer) {
        this.eProtocolVer = eProtocolVer;
    }

    public void setSmartlink(uSmartlinkVer smartlink) {
        this.smartlink = smartlink;
    }

    public String getEProtocolVer() {
        return eProtocolVer;
    }

    public uSmartlinkVer getSmartlink() {
        return smartlink;
    }
}
