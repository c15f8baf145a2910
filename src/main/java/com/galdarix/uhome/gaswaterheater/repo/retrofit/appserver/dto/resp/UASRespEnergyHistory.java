/*
 * Binds the envelope's data to a list of UASEnergyHistory monthly entries.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp;

import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.UASEnergyHistory;

import java.util.List;

public class UASRespEnergyHistory extends UASRespBase<List<UASEnergyHistory>> {
}
