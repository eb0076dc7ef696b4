package com.evvonex.im.action;

import android.os.Looper;

import com.evvonex.im.IMAPPClientManager;
import com.evvonex.imsdk.ClientManager;

import org.robolectric.shadows.ShadowLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Accounts made and signed in through RequestHelper, the way the register and login screens do it.
 */
class SdkAccounts {
    static final String SERVER = "vrv";

    /** A callback that keeps what it got; await() runs the posted callbacks first. */
    static class Result<X, Y, Z> extends RequestCallBack<X, Y, Z> {
        X x;
        Y y;
        Integer code;

        @Override
        public void handleSuccess(X x, Y y, Z z) {
            this.x = x;
            this.y = y;
            code = 0;
        }

        @Override
        public void handleFailure(int error, String msg) {
            code = error;
        }

        Result<X, Y, Z> await() {
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull("no answer", code);
            return this;
        }
    }

    /** Asks for a code (the stand-in logs it), checks it, then sets the name and password. */
    static long register(String phone, String name, String password) {
        Result<Integer, Void, Void> regCode = new Result<>();
        RequestHelper.getRegCode(SERVER, phone, regCode);
        assertEquals(0, (int) regCode.await().code);
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            Matcher matcher = Pattern.compile("code for " + phone + ": (\\d+)").matcher(item.msg);
            if (matcher.find()) {
                code = matcher.group(1);
            }
        }
        assertNotNull("no code in the log", code);
        Result<Long, Void, Void> check = new Result<>();
        RequestHelper.signUp(code, "", "", check);
        assertEquals(0, (int) check.await().code);
        Result<Long, Void, Void> signUp = new Result<>();
        RequestHelper.signUp("", name, password, signUp);
        assertEquals(0, (int) signUp.await().code);
        return signUp.x;
    }

    /** Logs in on the main client (the one the app starts with). */
    static Result<Long, Void, Void> login(String phone, String password) {
        actAs(0);
        Result<Long, Void, Void> result = new Result<>();
        RequestHelper.login((byte) 1, phone, password, SERVER, result);
        return result.await();
    }

    /** Signs another account in on a client of its own, as the multi-account screen does. */
    static long loginChild(String phone, String password) {
        Result<Long, Void, Void> result = new Result<>();
        RequestHelper.loginChild(ClientManager.createClient().getAuthService(), phone, password, SERVER, (byte) 1, result);
        assertEquals(0, (int) result.await().code);
        return result.x;
    }

    /** Makes RequestHelper act for this account (0: the main client), as RequestHelper.switchChild does. */
    static void actAs(long userID) {
        IMAPPClientManager.getInstance().setCurrentUserId(userID);
    }
}
