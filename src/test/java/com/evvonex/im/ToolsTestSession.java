package com.evvonex.im;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import vrv.imsdk.api.VimCallBack;
import vrv.imsdk.api.VimService;

/**
 * For the tools tests: the app signed in with a new account on the IM SDK stand-in, and another new
 * account on its own client.
 */
public class ToolsTestSession {
    private static final String SERVER = "tools.example";
    private static final String PASSWORD = "secret1A";
    private static int accounts;

    public final Application app = RuntimeEnvironment.getApplication();
    public final VimService.IMClient other = VimService.getClient();
    public long me;
    public long otherID;

    public ToolsTestSession() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        String phone = "1399910" + (1000 + ++accounts);
        String otherPhone = "1399920" + (1000 + accounts);
        other.init(app.getCacheDir().getPath(), "", null);
        VimCallBack.FnCbError ignored = new VimCallBack.FnCbError() {
            @Override
            public void call(int code) {
            }
        };
        other.authService().quickRegister(SERVER, "Tools " + phone, phone, PASSWORD, ignored);
        other.authService().quickRegister(SERVER, "Other " + otherPhone, otherPhone, PASSWORD, ignored);
        other.authService().login(otherPhone, PASSWORD, SERVER, new VimCallBack.FnCbErrLongLongStr() {
            @Override
            public void call(int code, long userID, long code2, String server) {
                otherID = userID;
            }
        });
        RequestHelper.login((byte) 1, phone, PASSWORD, SERVER, new RequestCallBack<Long, Void, Void>() {
            @Override
            public void handleSuccess(Long userID, Void aVoid, Void aVoid2) {
                me = userID;
            }
        });
        idle();
        assertTrue(me > 0 && otherID > 0);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The other account sends a text to the app's account. */
    public void otherSends(String text) {
        other.chatService().sendMessage(new VimService.Msg().msgType(2).targetId(me).body(text), new VimCallBack.FnCbErrLongLongBadWord() {
            @Override
            public void call(int code, long time, long msgID, org.bytedeco.javacpp.Pointer badWord) {
            }
        });
        idle();
    }

    /** What the other account finds in its chat with the app's account, oldest first. */
    public List<VimService.Msg> otherReceived() {
        final List<VimService.Msg> found = new ArrayList<>();
        other.chatService().getMessages(me, 0, 20, 0, new VimCallBack.FnCbErrLongMsgPtrVector() {
            @Override
            public void call(int code, long targetID, org.bytedeco.javacpp.Pointer messages) {
                VimService.MsgPtrVector vector = (VimService.MsgPtrVector) messages;
                for (int i = 0; i < vector.size(); i++) {
                    found.add(vector.get(i));
                }
            }
        });
        return found;
    }
}
