/*
 * Binds the envelope's data to a UASDeviceErrorNew for the lookup that uses only the alarm code.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp;

import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.UASDeviceErrorNew;

public class UASRespDeviceErrorNew extends UASRespBase<UASDeviceErrorNew> {
}
