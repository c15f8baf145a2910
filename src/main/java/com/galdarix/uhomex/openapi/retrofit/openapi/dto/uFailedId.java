package com.galdarix.uhomex.openapi.retrofit.openapi.dto;

/**
 * Failed ids of a V3 bind answer (no member is read).
 */
public class uFailedId {
}
