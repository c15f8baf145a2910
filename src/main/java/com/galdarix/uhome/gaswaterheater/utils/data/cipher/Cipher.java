/*
 * Abstract type joining the Encrypt and Decrypt contracts, adding no members.
 */
package com.galdarix.uhome.gaswaterheater.utils.data.cipher;

public abstract class Cipher implements Encrypt,Decrypt {
}
