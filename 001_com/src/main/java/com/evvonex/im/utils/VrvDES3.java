package com.evvonex.im.utils;

import android.util.Base64;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Triple DES of an encrypted chat's message body with the chat's password: the 24-byte key is
 * taken from the MD5 of the password, the result is Base64.
 */
public class VrvDES3 {

    public static String encrypt(String content, String password) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"));
            byte[] key = Arrays.copyOf(md5, 24);
            System.arraycopy(md5, 0, key, 16, 8);
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"));
            return Base64.encodeToString(cipher.doFinal(content.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
