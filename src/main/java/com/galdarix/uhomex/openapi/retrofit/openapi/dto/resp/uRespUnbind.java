package com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp;

/**
 * 用户解绑设备 应答dto;
 */

public class uRespUnbind extends uRespBase{
	//为空;
}
