package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp;

import com.google.gson.annotations.Expose;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.IResponse;

/**
 * Common envelope: retCode and retInfo (IResponse declares neither), and data holds the payload type fixed
 * by each subclass.
 */
public class UASRespBase<DATA> implements IResponse {
    /**
     * Expose keeps these fields when Gson excludes unannotated fields.
     */
    @Expose
    private String retCode;
    @Expose
    private String retInfo;
    @Expose
    private DATA data;


    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetInfo(String retInfo) {
        this.retInfo = retInfo;
    }

    public String getRetCode() {
        return this.retCode;
    }

    public String getRetInfo() {
        return this.retInfo;
    }

    public DATA getData() {
        return data;
    }

    public void setData(DATA data) {
        this.data = data;
    }


}
