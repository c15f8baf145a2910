/*
 * Plain bean of device fields, with a getter and setter for each. DjRespDevice uses it as its
 * retData type, so the same fields also describe device information returned by the server.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.djlink.dto.req;

import java.io.File;

/**
 * 设备绑定／设备编辑
 */

public class DjReqDev {

    /**
     * Each field is stored and returned as given, with no parsing or checks, so dates and codes
     * keep whatever format the caller set.
     */
    private String deviceTypeId;        //设备id
    private String code; //设备条码
    private String dateOfProduction; //生产日期
    private String dateOfBuy; //消费日期
    private String totalRuntime; //运行时间
    private String producer; //生产厂家
    /**
     * The only non-string field; the getter returns the same File reference that the setter
     * stored.
     */
    private File imgInvoice; //发票图片
    private String name;

    public String getDeviceTypeId() {
        return deviceTypeId;
    }

    public void setDeviceTypeId(String deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    public File getImgInvoice() {
        return imgInvoice;
    }

    public void setImgInvoice(File imgInvoice) {
        this.imgInvoice = imgInvoice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDateOfProduction() {
        return dateOfProduction;
    }

    public void setDateOfProduction(String dateOfProduction) {
        this.dateOfProduction = dateOfProduction;
    }

    public String getDateOfBuy() {
        return dateOfBuy;
    }

    public void setDateOfBuy(String dateOfBuy) {
        this.dateOfBuy = dateOfBuy;
    }

    public String getTotalRuntime() {
        return totalRuntime;
    }

    public void setTotalRuntime(String totalRuntime) {
        this.totalRuntime = totalRuntime;
    }

    public String getProducer() {
        return producer;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }
}
