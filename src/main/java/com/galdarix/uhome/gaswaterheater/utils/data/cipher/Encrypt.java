/*
 * Contract for turning an input byte array into encrypted bytes.
 */
package com.galdarix.uhome.gaswaterheater.utils.data.cipher;

public interface Encrypt {
    byte[] encrypt(byte[] dataIn);
}
