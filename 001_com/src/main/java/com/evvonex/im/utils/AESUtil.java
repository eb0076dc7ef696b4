package com.evvonex.im.utils;

import android.util.Base64;

import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM of a text with a password (the device's code): the key is derived from the password
 * with PBKDF2 and a random salt; the result is Base64 of salt, IV and ciphertext. decode gives
 * null for a text that was not made with the password.
 */
public class AESUtil {

    private static Cipher cipher(int mode, String password, byte[] salt, byte[] iv) throws Exception {
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 128)).getEncoded();
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }

    public static String encode(String content, String password) {
        try {
            byte[] saltAndIv = new byte[28];
            new SecureRandom().nextBytes(saltAndIv);
            byte[] sealed = cipher(Cipher.ENCRYPT_MODE, password, Arrays.copyOf(saltAndIv, 16),
                    Arrays.copyOfRange(saltAndIv, 16, 28)).doFinal(content.getBytes("UTF-8"));
            byte[] out = Arrays.copyOf(saltAndIv, 28 + sealed.length);
            System.arraycopy(sealed, 0, out, 28, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decode(String content, String password) {
        try {
            byte[] in = Base64.decode(content, Base64.NO_WRAP);
            return new String(cipher(Cipher.DECRYPT_MODE, password, Arrays.copyOf(in, 16),
                    Arrays.copyOfRange(in, 16, 28)).doFinal(in, 28, in.length - 28), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
