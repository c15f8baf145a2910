/*
 * Binds data to a plain String, as returned by the temperature call.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp;

public class UASRespTemper extends UASRespBase<String> {
}
