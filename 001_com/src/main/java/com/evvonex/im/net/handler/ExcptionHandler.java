/*
 * Turns numeric error codes into localized text by looking up a string resource named from the
 * code, with a generic fallback. It posts relogin and force-logout notices to itself and keeps a
 * flag recording whether an exceptional reply was seen. handleMessage first runs IMHandler's
 * shared dispatch, then sets that flag. forceLogout attaches the stored account that
 * IMHandler.showisloginPop later reads.
 */
package com.evvonex.im.net.handler;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.evvonex.im.IMApp;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.utils.Utils;

import java.sql.SQLException;

public class ExcptionHandler extends IMHandler {

    private String TAG = ExcptionHandler.class.getSimpleName();
    /**
     * Set to true by handleMessage for any arg1 other than 0 and the relogin tip code; only an
     * explicit setExcption(false) clears it again.
     */
    private boolean isExcption = false;

    public ExcptionHandler(Looper looper) {
        super(looper);
    }

    public static String getErrorCodeMsg(int errorCode) {
        Resources resource = IMApp.getApp().getResources();
        // Example: code 113 looks up the string resource ERRORCODE_113; when no such resource
        // exists getIdentifier returns 0, so the generic ERRORCODE_error text is returned instead.
        int id = resource.getIdentifier("ERRORCODE_" + errorCode, "string", "com.evvonex.im");
        if (id == 0) {
            id = resource.getIdentifier("ERRORCODE_error", "string", "com.evvonex.im");
        }
        String ret = resource.getString(id);
        return ret;
    }

    public void sendReLogin() {
        Message msg = Utils.createMessage(1, "sendReLogin", 1101, "notify error !! reLogin !!");
        sendMessage(msg);
    }

    public void forceLogout(long userId) {
        Message msg = Utils.createMessage(1, "forceLogout", 1304, "notifyPresent 离线");

        Account account = null;
        try {
            account = AccountDao.queryForUserID(userId);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // The bundle key matches the one IMHandler.showisloginPop reads; if the query fails or
        // finds no account, the message is still sent, only without the account attached.
        if (account != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("forceLogoutAccount", account);
            msg.setData(bundle);
        }
        sendMessage(msg);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Log.e(TAG, "handleMessage msg == " + msg);

        switch (msg.arg1) {
            case 0:
            case MessageCode.IM_BIZTIPS_RELOGIN:
                break;
            default:
                setExcption(true);
                break;
        }
    }

    public String parseErrorCode(int code) {
        return getErrorCodeMsg(code);
    }

    public boolean isExcption() {
        Log.d(TAG, "isExcption == " + isExcption);
        return isExcption;
    }

    public void setExcption(boolean excp) {
        this.isExcption = excp;
        Log.d(TAG, "setExcption == " + excp);
    }

}
