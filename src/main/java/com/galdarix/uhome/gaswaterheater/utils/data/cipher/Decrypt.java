/*
 * Contract for turning an input byte array into decrypted bytes.
 */
package com.galdarix.uhome.gaswaterheater.utils.data.cipher;

public interface Decrypt {
    public byte[] decrypt(byte[] dataIn);
}
