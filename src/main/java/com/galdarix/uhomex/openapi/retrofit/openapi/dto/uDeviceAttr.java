package com.galdarix.uhomex.openapi.retrofit.openapi.dto;

/**
 * 设备属性 (no member is read).
 */
public class uDeviceAttr {
}
