/*
 * Binds the envelope's data to a single UASOrderStatus object.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp;

import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.UASOrderStatus;

public class UASRespOrderStatus extends UASRespBase<UASOrderStatus> {
}
