package com.galdarix.uhomex.openapi.retrofit.openapi.dto;

/**
 * 设备位置 (no member is read).
 */
public class uDeviceLocation {
}
