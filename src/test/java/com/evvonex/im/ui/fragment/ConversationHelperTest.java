package com.evvonex.im.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evvonex.im.bean.Conversation;
import com.evvonex.imsdk.ClientManager;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgBuilder;
import com.evvonex.imsdk.model.ResultCallBack;
import com.evvonex.imsdk.model.SDKClient;
import com.evvonex.imsdk.util.JsonToolHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The conversation list (jobs M2, M3): what another account writes, read marks, folders. */
@RunWith(RobolectricTestRunner.class)
public class ConversationHelperTest {

    @Test
    public void aMessageFromAnotherAccountIsAnUnreadConversationUntilRead() {
        SDKClient me = ClientManager.getDefault();
        long alice = register(me, "13960000011", "Alice", "secret1");
        SDKClient other = ClientManager.createClient();
        long bob = register(other, "13960000012", "Bob", "secret2");
        login(me, "13960000011", "secret1");
        login(other, "13960000012", "secret2");

        send(other, alice, "hello alice");
        ConversationHelper.restructure(false);

        List<Conversation> list = ConversationHelper.getList();
        assertEquals(1, list.size());
        assertEquals(bob, list.get(0).getID());
        assertEquals(1, ConversationHelper.getUnreadNum());

        ConversationHelper.setMsgRead(list.get(0));
        idle();
        assertEquals(0, ConversationHelper.getUnreadNum());
    }

    @Test
    public void twoConversationsDraggedTogetherMakeAFolderUntilItIsDissolved() {
        SDKClient me = ClientManager.getDefault();
        long alice = register(me, "13960000021", "Alice", "secret1");
        SDKClient bob = ClientManager.createClient();
        register(bob, "13960000022", "Bob", "secret2");
        SDKClient carol = ClientManager.createClient();
        register(carol, "13960000023", "Carol", "secret3");
        login(me, "13960000021", "secret1");
        login(bob, "13960000022", "secret2");
        login(carol, "13960000023", "secret3");
        send(bob, alice, "from bob");
        send(carol, alice, "from carol");
        ConversationHelper.restructure(false);
        List<Conversation> list = ConversationHelper.getList();
        assertEquals(2, list.size());

        ConversationHelper.combineConversations(RuntimeEnvironment.getApplication(), list.get(0), list.get(1));
        idle();

        list = ConversationHelper.getList();
        assertEquals(1, list.size());
        Conversation room = list.get(0);
        assertEquals(Conversation.FLAG_ROOM, room.getTag());
        assertEquals(2, room.getRoomUnread());
        assertEquals(2, ConversationHelper.getListByRoom(ConversationHelper.indexByRoomID(room.getRoomID())).size());

        ConversationHelper.deleteItem(room);
        idle();
        assertEquals(2, ConversationHelper.getList().size());
    }

    private static <X, Y, Z> ResultCallBack<X, Y, Z> check() {
        return new ResultCallBack<X, Y, Z>() {
            public void onSuccess(X x, Y y, Z z) {
            }

            public void onError(int code, String message) {
                throw new AssertionError(code + " " + message);
            }
        };
    }

    private static void send(SDKClient from, long to, String text) {
        ChatMsg msg = new ChatMsgBuilder(to).setMsgType(2).setBody(JsonToolHelper.buildTxtJson(text)).createOrigin();
        from.getChatService().sendMsg(msg, check(), null);
        idle();
    }

    private static long register(SDKClient client, String phone, String name, String password) {
        client.getAuthService().getRegCode((byte) 1, "im.example", phone, check());
        idle();
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            Matcher matcher = Pattern.compile("code for " + phone + ": (\\d+)").matcher(item.msg);
            if (matcher.find()) {
                code = matcher.group(1);
            }
        }
        assertNotNull(code);
        client.getAuthService().signUp(code, "", "", check());
        final long[] id = new long[1];
        client.getAuthService().signUp(code, name, password, new ResultCallBack<Long, Void, Void>() {
            public void onSuccess(Long userID, Void v1, Void v2) {
                id[0] = userID;
            }

            public void onError(int code, String message) {
                throw new AssertionError(code + " " + message);
            }
        });
        idle();
        assertTrue(id[0] > 0);
        return id[0];
    }

    private static void login(SDKClient client, String phone, String password) {
        client.getAuthService().login((byte) 1, phone, password, "im.example", check());
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
