/*
 * Binds the envelope's data to a single UASDeviceError for a lookup of one alarm code.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp;

import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.UASDeviceError;

public class UASRespDeviceError extends UASRespBase<UASDeviceError> {
}
