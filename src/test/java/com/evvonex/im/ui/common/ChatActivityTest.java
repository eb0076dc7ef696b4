/*
 * Robolectric test that opens the chat screen for chat 4242, types "hello" and taps send, then
 * checks the message store, the static counter `ChatActivity.num` and the cleared input field.
 */
package com.evvonex.im.ui.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.evvonex.im.R;
import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.database.dao.MessageDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The old chat screen: a typed text is stored and shown at once, whatever the server answers. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Test
    public void aSentTextIsStoredAndListed() throws Exception {
        // The "chatId" extra chooses the conversation; the same id, 4242, is used below to read
        // the stored messages back.
        Intent intent = new Intent().putExtra("chatId", 4242L);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();

        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("hello");
        chat.findViewById(R.id.bt_old_chat_send).performClick();

        // Reads at most 10 stored messages for 4242; exactly one is expected, so the single send
        // is stored once.
        List<ChatMessage> stored = MessageDao.getBuddyMessageFrom(4242L, 10);
        assertEquals(1, stored.size());
        assertEquals("hello", stored.get(0).getTaskBody().getBody());
        // `num` is static, so the value 1 holds only if nothing earlier in the same run has
        // changed it.
        assertEquals(1, ChatActivity.num);
        assertEquals("", ((EditText) chat.findViewById(R.id.et_sendmessage)).getText().toString());
        // Runs the work still posted to the main looper after the asserts, so it does not carry
        // into a later test.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
