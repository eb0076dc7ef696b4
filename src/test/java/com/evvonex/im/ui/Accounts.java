package com.evvonex.im.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.imsdk.ClientManager;
import com.evvonex.imsdk.model.SystemMsg;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Accounts on the IM SDK stand-in, made and signed in the way the register, login and
 * multi-account screens do it: one on the main client, others on clients of their own.
 */
public class Accounts {
    public static final String SERVER = "vrv";

    /** A callback that keeps what it got; await() runs the posted callbacks first. */
    public static class Result<X, Y, Z> extends RequestCallBack<X, Y, Z> {
        public X x;
        public Integer code;

        @Override
        public void handleSuccess(X x, Y y, Z z) {
            this.x = x;
            code = 0;
        }

        @Override
        public void handleFailure(int error, String msg) {
            code = error;
        }

        public Result<X, Y, Z> await() {
            idle();
            assertNotNull("no answer", code);
            return this;
        }
    }

    /** The device as the app finds it: a wifi network, which the SDK layer asks for by its type name. */
    public static void prepareDevice() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Asks for a code (the stand-in logs it), checks it, then sets the name and password. */
    public static long register(String phone, String name, String password) {
        prepareDevice();
        actAs(0);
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
        RequestHelper.signUp(code, name, password, signUp);
        assertEquals(0, (int) signUp.await().code);
        return signUp.x;
    }

    /** Logs in on the main client (the one the app starts with). */
    public static long login(String phone, String password) {
        actAs(0);
        Result<Long, Void, Void> result = new Result<>();
        RequestHelper.login((byte) 1, phone, password, SERVER, result);
        assertEquals(0, (int) result.await().code);
        return result.x;
    }

    /** Signs another account in on a client of its own, as the multi-account screen does. */
    public static long loginChild(String phone, String password) {
        Result<Long, Void, Void> result = new Result<>();
        RequestHelper.loginChild(ClientManager.createClient().getAuthService(), phone, password, SERVER, (byte) 1, result);
        assertEquals(0, (int) result.await().code);
        return result.x;
    }

    /** Makes RequestHelper act for this account (0: the main client), as RequestHelper.switchChild does. */
    public static void actAs(long userID) {
        IMAPPClientManager.getInstance().setCurrentUserId(userID);
    }

    /** from asks, to accepts in its system messages (as ChatBoxInfomationActivity does); the main client acts again after. */
    public static void befriend(long from, long to) {
        actAs(from);
        RequestHelper.addContact(to, "", "", new Result<>());
        idle();
        actAs(to);
        Result<List<SystemMsg>, Void, Void> messages = new Result<>();
        RequestHelper.getSysMessages(1, 30, 0, 0, messages);
        RequestHelper.respToAddBuddy(from, messages.await().x.get(0).getMsgID(), 2, "", "", new Result<>());
        idle();
        actAs(0);
    }

    /** The data binding of a screen's content (screens keep theirs private). */
    public static <T> T binding(android.app.Activity activity, Class<T> type) {
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>();
        views.add(activity.getWindow().getDecorView());
        while (!views.isEmpty()) {
            android.view.View view = views.poll();
            if (type.isInstance(view.getTag(com.evvonex.im.R.id.dataBinding))) {
                return type.cast(view.getTag(com.evvonex.im.R.id.dataBinding));
            }
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) view).getChildAt(i));
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
