/*
 * Response with only an int retCode and no payload, returned by checkBarcode, updateDeviceInfo,
 * register and bindDev.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.djlink.dto.resp;

import com.google.gson.annotations.Expose;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.IResponse;

public class DjRespSimple implements IResponse {

    @Expose private int retCode;

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public int getRetCode() {
        return retCode;
    }
}
