/*
 * Binds the envelope's data to one UASManual for the instruction and introduction calls.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp;

import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.UASManual;

public class UASRespManual extends UASRespBase<UASManual> {
}
