package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto;

/**
 * Data of UASRespOrderStatus (no member is read).
 */
public class UASOrderStatus {
}
