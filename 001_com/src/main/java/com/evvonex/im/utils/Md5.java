/*
 * Hashes a text's UTF-8 bytes with MD5; any failure, a null text included, returns null.
 */
package com.evvonex.im.utils;

import java.security.MessageDigest;

/**
 * The MD5 of a text, in lower-case hex.
 */
public class Md5 {

    public static String encodeByMD5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                // Two digits per byte, padded, so 0x0a gives "0a" and -1 gives "ff".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
