/*
 * Stores what an offline login needs in a preferences file for each account, named account + "_" +
 * serverUrl. The file holds the user ID, an MD5 digest of the password salted with the device
 * unique code, and the AES-encoded private key. save writes only when the offline-login switch is
 * on for that account. The getters read any named file back, and clear empties the current
 * account's file.
 */
package com.evvonex.im.utils.offlinelogin;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvonex.im.IMApp;
import com.evvonex.im.utils.AESUtil;
import com.evvonex.im.utils.Md5;
import com.evvonex.im.utils.SPutil;

public class OffLineLoginSPutil {

    private OffLineLoginSPutil() {

    }

    /**
     * Reassigned on each save or clear, so both point at the last file touched.
     */
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;
    private static final OffLineLoginSPutil instance = new OffLineLoginSPutil();

    private static final String USERID_KEY = "userId";
    private static final String PASSWORK_KEY = "password";
    private static final String PRIVATE_KEY = "privateKey";

    public static OffLineLoginSPutil getInstance() {
        return instance;
    }

    /**
     * 保存用户ID,密码 私钥
     *
     * @param password
     */
    public void save(String password) {
        String user = IMApp.getApp().getUserProfile().getAccount() + IMApp.getApp().getUserProfile().getServerUrl();
        // The switch is looked up under account and serverUrl joined without the underscore that
        // the file name uses.
        boolean isOffLineLoginOpen = SPutil.getInstance().getOffLineLoginSwitch(user);
        if (!isOffLineLoginOpen) return;
        String name = IMApp.getApp().getUserProfile().getAccount() + "_" + IMApp.getApp().getUserProfile().getServerUrl();
        preferences = IMApp.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putLong(USERID_KEY, IMApp.getApp().getUserProfile().getUserID());
        editor.putString(PASSWORK_KEY, encryptPassword(password));
        // The private key is AES-encoded with a key derived from the device unique code, so reading it back
        // needs that same code.
        editor.putString(PRIVATE_KEY, encryptPrivateKey(IMApp.getApp().getUserProfile().getPrivateKey()));
        editor.commit();
    }

    /**
     * Appends the device unique code to the password and returns the MD5 digest of the result. The
     * same password gives the same value only on a device with the same code.
     */
    public String encryptPassword(String password) {

        String uniqueCode = IMApp.getApp().getUniqueCode();
        String pwMd5 = password + uniqueCode;
        return Md5.encodeByMD5(pwMd5);

    }

    private String encryptPrivateKey(String privateKey) {

        String uniqueCode = IMApp.getApp().getUniqueCode();

        return AESUtil.encode(privateKey, uniqueCode);
    }

    public String getPassword(String name) {
        // A missing key or file reads back as "" here and in getPrivateKey, and as 0 in getUserId.
        String password = IMApp.getApp().getSharedPreferences(name, Context.MODE_PRIVATE).getString(PASSWORK_KEY, "");
        return password;
    }

    public String getPrivateKey(String name) {
        String privateKey = IMApp.getApp().getSharedPreferences(name, Context.MODE_PRIVATE).getString(PRIVATE_KEY, "");
        return privateKey;
    }

    public long getUserId(String name) {
        long userId = IMApp.getApp().getSharedPreferences(name, Context.MODE_PRIVATE).getLong(USERID_KEY, 0L);
        return userId;
    }

    public void clear() {
        String name = IMApp.getApp().getUserProfile().getAccount() + "_" + IMApp.getApp().getUserProfile().getServerUrl();
        preferences = IMApp.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
        preferences.edit().clear().commit();
    }


}
