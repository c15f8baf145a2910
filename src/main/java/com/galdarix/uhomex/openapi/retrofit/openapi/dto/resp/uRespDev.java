/*
 * Reply holding one uDevice under the JSON key device, returned by both the device-detail GET and
 * the device-update PUT.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp;

import com.google.gson.annotations.Expose;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.uDevice;

/**
 * 设备详情 应答dto;
 */

public class uRespDev extends uRespBase{
	@Expose
	private uDevice device;

	public uDevice getDevice() {
		return device;
	}

	public void setDevice(uDevice device) {
		this.device = device;
	}

}
