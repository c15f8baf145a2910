/*
 * An empty interface: it declares no methods or constants.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit;

public interface IResponse {
}
