/*
 * Hashes the UTF-8 bytes of a string with MD5 or SHA-256 and writes each digest byte as two
 * lowercase hex digits, giving 32 and 64 characters.
 */
package com.galdarix.uhomex.utils;

import java.security.MessageDigest;

/**
 * Lowercase hex digests of UTF-8 strings.
 */
public class DigestUtils {

    public static String md5(String text) {
        return digest("MD5", text);
    }

    public static String sha256(String text) {
        return digest("SHA-256", text);
    }

    private static String digest(String algorithm, String text) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff yields 0 to 255, so byte -1 prints as "ff", and %02x pads 10 to "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
