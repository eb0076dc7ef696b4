package com.evvonex.im.ui.fragment;

import static org.junit.Assert.assertEquals;


import com.evvonex.im.bean.Conversation;
import com.evvonex.im.ui.Accounts;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgBuilder;
import com.evvonex.imsdk.model.ResultCallBack;
import com.evvonex.imsdk.model.SDKClient;
import com.evvonex.imsdk.util.JsonToolHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The conversation list (jobs M2, M3): what another account writes, read marks, folders. */
@RunWith(RobolectricTestRunner.class)
public class ConversationHelperTest {

    @Test
    public void aMessageFromAnotherAccountIsAnUnreadConversationUntilRead() {
        long alice = Accounts.register("13960000011", "Alice", "secret1");
        Accounts.login("13960000011", "secret1");
        SDKClient other = Accounts.otherPhone("13960000012", "Bob", "secret2");
        long bob = other.getUserID();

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
        long alice = Accounts.register("13960000021", "Alice", "secret1");
        Accounts.login("13960000021", "secret1");
        SDKClient bob = Accounts.otherPhone("13960000022", "Bob", "secret2");
        SDKClient carol = Accounts.otherPhone("13960000023", "Carol", "secret3");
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

    private static void idle() {
        Accounts.idle();
    }
}
