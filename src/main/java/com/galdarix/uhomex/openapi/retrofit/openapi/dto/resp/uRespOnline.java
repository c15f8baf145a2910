/*
 * Reply for the online-status GET; the JSON key matches the field name isOnline, and an absent key
 * leaves it false.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp;

import com.google.gson.annotations.Expose;

/**
 * 获取设备在线状态 应答dto;
 */

public class uRespOnline extends uRespBase{
	@Expose
	private boolean isOnline;

	public boolean isOnline() {
		return isOnline;
	}

	public void setIsOnline(boolean isOnline) {
		this.isOnline = isOnline;
	}
	

}
