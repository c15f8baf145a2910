/*
 * Leaves data typed as Object, so Gson yields maps, lists or primitives instead of a bean.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp;

public class UASRespSimple extends UASRespBase<Object> {
}
