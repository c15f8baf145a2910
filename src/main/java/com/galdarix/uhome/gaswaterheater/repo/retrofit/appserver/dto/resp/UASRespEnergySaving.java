/*
 * Binds the envelope's data to one UASEnergySaving for the yearly savings call.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp;

import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.UASEnergySaving;

public class UASRespEnergySaving extends UASRespBase<UASEnergySaving>{
}
