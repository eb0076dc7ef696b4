/*
 * Sends a text message from Alice to Bob and reads it back as Bob. The body is built as text JSON
 * and sent with sendMsg. Bob's message list with Alice must then hold exactly that one message,
 * from Alice, with the same text after parsing.
 */
package com.evvonex.im.action;

import com.evvonex.im.ui.Accounts;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgBuilder;
import com.evvonex.imsdk.util.JsonToolHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Test
    public void aMessageSentByOneAccountIsReadByTheOther() {
        long alice = Accounts.register("13800000031", "Alice", "secret1");
        long bob = Accounts.register("13800000032", "Bob", "secret2");
        Accounts.login("13800000031", "secret1");
        Accounts.loginChild("13800000032", "secret2");

        // The receiving side parses the body with the same JsonToolHelper, so the text must
        // round-trip unchanged.
        ChatMsg msg = new ChatMsgBuilder(bob).setMsgType(2).setBody(JsonToolHelper.buildTxtJson("hello Bob")).createOrigin();
        Accounts.Result<Void, Void, Void> sent = new Accounts.Result<>();
        RequestHelper.sendMsg(msg, sent);
        assertEquals(0, (int) sent.await().code);

        Accounts.actAs(bob);
        Accounts.Result<Long, List<ChatMsg>, Void> read = new Accounts.Result<>();
        RequestHelper.getMessages(alice, 0, 20, 0, 0, read);
        // The message list comes back in the result's second slot, y.
        List<ChatMsg> messages = read.await().y;
        assertEquals(1, messages.size());
        assertEquals(alice, messages.get(0).getFromID());
        assertEquals("hello Bob", JsonToolHelper.parseTxtJson(messages.get(0).getBody()));
    }
}
