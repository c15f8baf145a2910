/*
 * Declares no members; it is an empty class.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi_v4;

public class OpenApiV4ErrorConsts {
}
