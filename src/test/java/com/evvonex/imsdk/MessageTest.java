package com.evvonex.imsdk;

import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgBuilder;
import com.evvonex.imsdk.model.SDKClient;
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
        long alice = SdkAccounts.register("13900000031", "Alice", "secret1");
        long bob = SdkAccounts.register("13900000032", "Bob", "secret2");
        SdkAccounts.login(ClientManager.getDefault(), "13900000031", "secret1");
        SDKClient bobsClient = ClientManager.createClient();
        SdkAccounts.login(bobsClient, "13900000032", "secret2");

        ChatMsg msg = new ChatMsgBuilder(bob).setMsgType(2).setBody(JsonToolHelper.buildTxtJson("hello Bob")).createOrigin();
        SdkAccounts.Result<Void, Void, Void> sent = new SdkAccounts.Result<>();
        ClientManager.getDefault().getChatService().sendMsg(msg, sent, null);
        assertEquals(0, (int) sent.await().code);

        SdkAccounts.Result<Long, List<ChatMsg>, Void> read = new SdkAccounts.Result<>();
        bobsClient.getChatService().getMessages(alice, 0, 20, 0, read);
        List<ChatMsg> messages = read.await().y;
        assertEquals(1, messages.size());
        assertEquals(alice, messages.get(0).getFromID());
        assertEquals("hello Bob", JsonToolHelper.parseTxtJson(messages.get(0).getBody()));
    }
}
