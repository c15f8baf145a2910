/*
 * Binds the envelope's data to one UASDevice for the device info calls.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp;

import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.UASDevice;

public class UASRespDevice extends UASRespBase<UASDevice> {
}
