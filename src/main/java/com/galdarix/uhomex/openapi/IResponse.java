/*
 * Marker interface with no methods for implementers to provide.
 */
package com.galdarix.uhomex.openapi;

public interface IResponse {

}
