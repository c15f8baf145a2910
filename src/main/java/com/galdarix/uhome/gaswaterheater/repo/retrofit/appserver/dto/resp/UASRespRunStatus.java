/*
 * Binds the envelope's data to a list of UASRunStatus entries.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp;

import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.UASRunStatus;

import java.util.List;

public class UASRespRunStatus extends UASRespBase<List<UASRunStatus>>{
}
