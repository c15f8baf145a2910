/*
 * Profile type with no fields; Gson writes it as {} and ignores incoming keys.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi.dto;

public class uUserProfile {
}
