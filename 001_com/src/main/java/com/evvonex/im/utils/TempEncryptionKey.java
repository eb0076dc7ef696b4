/*
 * Keeps one process-wide holder for a temporary encryption key, created lazily by getInstance. It
 * can also generate a random key string, but storing any key is left to the caller through
 * setEncryptionKey.
 */
package com.evvonex.im.utils;

import android.util.Log;

import java.math.BigInteger;
import java.security.SecureRandom;

public class TempEncryptionKey {
    private static final String TAG = TempEncryptionKey.class.getSimpleName();

    private static TempEncryptionKey tempEncKey = null;

    // 临时加密钥匙
    private byte[] encryption_key = null;

    private TempEncryptionKey() {

    }

    public static TempEncryptionKey getInstance() {
        if (tempEncKey == null) {
            tempEncKey = new TempEncryptionKey();
        }
        return tempEncKey;
    }

    public String makeEncryptionDecryptionKey() {
        // make random integer encryption key.
        SecureRandom random = new SecureRandom();
        // A SecureRandom value from 0 to 2^128-1 is written in decimal (up to 39 digits) after the
        // prefix "encrypt". The result is only returned, not stored in encryption_key.
        String encrypt_key = "encrypt" + new BigInteger(128, random).toString();

        Log.d(TAG, "make encryption key");
        return encrypt_key;
    }

    public byte[] getEncryptionKey() {
        // Concatenating a byte array logs its type and identity hash, not its bytes; the result is
        // null until setEncryptionKey has been called.
        Log.d(TAG, "get encryption key=" + encryption_key);
        return encryption_key;
    }

    public void setEncryptionKey(byte[] key) {
        this.encryption_key = key;
    }
}
