/*
 * Reply for the user's device-list GET: the devices JSON array is read into a List of uDevice,
 * which stays null when the key is absent.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp;

import com.google.gson.annotations.Expose;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.uDevice;

import java.util.List;

/**
 * 获取设备列表 应答dto;
 */

public class uRespDevList extends uRespBase{
	@Expose
	private List<uDevice> devices;

	public List<uDevice> getDevices() {
		return devices;
	}

	public void setDevices(List<uDevice> devices) {
		this.devices = devices;
	}
	

}
