/*
 * Reply to the userag/assign call, carrying the assigned server address string agAddr.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp;

/**
 * 获取用户配适器分配 应答dto;
 */

public class uRespPmsNew extends uRespBase{
	private String agAddr;

	public String getAgAddr() {
		return agAddr;
	}

	public void setAgAddr(String agAddr) {
		this.agAddr = agAddr;
	}
	
	
}
