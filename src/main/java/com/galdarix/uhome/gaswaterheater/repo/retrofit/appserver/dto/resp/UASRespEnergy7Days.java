/*
 * Binds the envelope's data to the UASEnergy7Days curve and its nodes.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp;

import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.UASEnergy7Days;

public class UASRespEnergy7Days extends UASRespBase<UASEnergy7Days> {
}
