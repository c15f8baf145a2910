/*
 * Interface with no methods, so it declares no Retrofit endpoints.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.djlink.service;

public interface DjLinkActionService {

}
