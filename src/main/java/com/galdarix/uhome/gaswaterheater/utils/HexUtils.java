package com.galdarix.uhome.gaswaterheater.utils;

public class HexUtils {

    /** "0a1F" gives {0x0a, 0x1f}; an odd last digit is dropped. */
    public static byte[] hexStringToByte(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
