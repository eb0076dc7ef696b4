package com.evvonex.imsdk;

import android.os.Looper;

import com.evvonex.imsdk.model.ResultCallBack;
import com.evvonex.imsdk.model.SDKClient;

import org.robolectric.shadows.ShadowLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Accounts made and signed in through the SDK clients that IMApp starts (VIMClient.init).
 */
class SdkAccounts {
    static final String SERVER = "vrv";

    /** A callback that keeps what it got; await() runs the callbacks posted to the main thread. */
    static class Result<X, Y, Z> implements ResultCallBack<X, Y, Z> {
        X x;
        Y y;
        Integer code;

        @Override
        public void onSuccess(X x, Y y, Z z) {
            this.x = x;
            this.y = y;
            code = 0;
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            code = errorCode;
        }

        Result<X, Y, Z> await() {
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull("no answer", code);
            return this;
        }
    }

    /**
     * Asks for a code (the stand-in server writes it to the log), checks it, then sets the name and
     * password, in the two steps of RegisterActivity and RegisterStepActivity.
     */
    static long register(String phone, String name, String password) {
        SDKClient client = ClientManager.getDefault();
        Result<Integer, Void, Void> regCode = new Result<>();
        client.getAuthService().getRegCode((byte) 1, SERVER, phone, regCode);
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
        client.getAuthService().signUp(code, "", "", check);
        assertEquals(0, (int) check.await().code);
        Result<Long, Void, Void> signUp = new Result<>();
        client.getAuthService().signUp("", name, password, signUp);
        assertEquals(0, (int) signUp.await().code);
        return signUp.x;
    }

    static Result<Long, Void, Void> login(SDKClient client, String phone, String password) {
        Result<Long, Void, Void> result = new Result<>();
        client.getAuthService().login((byte) 1, phone, password, SERVER, result);
        return result.await();
    }
}
