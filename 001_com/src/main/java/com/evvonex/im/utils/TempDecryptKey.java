/*
 * Keeps one process-wide decryption key, created lazily by getInstance. Until a key is set, or
 * after it is set back to null, getDecryptionKey returns the signed-in user's short private key
 * from the app profile.
 */
package com.evvonex.im.utils;

import android.util.Log;

import com.evvonex.im.IMApp;

public class TempDecryptKey {
    private static final String TAG = TempDecryptKey.class.getSimpleName();

    private static TempDecryptKey tempDecKey = null;

    // 临时解密钥匙，为空时使用用户的私钥
    private String decrypt_key = null;

    private TempDecryptKey() {

    }

    public static TempDecryptKey getInstance() {
        // The instance is created on the first call and reused afterwards.
        if (tempDecKey == null) {
            tempDecKey = new TempDecryptKey();
        }
        return tempDecKey;
    }

    public void setDecryptionKey(String decrypt_key) {
        Log.d(TAG, "decrypt_key set");
        this.decrypt_key = decrypt_key;
    }

    public String getDecryptionKey() {
        // A null key means "use the user's own key", so passing null to setDecryptionKey restores
        // that default.
        if(this.decrypt_key == null){
            return IMApp.getApp().getUserProfile().getShortPrivateKey();
        }
        
        return this.decrypt_key;
    }
}
