/*
 * Declares no members; the class body is empty.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver;

public class UAppServerErrorConsts {
}
