/*
 * Binds the envelope's data to a list of UASDeviceError entries for the device's alarm history.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp;

import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.UASDeviceError;

import java.util.List;

public class UASRespDeviceErrorHistory extends UASRespBase<List<UASDeviceError>> {
}
