/*
 * Checks that a share opened while no account is signed in is held until a login. The picker built
 * on the share finishes at once and starts WelcomeActivity instead. After the login, setting up
 * MainActivity starts SelectChatListActivity again, and the second picker is built on that intent.
 * The other account then sends a message so a chat is listed, the first row is picked and
 * confirmed, and the other account's messages with this user must end with the shared text.
 */
package com.evvonex.im.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evvonex.im.MainActivity;
import com.evvonex.im.R;
import com.evvonex.im.ui.Accounts;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgBuilder;
import com.evvonex.imsdk.model.SDKClient;
import com.evvonex.imsdk.util.JsonToolHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A share from another app while signed out waits for the login, then reaches the chat picked. */
@RunWith(RobolectricTestRunner.class)
public class ShareBeforeLoginTest {

    @Test
    public void aShareWhileSignedOutIsPickedUpAfterTheLogin() {
        // register returns this account's user id, which serves as the message target and the chat
        // id. otherPhone returns a separate client that the test drives as the second account.
        long me = Accounts.register("13755700001", "Una", "secret1");
        SDKClient other = Accounts.otherPhone("13755700002", "Vic", "secret2");
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "worth a look");

        SelectChatListActivity picker = Robolectric.buildActivity(SelectChatListActivity.class, share).setup().get();
        // While signed out, the picker ends itself at once and starts the welcome screen instead.
        assertTrue(picker.isFinishing());
        assertEquals(WelcomeActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());

        Accounts.login("13755700001", "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test takes the intent MainActivity started rather than building a new one, so the
        // shared text must come from what the app held across the login.
        Intent again = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectChatListActivity.class.getName(), again.getComponent().getClassName());
        // the other account wrote before, so its chat is in the list to pick
        Accounts.Result<Void, Void, Void> sent = new Accounts.Result<>();
        other.getChatService().sendMsg(new ChatMsgBuilder(me).setMsgType(2)
                .setBody(JsonToolHelper.buildTxtJson("hi")).createOrigin(), sent, null);
        // await blocks until the send reports back, so the chat exists before the picker loads its
        // list.
        sent.await();
        picker = Robolectric.buildActivity(SelectChatListActivity.class, again).setup().get();
        Accounts.idle();
        RecyclerView chats = picker.findViewById(R.id.rc_conversation);
        chats.measure(0, 0);
        chats.layout(0, 0, 480, 800);
        chats.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        Accounts.idle();

        Accounts.Result<Long, List<ChatMsg>, Void> read = new Accounts.Result<>();
        // This reads, from the other account's side, its messages with this account; .y is the
        // list, and its last entry must be the shared text.
        other.getChatService().getMessages(me, 0, 20, 0, read);
        List<ChatMsg> messages = read.await().y;
        assertEquals("worth a look", JsonToolHelper.parseTxtJson(messages.get(messages.size() - 1).getBody()));
    }
}
