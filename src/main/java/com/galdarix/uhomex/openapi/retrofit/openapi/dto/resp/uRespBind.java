/*
 * Reply to the device-bind call: adds to the uRespBase fields a failedIds object that Gson fills
 * from the JSON key failedIds.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp;

import com.google.gson.annotations.Expose;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.uFailedId;

/**
 * 设备绑定 应答dto;
 */

public class uRespBind extends uRespBase{
	@Expose
	private uFailedId failedIds;

	public uFailedId getFailedIds() {
		return failedIds;
	}

	public void setFailedIds(uFailedId failedIds) {
		this.failedIds = failedIds;
	}
	
}
