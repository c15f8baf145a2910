/*
 * Empty class with no members; it declares no error constants.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi;

public class OpenApiErrorConsts {
}
