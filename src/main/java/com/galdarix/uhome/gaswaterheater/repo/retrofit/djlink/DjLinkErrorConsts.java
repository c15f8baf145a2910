/*
 * An empty class that declares no constants, fields or methods.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.djlink;

public class DjLinkErrorConsts {
}
