/*
 * Generic response envelope: an int retCode plus a payload whose type subclasses fix, such as
 * DjReqDev for DjRespDevice and DjImg for DjRespUpload. @Expose marks both fields for Gson.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.djlink.dto.resp;

import com.google.gson.annotations.Expose;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.IResponse;

public class DjRespData<RetData> implements IResponse {

    @Expose private int retCode;
    @Expose private RetData retData;

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public int getRetCode() {
        return retCode;
    }

    public RetData getRetData() {
        return retData;
    }

    public void setRetData(RetData retData) {
        this.retData = retData;
    }
}
