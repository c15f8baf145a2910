/*
 * Binds the envelope's data to a list of UASOrder booking entries.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp;

import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.UASOrder;

import java.util.List;

public class UASRespOrder extends UASRespBase<List<UASOrder>> {
}
