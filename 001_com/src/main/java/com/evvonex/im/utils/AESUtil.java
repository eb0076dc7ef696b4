package com.evvonex.im.utils;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES of a text with a password (the device's code): the key is the MD5 of the password, the
 * result Base64. decode gives null for a text that was not made with the password.
 */
public class AESUtil {

    private static Cipher cipher(int mode, String password) throws Exception {
        byte[] key = MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher;
    }

    public static String encode(String content, String password) {
        try {
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, password).doFinal(content.getBytes("UTF-8")),
                    Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decode(String content, String password) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, password).doFinal(Base64.decode(content, Base64.NO_WRAP)),
                    "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
